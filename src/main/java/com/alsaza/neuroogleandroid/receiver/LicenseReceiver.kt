/*
 * Runs the license check in the background once the shared gates pass. It starts a LicenseTask on
 * the shared TaskRunner and logs the licensed result it reports.
 */
package com.alsaza.neuroogleandroid.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alsaza.neuroogleandroid.task.LicenseTask
import com.alsaza.neuroogleandroid.task.TaskRunner

class LicenseReceiver : BaseBackgroundTaskReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Uses the default License task, which has no per-user toggle to check.
        if (!continueToRunTask(context)) return
        Log.d(TAG, "onReceive: task starting...")
        TaskRunner.singleton.executeAsync(LicenseTask(context, true)) { licensed ->
            Log.d(
                TAG,
                "onComplete: licensed: $licensed",
            )
        }
    }

    companion object {
        private const val TAG = "LicenseReceiver"
    }
}
