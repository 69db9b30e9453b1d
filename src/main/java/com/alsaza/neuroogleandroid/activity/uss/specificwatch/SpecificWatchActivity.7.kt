package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.string.isNotEmptyAndNotEqualsToNull
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchBinding
import com.alsaza.neuroogleandroid.databinding.LayoutInputBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchUndoneBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.sqlitedb.SpecificWatchDraft
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.utility.Util

class SpecificWatchActivity : AppCompatActivity(), SpecificWatchHandler.ISpecificWatchHandler {
    lateinit var binding: ActivitySpecificWatchBinding
    private lateinit var bindingGeneral: LayoutSpecificWatchGeneralBinding
    lateinit var bindingSymptom: LayoutSpecificWatchSymptomBinding
    lateinit var bindingUndone: LayoutSpecificWatchUndoneBinding
    private var lastDao: SpecificWatchDao? = null
    private var lastWatch: SpecificWatch? = null

    private fun save() {
        // Refreshes the last DAO and last watch from the current form before they are persisted.
        data()

        // Evaluates to the Boolean result of the insert, or Unit when an exception was caught. The
        // toast below checks for true explicitly so that both a false return and the error path
        // show the failure message.
        val any = try {
            val monitoringActivity = DataAccessor(this, DbMode.Write).use {
                // When there is no last DAO there is nothing to write, and the result falls back
                // to false instead of opening a row with empty data.
                lastDao?.let { it1 ->
                    it.addSpecificWatch(
                            it1,
                            true
                    )
                } ?: false
            }
            monitoringActivity
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                    TAG,
                    "save: ${
                        String.format(
                                "specific watch not saved into sqlite: %s, exception: %s",
                                lastDao?.let { Util.toJson(it) },
                                e
                        )
                    }"
            )
        }

        Toast.makeText(
                this,
                if (any == true) R.string.saved_specific_watch else R.string.not_saved_specific_watch,
                Toast.LENGTH_LONG
        ).show()
    }

    private fun send() {
        // Must run before the handler is built, because the last watch is read with a non-null
        // assertion and is only set here.
        data()

        // Every credential field except unit name is asserted non-null. Calling this without an
        // active, fully populated user throws before any request starts.
        SpecificWatchHandler(
                User.active!!.tc!!,
                User.active!!.password!!,
                User.active!!.unitCode!!,
                User.active!!.unitName,
                User.active!!.appCode(),
                this,
                lastWatch!!,
                this
        ).execute()
    }

    fun resetUndoneReason() {
        // Index 0 is the placeholder entry that saveDraft treats as "no reason".
        bindingUndone.spinnerSpecificWatchUndoneReason.setSelection(0)

        // Clears the explanation so a previous undone reason does not leak into the next save.
        bindingUndone.editTextSpecificWatchUndoneExplanation.text = null
    }

    fun resetSymptoms() {
        bindingSymptom.spinnerSpecificWatchSymptomFewer.setSelection(0)
        bindingSymptom.editSpecificWatchSymptomFewer.setText("")
        bindingSymptom.spinnerSpecificWatchSymptomCough.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomBreath.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomSample.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomSampleReason.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomHeadAche.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomMusclePain.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.setSelection(0)

        bindingSymptom.editSpecificWatchSymptomExplanation.text = null

        // The button is brought back here because clearing the symptoms returns the form to a
        // state where it may be used again.
        binding.fabSpecificWatch.show()
    }

    private fun saveDraft() {
        // Drafts go through the same validation with the draft flag set. If validation fails,
        // nothing is collected and no dialog appears.
        if (valid(true).not()) return

        val draft = SpecificWatchDraft()

        // Optional spinner values are only stored when a real option (code > 0) is selected
        draft.izlemIslemTuru =
                bindingGeneral.spinnerSpecificWatchGeneralOperation.selectedItem as Pair<Int, String>
        draft.izlemYapilmaDurumu =
                bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.selectedItem as Pair<Int, String>
        with(bindingUndone) {
            (spinnerSpecificWatchUndoneReason.selectedItem as Pair<Int, String>).run {
                if (first > 0) draft.izlemYapilmamaNedeniKodu = this
            }
            val text2 = editTextSpecificWatchUndoneExplanation.text.toString()
            // Blank and "null"-literal explanations are dropped, so the draft field stays unset
            // rather than holding placeholder text.
            if (text2.isNotEmptyAndNotEqualsToNull()) draft.izlemYapilmamaNedeni = text2
        }
        with(bindingGeneral) {
            val text1 = editSpecificWatchGeneralNote.text.toString()
            if (text1.isNotEmptyAndNotEqualsToNull()) draft.izlemNotu = text1
            (spinnerSpecificWatchGeneralSymptom.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.semptomGelismeDurumu = this }
        }
        with(bindingSymptom) {
            (spinnerSpecificWatchSymptomFewer.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.ates38_6ustumu = this }
            (spinnerSpecificWatchSymptomCough.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.oksurukVarmi = this }
            (spinnerSpecificWatchSymptomBreath.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.nefesDarligiVarmi = this }
            (spinnerSpecificWatchSymptomSample.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.numuneAlindimi = this }
            (spinnerSpecificWatchSymptomSampleReason.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.numuneAlinmamaNedeni = this }
            val text = editSpecificWatchSymptomExplanation.text.toString()
            if (text.isNotEmptyAndNotEqualsToNull()) draft.semptomAciklamasi = text
            (spinnerSpecificWatchSymptomHeadAche.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.basAgrisiVarmi = this }
            (spinnerSpecificWatchSymptomMusclePain.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.kasAgrisiVarmi = this }
            (spinnerSpecificWatchSymptomTasteSmell.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.tatKokuKaybiVarmi = this }
            (spinnerSpecificWatchSymptomDiarrhea.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.ishalVarmi = this }
        }

        val bindingInput = LayoutInputBinding.inflate(layoutInflater)
        bindingInput.run {
            textLayoutInput.hint = getString(R.string.draft_name)
            editLayoutInput.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE

            editLayoutInput.isFocusable = true
            editLayoutInput.requestFocus()
        }
        val dialog = AlertDialog.Builder(this)
                .setView(bindingInput.root)
                .setTitle(R.string.save_as_draft)
                .setPositiveButton(R.string.save) { _, _ ->
                    draft.name = bindingInput.editLayoutInput.text.toString()

                    // Stays false if opening the database or the insert throws, so the failure
                    // toast covers both outcomes.
                    var success = false
                    try {
                        // use closes the accessor even when the insert throws.
                        DataAccessor(this, DbMode.Write).use { accessor ->
                            success =
                                    accessor.addSpecificWatchDraft(
                                            draft,
                                            true
                                    )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(
                                TAG,
                                "saveDraft: ${String.format(
                                        "specific watch draft not saved into sqlite: %s, exception: %s",
                                        Util.toJson(draft),
                                        e
                                )}"
                        )
                    }

                    Toast.makeText(
                            this,
                            if (success) R.string.saved_draft_specific_watch
                            else R.string.not_saved_draft_specific_watch,
                            Toast.LENGTH_LONG
                    ).show()
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()

        // Buttons are only reachable after the dialog is shown, so the enable state is wired in
        // the show listener rather than on the builder.
        dialog.setOnShowListener {
            dialog.run {
                // Saving is only allowed once a draft name has been typed
                getButton(DialogInterface.BUTTON_POSITIVE).run {
                    // Starts disabled because the field is empty on first show, and the watcher
                    // below only fires after the first edit. A dialog opened with an empty name
                    // can therefore never be saved until the user types something.
                    isEnabled = false

                    bindingInput.editLayoutInput.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                                s: CharSequence?, start: Int, count: Int,
                                after: Int
                        ) {
                        }

                        override fun onTextChanged(
                                s: CharSequence?, start: Int, before: Int,
                                count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Any non-empty text enables saving, including whitespace only.
                            // Deleting every character disables the button again.
                            isEnabled = s?.isNotEmpty() ?: false
                        }

                    })
                }
            }
        }

        dialog.show()
    }
}
