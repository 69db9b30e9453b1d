/*
 * Handles the string answer to sending draft schedules. A non-empty answer is shown in a failure
 * alert, an empty one in a failure snackbar, and null shows nothing. The sent items that now carry
 * a cetvelId pass it on to the matching items in the activity's list, and then the week is
 * redrawn.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.app.ProgressDialog
import android.text.TextUtils

import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.view.snackbar
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch

internal class DraftScheduleResultListener(
    private val activity: MhrsScheduleActivity,
    private val progress: ProgressDialog,
    private val listToSend: ArrayList<MhrsScheduleSearch>
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        if (!TextUtils.isEmpty(s))
            activity.alert(
                activity.getString(R.string.mhrs_schedule),
                activity.getString(R.string.operation_fail) + "\n\nDönen Yanıt:\n" + s,
                MessageType.Info,
                false
            ).show()
        else if (s != null) activity.binding.textMhrsScheduleWeek.snackbar(
            R.string.operation_fail,
            SnackbarLength.Long,
            MessageType.Info
        ).show()
        progress.dismissIfShowing()
        val list: List<MhrsScheduleSearch> = listToSend.filter { it.cetvelId != null }
        // populateWeek runs only when at least one sent item has a cetvelId.
        if (list.isNotEmpty()) {
            var search: MhrsScheduleSearch?
            for (m in list) {
                // Matching uses ==, so the first equal item in activity.list takes the cetvelId,
                // and a sent item with no match is skipped.
                search = activity.list.find { it == m }
                if (search != null) search.cetvelId = m.cetvelId
            }

            activity.populateWeek()
        }
    }
}
