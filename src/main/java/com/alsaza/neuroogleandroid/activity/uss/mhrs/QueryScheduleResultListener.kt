/*
 * Applies a schedule search response to MhrsScheduleActivity. On success, the returned items
 * replace the activity's list, sorted by dtBaslangicZamani, and the week is redrawn. A failed
 * response clears the list, redraws the week and shows its messages in an alert. A null response
 * only shows a failure snackbar and leaves the list unchanged. The progress dialog is dismissed in
 * every case.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.app.ProgressDialog

import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsScheduleSearchResponse
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBaslangicZamani
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.getMessages

internal class QueryScheduleResultListener(
    private val activity: MhrsScheduleActivity,
    private val progress: ProgressDialog
) : (MhrsScheduleSearchResponse?) -> Unit {
    override fun invoke(response: MhrsScheduleSearchResponse?) {
        if (response != null && response.success) {
            // A successful response with null data keeps the old list but still redraws the week.
            if (response.data != null) {
                activity.list.clear()
                // sortBy reorders response.data in place before it is copied into the activity's
                // list.
                if (response.data!!.size > 1) response.data!!.sortBy { it.dtBaslangicZamani }
                activity.list.addAll(response.data!!)
            }

            activity.populateWeek()
            progress.dismissIfShowing()
        } else {
            if (response != null) {
                activity.list.clear()
                activity.populateWeek()

                activity.alert(
                    activity.getString(R.string.mhrs_schedule),
                    activity.getString(R.string.operation_fail) + "\n\nDönen Yanıt:\n" + response.getMessages(),
                    MessageType.Info,
                    false
                ).show()
            } else activity.snackbar(
                activity.binding.textMhrsScheduleWeek, R.string.operation_fail,
                SnackbarLength.Long, MessageType.Info
            ).show()

            progress.dismissIfShowing()
        }
    }
}
