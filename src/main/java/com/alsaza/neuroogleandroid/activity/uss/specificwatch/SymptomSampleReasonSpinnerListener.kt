package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NumuneAlindimi
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding

/** Listen if the user selecting reason for sample/symptom or not. */
class SymptomSampleReasonSpinnerListener(
        private val binding: LayoutSpecificWatchSymptomBinding,
        private val spinner: AppCompatSpinner
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Checks the sample spinner, not this one, so a reason picked while no sample is chosen or
        // a sample was taken is undone.
        val item = binding.spinnerSpecificWatchSymptomSample.selectedItem as Pair<Int, String>
        // Clear reason spinner if sample is not chosen yet or was taken
        if (NumuneAlindimi.Secin.key == item.first
                || NumuneAlindimi.Evet.key == item.first) {
            // Resetting to the first entry fires this listener again, which then sets the same
            // position.
            spinner.setSelection(0)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
