/*
 * Handles the announcement broadcast. Once the shared checks in continueToRunTask pass for the
 * Announcement task, it starts an AnnouncementTask on the shared TaskRunner and only logs when
 * that task finishes.
 */
package com.alsaza.neuroogleandroid.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.task.AnnouncementTask
import com.alsaza.neuroogleandroid.task.TaskRunner

class AnnouncementReceiver : BaseBackgroundTaskReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any failed gate ends the broadcast here: invalid user, announcement toggle off, outside
        // the time window, or no network.
        if (!continueToRunTask(context, BackgroundTask.Announcement)) return
        Log.d(TAG, "onReceive: task starting...")
        TaskRunner.singleton.executeAsync(AnnouncementTask(context, true)) {
            Log.d(TAG, "onReceive: completed")
        }
    }

    companion object {
        private const val TAG = "AnnouncementReceiver"
    }
}
