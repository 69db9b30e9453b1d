/*
 * Runs the KDS sync in the background. After the shared checks for the Kds task, it builds the
 * current month label. It skips the run when the stored sync is from today for that same month,
 * and otherwise starts a KdsTask with the active user's credentials. A non-null response goes to
 * onCompleted, which rechecks the user, waits two seconds and posts the KDS notification on
 * success.
 */
package com.alsaza.neuroogleandroid.receiver

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.util.Log
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.KdsResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask
import com.alsaza.neuroogleandroid.utility.NotificationUtil
import com.alsaza.neuroogleandroid.utility.Util
import java.util.Calendar

class KdsReceiver : BaseBackgroundTaskReceiver() {
    /**
     * Both fields are set on every onReceive from the current date. month stays zero based until
     * it is handed to the task.
     */
    private var year = 0
    private var month = 0

    override fun onReceive(context: Context, intent: Intent) {
        if (!continueToRunTask(context, BackgroundTask.Kds)) return

        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)

        // zero base index to kds month
        month = calendar.get(Calendar.MONTH)

        // current month text
        val months = context.resources.getStringArray(R.array.months)
        // Calendar.MONTH is zero based, so March gives 2 and picks months[2]. The label is that
        // entry plus the year, uppercased with the Turkish locale.
        val monthName = months[month]
        val text =
            "$monthName $year".uppercase(Util.localeTR)

        // sync period text
        val syncPeriod = User.active?.kdsPeriod
        val syncPeriodNotBlank = !syncPeriod.isNullOrEmpty()
        val syncUpper = if (syncPeriodNotBlank) syncPeriod?.uppercase(Util.localeTR) else null

        // check sync date if not new day or new month just out
        val syncDate = User.active?.kdsSyncDate
        if (syncDate != null) {
            // The sync is skipped only when all three hold: it ran today, a stored period exists,
            // and that period equals the current label. A new day or a new month therefore
            // triggers a sync.
            if (DateUtils.isToday(syncDate.time) && syncPeriodNotBlank && text == syncUpper) return
        }

        // Start sync task
        Log.d(TAG, "onReceive: task starting...")
        val activeUser = User.active
        TaskRunner.singleton.executeAsync(
            KdsTask(
                context = context,
                appCode = activeUser!!.appCode(),
                username = activeUser.tc,
                password = activeUser.password,
                unitCode = activeUser.unitCode,
                year = year,
                month = month + 1, // make 1 base month
            ),
        ) { response ->
            if (response == null) return@executeAsync
            // A null response ends quietly. onCompleted handles both successful and failed
            // results.
            onCompleted(context, response)
        }
    }

    private fun onCompleted(context: Context, response: KdsResponse) {
        if (!response.result) {
            Log.d(TAG, "onCompleted: KdsTask fail!")
            return
        }

        Log.d(TAG, "onCompleted: KdsTask success.")
        // The user is checked again after the network call, so no notification is posted for a
        // user that no longer passes User.valid().
        if (!userValidToContinue(context)) return

        try {
            Thread.sleep(2000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Log.d(TAG, "onCompleted: exception: ", e)
        }

        Log.d(TAG, "onCompleted: KDS data got & saved.")

        if (response.result) {
            NotificationUtil.notificationKds(context)
        }
    }

    companion object {
        private const val TAG = "KdsReceiver"
    }
}
