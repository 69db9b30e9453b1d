/*
 * Turns the result of the slot-add request into feedback on MhrsScheduleHActivity. A successful
 * response only closes the progress dialog. A failed response shows an alert quoting the server
 * messages, and a null response shows a long snackbar. The dialog is dismissed on every path, so
 * it never stays open after this callback runs.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.app.ProgressDialog
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsDraftScheduleAddResponse
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.getMessages

/**
 * Slot ekle işlemi sonucunda MhrsDraftScheduleAddResponse tipindeki veriyi işler.
 *
 * @property activity MhrsScheduleHActivity
 * @property progress ProgressDialog
 *
 */
internal class DraftScheduleResponseHandler(
    private val activity: MhrsScheduleHActivity,
    private val progress: ProgressDialog
) : (MhrsDraftScheduleAddResponse?) -> Unit {
    /**
     * Slot ekle işlemi sonucunda MhrsDraftScheduleAddResponse tipindeki veriyi işler.
     *
     * @param response MhrsDraftScheduleAddResponse?
     */
    override fun invoke(response: MhrsDraftScheduleAddResponse?) {
        if (response != null && response.success) {
            val slotResponse = response.data
            progress.dismissIfShowing()
        } else {
            // A response that exists but reports failure still carries messages, so it gets an
            // alert that quotes them.
            if (response != null) {
                activity.alert(
                    activity.getString(R.string.mhrs_schedule),
                    buildString {
                        // Alert body: the generic failure text, a blank line, the label, then the
                        // response's messages.
                        append(activity.getString(R.string.operation_fail))
                        append("\n\n")
                        append("Dönen Yanıt:")
                        append("\n")
                        append(response.getMessages())
                    },
                    MessageType.Fail,
                    false
                ).show()
            } else {
                // With no response there is nothing to quote, so only the generic failure text is
                // shown, anchored to the week label.
                activity
                    .snackbar(
                        activity.binding.textMhrsScheduleWeek,
                        R.string.operation_fail,
                        SnackbarLength.Long,
                        MessageType.Fail
                    )
                    .show()
            }

            // Runs after either failure message is shown, so the dialog also closes on both
            // failure paths.
            progress.dismissIfShowing()
        }
    }
}
