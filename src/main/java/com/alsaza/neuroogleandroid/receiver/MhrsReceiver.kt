/*
 * Fetches MHRS institute appointments for about the next two weeks once the shared checks for the
 * Mhrs task pass. It builds the login and appointment requests from the active user and runs an
 * MhrsTask on the shared TaskRunner. When the result succeeds and is not empty, it formats a
 * message with the appointment count. Every outcome is only logged.
 */
package com.alsaza.neuroogleandroid.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.success
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsTask
import com.alsaza.neuroogleandroid.utility.extensions.user.getMhrsInstituteAppointmentsRequest
import com.alsaza.neuroogleandroid.utility.extensions.user.mhrsLoginRequest
import java.util.Calendar

class MhrsReceiver : BaseBackgroundTaskReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!continueToRunTask(context, BackgroundTask.Mhrs)) return

        val dateStart = Calendar.getInstance()
        val dateEnd = Calendar.getInstance()

        // time of appointments
        dateEnd.add(Calendar.WEEK_OF_YEAR, 2)
        // The range is two weeks minus one day: starting on the 1st, it ends on the 14th, and both
        // ends keep the current time of day.
        dateEnd.add(Calendar.DAY_OF_YEAR, -1)

        TaskRunner.singleton
            .executeAsync(
                MhrsTask(
                    context,
                    User.active!!.mhrsLoginRequest,
                    User.active!!.getMhrsInstituteAppointmentsRequest(dateStart.time, dateEnd.time),
                    true,
                ),
            ) { result ->
                if (result != null && result.success() && result.notEmpty()) {
                    val format =
                        context.getString(R.string.mhrs_appointment_in_two_weeks_with_placeholder)
                    // result.data?.size fills the placeholder with the number of returned
                    // appointments.
                    val message = String.format(format, result.data?.size)
                    Log.d(TAG, "onComplete: message: $message")
                } else {
                    if (result == null) {
                        Log.d(TAG, "onReceive: result is null why?")
                    } else {
                        Log.d(TAG, "onReceive: result is not success or empty")
                    }
                }
            }
    }
}
