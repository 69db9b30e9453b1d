/*
 * Reacts to the boot-completed broadcast by asking the active user, when one exists, to set up its
 * background tasks.
 */
package com.alsaza.neuroogleandroid.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.User

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val bootCompletedAction = context.getString(R.string.action_android_boot_completed)
        // A null, empty or different action ends here, so any other broadcast delivered to this
        // receiver does nothing.
        if (action.isNullOrEmpty() || !action.contentEquals(bootCompletedAction)) return

        if (!User.activeUserExists(context)) {
            Log.d(TAG, "onReceive: no active user")
            return
        }

        User.active?.backgroundTasks(context)
    }

    companion object {
        private const val TAG = "BootCompletedReceiver"
    }
}
