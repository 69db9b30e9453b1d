/*
 * Inflates this screen's view binding in onCreate and makes its root the content view; the
 * activity defines no other behaviour beyond holding that binding.
 */
package com.alsaza.neuroogleandroid.activity.uss.diseasemanagementprogram

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alsaza.neuroogleandroid.databinding.ActivityChronicDiseaseBinding

class ChronicDiseaseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChronicDiseaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityChronicDiseaseBinding.inflate(layoutInflater)
        setContentView(this.binding.root)
    }
}
