package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchBinding
import com.alsaza.neuroogleandroid.databinding.LayoutInputBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchDraftBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchUndoneBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.sqlitedb.SpecificWatchDraft
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.enums.Type
import com.alsaza.neuroogleandroid.utility.extensions.view.addSwipeToDelete
import com.alsaza.neuroogleandroid.utility.view.RecyclerViewMargin
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Date

class SpecificWatchActivity : AppCompatActivity(),
    SpecificWatchHandler.ISpecificWatchHandler {

    private lateinit var binding: ActivitySpecificWatchBinding

    private lateinit var bindingGeneral: LayoutSpecificWatchGeneralBinding
    private lateinit var bindingSymptom: LayoutSpecificWatchSymptomBinding
    private lateinit var bindingUndone : LayoutSpecificWatchUndoneBinding

    private var lastDao: SpecificWatchDao? = null

    private fun saveDraft(){
        // The draft is built from the current spinner and field values before the name dialog
        // opens. Changes made while the dialog is showing are not part of it.
        val specificWatchDraft = SpecificWatchDraft.newInstance(bindingGeneral.spinnerSpecificWatchGeneralOperation, bindingGeneral.spinnerSpecificWatchGeneralDoneStatus, bindingGeneral.spinnerSpecificWatchGeneralSymptom, bindingSymptom.spinnerSpecificWatchSymptomFewer, bindingSymptom.spinnerSpecificWatchSymptomCough, bindingSymptom.spinnerSpecificWatchSymptomBreath,bindingSymptom. spinnerSpecificWatchSymptomSample, bindingSymptom.spinnerSpecificWatchSymptomSampleReason, bindingSymptom.spinnerSpecificWatchSymptomTasteSmell, bindingSymptom.spinnerSpecificWatchSymptomDiarrhea, bindingSymptom.spinnerSpecificWatchSymptomHeadAche, bindingSymptom.spinnerSpecificWatchSymptomMusclePain, bindingGeneral.editSpecificWatchGeneralNote, bindingUndone.editTextSpecificWatchUndoneExplanation, bindingUndone.spinnerSpecificWatchUndoneReason)

        val inputBuilder = createNewDialog(this@SpecificWatchActivity, R.layout.layout_input, R.string.draftSave, R.string.saveDraft)
        val bindingInput = LayoutInputBinding.bind(inputBuilder.dialogContainer)

        // The dialog is closed and the snackbar shown only after the draft is written
        // successfully. An empty name leaves the dialog open with an error on the field.
        inputBuilder.dialogBuilder!!.setPositiveButton(R.string.save) { di, _ ->
            bindingInput.editLayoutInput.text.let { it == null || TextUtils.isEmpty(it) }.also { isEmpty ->
                if (!isEmpty) {
                    // Only the name is taken from the dialog, trimmed of surrounding spaces. The
                    // checks above reject an empty or null field, but not one that holds only
                    // spaces.
                    specificWatchDraft.name=bindingInput.editLayoutInput.text.toString().trim()
                    // The accessor is opened in write mode and closed by `use` once the insert
                    // returns, whether it succeeds or throws.
                    val result = DataAccessor(this@SpecificWatchActivity, DbMode.Write).use {
                        it.addSpecificWatchDraft(specificWatchDraft)
                    }
                    if (result) {
                        di.dismiss()
                        snackbar(binding.root, R.string.draftSaved, SnackbarLength.Long, MessageType.Info).show()
                    }
                } else {
                    bindingInput.editLayoutInput.error =  getString(R.string.enter_draft_name)
                    bindingInput.editLayoutInput.requestFocus()
                }
            }
        }
        .setNegativeButton(R.string.exit) { di, which -> di.cancel() }
        .create().apply {
            // Focus is requested once the dialog is shown, so the name field is active straight
            // away.
            setOnShowListener {
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this@SpecificWatchActivity, R.color.colorPrimary))
                bindingInput.editLayoutInput.requestFocus()
            }
        }.show()
    }

    private fun chooseDraft() {
        DataAccessor(this, DbMode.Read).getSpecificWatchDrafts().also {
            if (it.isEmpty()) {
                snackbar(binding.root, R.string.createDraftFirst, SnackbarLength.Long, MessageType.Info).show()
            } else {
                BottomSheetDialog(this).run {
                    dismissWithAnimation = true
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    LayoutSpecificWatchDraftBinding.inflate(this@SpecificWatchActivity.layoutInflater).run {
                        recyclerSpecificWatchDraft.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        // The first callback runs after a row changes, such as a swipe delete. It
                        // closes the sheet when the last draft is gone, so an empty chooser is
                        // never left open.
                        Adapter(this@SpecificWatchActivity, it,
                            { _, _, _ ->
                                // Close the chooser once no drafts are left in the list
                                if (recyclerSpecificWatchDraft.adapter?.itemCount == 0) dismiss()
                            },
                            { item ->
                                item?.let { draft ->
                                    applyDraft(draft)
                                }
                                // The sheet closes after any tap, even when the tapped item is
                                // null and nothing is applied.
                                dismiss()
                            }
                        ).apply {
                            recyclerSpecificWatchDraft.adapter  = this
                            // Swipe to delete is attached to the same adapter that is set on the
                            // list.
                            recyclerSpecificWatchDraft.addSwipeToDelete(this)
                        }

                        recyclerSpecificWatchDraft.addItemDecoration(RecyclerViewMargin(topMargin = 0, rowsCount = 1, includeEdge = false))
                        toolbarSpecificWatchDraft.root.run {
                            setTitle(R.string.choose_draft)
                        }
                        setContentView(root)
                        show()
                    }
                }
            }
        }
    }

    private fun applyDraft(item : SpecificWatchDraft) {
        // The operation type and done status are read with `!!`, so a draft missing either one
        // throws here. Every later field is optional: a null value leaves that spinner or text
        // field as it already was.
        item.izlemIslemTuru!!.first.let {  bindingGeneral.spinnerSpecificWatchGeneralOperation.setSelection(it) }
        item.izlemYapilmaDurumu!!.first.let{ bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.setSelection(it) }
        item.semptomGelismeDurumu?.first?.let{ bindingGeneral.spinnerSpecificWatchGeneralSymptom.setSelection(it) }
        item.izlemNotu?.let{ bindingGeneral.editSpecificWatchGeneralNote.setText(it) }
        item.izlemYapilmamaNedeniKodu?.first?.let{ bindingUndone.spinnerSpecificWatchUndoneReason.setSelection(it) }
        item.izlemYapilmamaNedeni?.let{ bindingUndone.editTextSpecificWatchUndoneExplanation.setText(it) }
        item.ates38_6ustumu?.first?.let { bindingSymptom.spinnerSpecificWatchSymptomFewer.setSelection(it) }
        item.oksurukVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomCough.setSelection(it) }
        item.nefesDarligiVarmi?.let{ bindingSymptom.spinnerSpecificWatchSymptomBreath.setSelection(it.first) }
        item.numuneAlindimi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomSample.setSelection(it) }
        item.numuneAlinmamaNedeni?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomSampleReason.setSelection(it) }
        item.semptomAciklamasi?.let{ bindingSymptom.editSpecificWatchSymptomExplanation.setText(it) }
        item.basAgrisiVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomHeadAche.setSelection(it) }
        item.kasAgrisiVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomMusclePain.setSelection(it) }
        item.tatKokuKaybiVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.setSelection(it) }
        item.ishalVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.setSelection(it) }

    }

    /**
     * This builds one result dialog from the response, with one of three outcomes. A null response
     * gives a warning. A successful response gives success and marks the last record as sent.
     * Anything else gives a failure, with details from the response.
     */
    override fun onSendCompleted(response: SpecificWatchResponse?) {
        val title = getString(R.string.specific_watch_operation_result)
        // `message` is assigned in every branch below before the dialog reads it.
        lateinit var message: String
        val type = if (response != null) {
            if (response.success()) {
                // The record gets the send time, the tracking number from the response, and a sent
                // flag of "1". Each write is skipped if `lastDao` is null.
                lastDao?.eNabizGonderimZamani = DateUtil.date(Date(), DateFormat.General)
                lastDao?.sysTakipNo = response.sysTakipNo
                lastDao?.eNabizGonderildi = "1"
                // The database update runs asynchronously on the shared SQL runner, so it does not
                // block this callback.
                TaskRunner.singletonSql.executeAsync({
                    DataAccessor(this, DbMode.Write).use { it.updateLastSpecificWatchDao(lastDao) }
                })
                message = getString(R.string.uss_send_success)
                Type.Success
            } else {
                message = getString(R.string.uss_send_fail)
                // A SOAP-style fault is preferred when present. The text becomes "<fail
                // text>\n\n<header>\n<faultstring> (<faultcode>)", and either part is left out
                // when it is empty. Without a fault, the result message and code are appended in
                // the same "text (code)" form.
                response.error?.run {
                    message+="\n\nDönen Hata Mesajı:\n"
                    if(!this.faultstring.isNullOrEmpty())
                        message+= this.faultstring
                    if(!this.faultcode.isNullOrEmpty())
                        message+= " (%s)".format(this.faultcode)
                } ?: run {
                    message+="\n\nDönen Yanıt:\n"
                    if(!response.sonucMesaji.isNullOrEmpty())
                        message+=response.sonucMesaji
                    if(!response.sonucKodu.isNullOrEmpty())
                        message+= " (%s)".format(response.sonucKodu)
                }
                Type.Fail
            }
        } else {
            message = getString(R.string.uss_send_no_response)
            Type.Warning
        }
        // This check comes after the update is queued, so the record is still saved even when no
        // dialog can be shown.
        if (isFinishing) return
        // The callback may arrive off the main thread, so the dialog is shown on the UI thread.
        runOnUiThread {
            DialogWrapper.newAlertInstance(this@SpecificWatchActivity, null, title, message, type, false,
                {

                }, null).show(supportFragmentManager, DialogWrapper.TAG)
        }
    }

}
