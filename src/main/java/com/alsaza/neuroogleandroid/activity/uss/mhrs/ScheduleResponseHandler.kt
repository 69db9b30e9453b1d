/*
 * Serves as the callback for a schedule search, refreshing the activity's shared list and week
 * view from the response. A null or unsuccessful response is a failure. Non-null failures clear
 * the list and show the returned messages, while a null response only shows a snackbar. On
 * success, the sorted data replaces the list, and both paths close the progress dialog.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.app.ProgressDialog
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsScheduleSearchResponse
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.getMessages

class ScheduleResponseHandler(
    private val activity: MhrsScheduleHActivity,
    private val progress: ProgressDialog
) : (MhrsScheduleSearchResponse?) -> Unit {

    override fun invoke(sch: MhrsScheduleSearchResponse?) {
        if (sch == null || !sch.success) {
            // Only a non-null response has messages, so only this branch clears the old results
            // and shows them.
            if (sch != null) {
                activity.list.clear()
                activity.populateWeek()

                val title = activity.getString(R.string.mhrs_schedule)
                activity.alert(
                    title,
                    activity.getString(R.string.operation_fail) + "\n\nDönen Yanıt:\n" + sch.getMessages(),
                    MessageType.Fail,
                    false
                ).show()
            } else
                activity.snackbar(
                    activity.binding.textMhrsScheduleWeek,
                    R.string.operation_fail,
                    SnackbarLength.Long,
                    MessageType.Fail
                ).show()

            progress.dismissIfShowing()
            return
        }

        val list = sch.data
        // A successful response with null data keeps the previous list, though the week is still
        // redrawn below.
        if (list != null) {
            activity.list.clear()

            // Sorts sch.data in place before copying it; lists of zero or one item are left
            // unsorted.
            if (list.size > 1) {
                list.sortWith(QueryScheduleComparator<MhrsScheduleSearch>())
            }

            activity.list.addAll(list)
        }

        activity.populateWeek()
        progress.dismissIfShowing()
    }

}
