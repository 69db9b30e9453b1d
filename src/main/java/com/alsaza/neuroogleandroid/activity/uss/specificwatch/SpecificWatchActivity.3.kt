package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchUndoneBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import java.util.Date
import kotlin.math.min

class SpecificWatchActivity : AppCompatActivity(),
        SpecificWatchHandler.ISpecificWatchHandler {

    lateinit var binding: ActivitySpecificWatchBinding
    private lateinit var bindingGeneral: LayoutSpecificWatchGeneralBinding
    lateinit var bindingSymptom: LayoutSpecificWatchSymptomBinding
    lateinit var bindingUndone: LayoutSpecificWatchUndoneBinding
    /**
     * True until the earlier phone and note have been offered once for a non-null watch.
     */
    private var firstRun = true
    private var watch: SpecificWatchList? = null

    // Sets up the click handlers of the floating button.
    private fun setup() {
        binding.fabSpecificWatch.apply {
            // Short click passes the button itself to fabClick.
            setOnClickListener { fabClick(this) }
            // A long click explains what the button does.
            setOnLongClickListener { v ->
                this@SpecificWatchActivity.snackbar(v, R.string.save_and_send, SnackbarLength.Long, MessageType.Info).show()
                // Returning true consumes the long click so it does not also fire the short click.
                true
            }
        }
    }

    // Fills the forms with their default values.
    private fun defaults() {
        // Every change is posted to the view's queue, so it runs after any pending layout work and
        // in the order posted; for the cardinal spinner the later post wins over the 0 set first.
        bindingGeneral.spinnerSpecificWatchGeneralOperation.post { bindingGeneral.spinnerSpecificWatchGeneralOperation.setSelection(0) }

        bindingGeneral.spinnerSpecificWatchGeneralCardinal.post { bindingGeneral.spinnerSpecificWatchGeneralCardinal.setSelection(0) }
        // An assignment made today takes precedence over the notification date.
        if (watch?.dateAssignedWatchToday() == true) { // The watch is already assigned for today. Take its day from it.
            val day = watch!!.dateAssignedWatchDay()
            bindingGeneral.spinnerSpecificWatchGeneralCardinal.post { bindingGeneral.spinnerSpecificWatchGeneralCardinal.setSelection(day) }

        } else if (watch?.bildirimTarihi.let { !TextUtils.isEmpty(it) }) {
            // We have a date. Which day is it?
            val index = watch!!.inWhichDay()
            // A negative index means the date maps to no day, so the cardinal spinner stays at the
            // 0 posted above.
            if (index >= 0) {
                // The index is clamped to the last spinner entry; with 5 entries an index of 7
                // selects 4.
                val maxIndex = bindingGeneral.spinnerSpecificWatchGeneralCardinal.adapter.count - 1
                bindingGeneral.spinnerSpecificWatchGeneralCardinal.post { bindingGeneral.spinnerSpecificWatchGeneralCardinal.setSelection(min(index, maxIndex)) }
            }
        }

        // The current time is formatted now but written on the view's turn, so the field shows the
        // time defaults() ran.
        val now = DateUtil.date(Date(), DateFormat.SpecificWatchDateTimeFull)
        bindingGeneral.textSpecificWatchGeneralDate.post {
            bindingGeneral.textSpecificWatchGeneralDate.setText(now)
        }

        // On later calls the phone is kept, so re-applying defaults resets the rest of the form
        // but not what the user typed here.
        if (firstRun) {
            bindingGeneral.editSpecificWatchGeneralPhone.post {
                bindingGeneral.editSpecificWatchGeneralPhone.setText("")
            }
        }

        bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.post { bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.setSelection(0) }

        bindingUndone.spinnerSpecificWatchUndoneReason.post { bindingUndone.spinnerSpecificWatchUndoneReason.setSelection(0) }
        bindingUndone.editTextSpecificWatchUndoneExplanation.post { bindingUndone.editTextSpecificWatchUndoneExplanation.setText("") }

        bindingGeneral.spinnerSpecificWatchGeneralSymptom.post { bindingGeneral.spinnerSpecificWatchGeneralSymptom.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomFewer.post { bindingSymptom.spinnerSpecificWatchSymptomFewer.setSelection(0) }
        bindingSymptom.editSpecificWatchSymptomFewer.post { bindingSymptom.editSpecificWatchSymptomFewer.setText("") }
        bindingSymptom.spinnerSpecificWatchSymptomCough.post { bindingSymptom.spinnerSpecificWatchSymptomCough.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomBreath.post { bindingSymptom.spinnerSpecificWatchSymptomBreath.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomSample.post { bindingSymptom.spinnerSpecificWatchSymptomSample.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomSampleReason.post { bindingSymptom.spinnerSpecificWatchSymptomSampleReason.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomHeadAche.post { bindingSymptom.spinnerSpecificWatchSymptomHeadAche.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomMusclePain.post { bindingSymptom.spinnerSpecificWatchSymptomMusclePain.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.post { bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.post { bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.setSelection(0) }
        bindingSymptom.editSpecificWatchSymptomExplanation.post { bindingSymptom.editSpecificWatchSymptomExplanation.setText("") }

        // Like the phone, the note is cleared only on the first pass.
        if (firstRun) {
            bindingGeneral.editSpecificWatchGeneralNote.post { bindingGeneral.editSpecificWatchGeneralNote.setText("") }
        }

        // The phone and note from the earlier watch are offered once per activity: after the first
        // pass firstRun turns false and later calls leave both fields alone, so a user's edits are
        // not overwritten.
        if (watch != null) {
            val setPhoneNote: (telefon: String?, not: String?) -> Unit = { telefon, not ->
                bindingGeneral.editSpecificWatchGeneralPhone.post { bindingGeneral.editSpecificWatchGeneralPhone.setText(telefon) }
                bindingGeneral.editSpecificWatchGeneralNote.post { bindingGeneral.editSpecificWatchGeneralNote.setText(not) }
                val infoMessage: String = if (!TextUtils.isEmpty(telefon) && !TextUtils.isEmpty(not))
                    getString(R.string.previous_watch_phone_note_info_loaded)
                else if (!TextUtils.isEmpty(telefon))
                    getString(R.string.previous_watch_phone_info_loaded)
                else
                    getString(R.string.previous_watch_note_info_loaded)
                snackbar(binding.fabSpecificWatch, infoMessage).show()
            }
            val note = watch?.note
            var telefon: String? = null
            // Only the first entry of the phone list is used; a null or empty list leaves telefon
            // null.
            if (watch?.telefonNumarasi != null && watch?.telefonNumarasi?.isNotEmpty()!!)
                telefon = watch?.telefonNumarasi!![0].telefon
            if (firstRun) {
                val sharedPrefs = PrefsUtil.instance(this)
                // The cast throws if this preference holds anything but a Boolean; when false, the
                // earlier phone and note are loaded straight away with no dialog.
                val shallWeAsk = sharedPrefs.get(PrefsKey.SpecificWatchNotePhoneDialog) as Boolean
                // Nothing is offered when both are empty, and then setPhoneNote's fallback message
                // about a loaded note is never reached.
                if(!TextUtils.isEmpty(telefon) || !TextUtils.isEmpty(note)) {
                    if (shallWeAsk) {
                        var message = "Önceki izlemde girmiş olduğunuz\n\n"
                        if (!TextUtils.isEmpty(telefon))
                            message += "\tTelefon: " + telefon
                        if (!TextUtils.isEmpty(note)) {
                            if (!TextUtils.isEmpty(telefon)) message += "\n\n"
                            message += "\tNot: " + note
                        }
                        message += "\n\nbilgilerini yüklemek istiyor musunuz?"
                        alert(
                            getString(R.string.specific_watch), message,
                            getString(R.string.yes), { _, _ -> setPhoneNote(telefon, note) },
                            getString(
                                R.string.no
                            ), { _, _ -> }, false, ColorizeDialogButton.PrimaryPositive
                        ).show()
                    } else
                        setPhoneNote(telefon, note)
                }
                // Set only when a watch exists, so with a null watch every call still clears the
                // phone and note fields.
                firstRun = false
            }
        }
    }
}
