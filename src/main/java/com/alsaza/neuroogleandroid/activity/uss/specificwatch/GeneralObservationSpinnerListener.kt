package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemYapilmaDurumu
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding

/** When done status is changed, the symptom or undone reason inputs are reset
 *  and undone reasons are shown only if not done. */
class GeneralObservationSpinnerListener(
        private val spinner: AppCompatSpinner,
        private val generalBinding: LayoutSpecificWatchGeneralBinding,
        private val activity: SpecificWatchActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The item comes from the adapter at the given position, so it matches the selection being
        // made.
        val item = spinner.adapter.getItem(position) as Pair<Int, String>

        // Both the unchosen and not done states clear the symptom choice, since symptoms only
        // follow a done watch.
        if (IzlemYapilmaDurumu.Secin.key == item.first
                || IzlemYapilmaDurumu.Hayir.key == item.first) {
            // Clear symptom spinner
            generalBinding.spinnerSpecificWatchGeneralSymptom.setSelection(0)
        } else if (IzlemYapilmaDurumu.Evet.key == item.first) {
            // Once the watch is done, any undone reason already entered no longer applies and is
            // cleared.
            activity.resetUndoneReason()
        }

        // Show undone reasons if undone
        activity.bindingUndone.root
                .visible =
                        IzlemYapilmaDurumu.Hayir.key == item.first
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
