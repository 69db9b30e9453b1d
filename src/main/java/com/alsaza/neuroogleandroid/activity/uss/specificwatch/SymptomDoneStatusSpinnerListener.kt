package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemYapilmaDurumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.SemptomGelismeDurumu
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding

/** When symptom done status is changed, the followings are shown as if should;
 * symptom detail. */
class SymptomDoneStatusSpinnerListener(
        private val generalBinding: LayoutSpecificWatchGeneralBinding,
        private val spinner: AppCompatSpinner,
        private val activity: SpecificWatchActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The general done status comes from the other spinner and decides whether this one may
        // keep a value.
        val izlemYapilmaDurumu = generalBinding.spinnerSpecificWatchGeneralDoneStatus.selectedItem as Pair<Int, String>
        val semptomGelismeDurumu = spinner.adapter.getItem(position) as Pair<Int, String>

        // Clear symptom spinner list
        if (SemptomGelismeDurumu.Secin.key == semptomGelismeDurumu.first
                || SemptomGelismeDurumu.Hayir.key == semptomGelismeDurumu.first) {
            // With no symptom chosen or no symptom, the symptom detail inputs are cleared.
            activity.resetSymptoms()
        }

        // Clear symptom done status if general done status is not selected yet or not done
        if (IzlemYapilmaDurumu.Secin.key == izlemYapilmaDurumu.first
                || IzlemYapilmaDurumu.Hayir.key == izlemYapilmaDurumu.first) {
            // This spinner is forced back to its first entry while the watch is not done, so a
            // symptom status cannot be set before it.
            spinner.setSelection(0)
        }

        // Show symptom detail binding if symptom occurred
        activity.bindingSymptom.root
                .visible =
                        SemptomGelismeDurumu.Evet.key == semptomGelismeDurumu.first
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
