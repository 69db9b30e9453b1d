/*
 * Shows one notification's title and body, taken from a serialized object in the launching
 * intent's extras, under a toolbar that can return to the previous screen. Tapping the logo opens
 * the website, using the in-app browser only when the active user has chosen it. The toolbar's
 * home button closes the screen with a slide-down transition.
 */
package com.alsaza.neuroogleandroid.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToBottom
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityNotificationViewerBinding
import com.alsaza.neuroogleandroid.model.NFirebaseNotification
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util

class NotificationViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNotificationViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        UiUtil.makeReturnable(this, binding.toolbarNotificationViewer.root, R.string.neuroogle_mobile_notifications, true)

        // Both texts are cleared first, so a missing extras bundle or a null notification leaves
        // the screen blank.
        binding.textNotificationViewerTitle.text = null
        binding.textNotificationViewerBody.text = null

        intent?.extras?.apply {
            // The cast is to a nullable type, so an absent key gives null; a value of another type
            // would throw ClassCastException.
            val notification = getSerializable("KEY_NeuroogleFirebaseNotification") as NFirebaseNotification?
            if (notification != null) {
                binding.textNotificationViewerTitle.text = notification.title
                binding.textNotificationViewerBody.text = notification.body
            }
        }

        binding.imageNotificationViewerLogo.setOnClickListener {
            // With no active user, the internal-browser flag falls back to false.
            Util.openNeuroogleWebsite(this, User.active?.internalBrowser ?: false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishSlideToBottom()
            }
        }

        // Every item is reported as handled, including ones other than home.
        return true
    }
}
