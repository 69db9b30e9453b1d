package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.app.ProgressDialog

import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.getDraftScheduleDeleteRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsLoginResponse
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.success
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsDraftScheduleDeleteTask

/**
 * Mhrs girişi başarılı olursa taslak cetveli siler ve başarılı ise listeden kaldırır.
 */
internal class DeleteActionLoginListener(
    private val controller: MhrsScheduleActivity.MenuController,
    private val progress: ProgressDialog
) : (MhrsLoginResponse?) -> Unit {
    override fun invoke(response: MhrsLoginResponse?) {
        // A null or failed login only dismisses the progress dialog; after a successful login
        // it is dismissed once the delete task answers.
        if (response != null && response.success()) {
            TaskRunner.newInstance.executeAsync(
                MhrsDraftScheduleDeleteTask(
                    response.data!!.jwt!!,
                    controller.item.getDraftScheduleDeleteRequest(
                        User.active!!.tc!!,
                        User.active!!.unitCode!!
                    )
                )
            ) { r ->
                progress.dismissIfShowing()
                // The item leaves the list only when the delete response is non-null and
                // successful.
                if (r != null && r.success()) controller.deleteFromList()
            }
        } else {
            progress.dismissIfShowing()
        }
    }
}
