/*
 * When continueToRunTask in the base receiver allows the SpecificWatch background task, runs
 * SpecificWatchListTask on the shared TaskRunner with the active user's app code, tc, password and
 * unit code, then logs the response message.
 */
package com.alsaza.neuroogleandroid.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchListResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.specificwatch.SpecificWatchListTask

class SpecificWatchListReceiver : BaseBackgroundTaskReceiver() {
    companion object{
        public const val TAG: String = "SpecificWatchListReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Returns before any task is created when continueToRunTask returns false.
        if (!continueToRunTask(context, BackgroundTask.SpecificWatch)) {
            return
        }
        Log.d(TAG, "onReceive: task starting...")
        TaskRunner.singleton.executeAsync(
            SpecificWatchListTask(
                User.active?.appCode().toString(),
                User.active?.tc.toString(),
                User.active?.password.toString(),
                User.active?.unitCode.toString(),
                context,
                true
            )
        ) { response: SpecificWatchListResponse? ->
            Log.d(
                TAG,
                "onReceive: response: ${response?.message()}"
            )
        }
    }
}
