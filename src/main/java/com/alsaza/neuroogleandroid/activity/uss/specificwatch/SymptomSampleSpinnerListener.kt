/*
 * Keeps the sample-reason spinner in step with the sample spinner: whenever the sample choice is
 * the placeholder or says the sample was taken, the reason spinner goes back to its first entry.
 */
package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NumuneAlindimi
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding

/** Listen if user selecting sample for symptoms */
class SymptomSampleSpinnerListener(
        private val spinner: AppCompatSpinner,
        private val binding: LayoutSpecificWatchSymptomBinding
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Items are Pair values whose first member is the key compared against the NumuneAlindimi
        // keys.
        val item = spinner.selectedItem as Pair<Int, String>
        // Clear reason spinner if sample is not chosen yet or was taken
        if (NumuneAlindimi.Secin.key == item.first
                || NumuneAlindimi.Evet.key == item.first) {
            binding.spinnerSpecificWatchSymptomSampleReason.setSelection(0)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
