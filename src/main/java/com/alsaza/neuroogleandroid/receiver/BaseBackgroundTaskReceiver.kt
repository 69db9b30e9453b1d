/*
 * Shared gate for the background receivers. continueToRunTask runs four checks in a fixed order
 * and returns false at the first one that fails, logging why: user validity, the per-task toggle,
 * the active user's time window, then network availability. Subclasses call it before starting any
 * work.
 */
package com.alsaza.neuroogleandroid.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask

abstract class BaseBackgroundTaskReceiver : BroadcastReceiver() {
    /**
     * The default License task falls into the else branch of taskValidToContinue, so callers that
     * omit the task skip the toggle check.
     */
    protected fun continueToRunTask(
        context: Context,
        task: BackgroundTask = BackgroundTask.License,
    ): Boolean {
        if (!userValidToContinue(context)) return false

        if (!taskValidToContinue(context, task)) {
            Log.d(TAG, "continueToRunTask: background task is off! how the hell the receiver worked???")
            return false
        }

        val active = User.active
        // With no active user, the time-window check is skipped rather than failed.
        if (active != null && !active.validTimeForBackgroundTask()) {
            Log.d(TAG, "continueToRunTask: background working time not valid!")
            return false
        }

        if (!NetworkUtil.network(context)) {
            Log.d(TAG, "continueToRunTask: both wifi and cellular disabled!")
            return false
        }

        return true
    }

    protected fun userValidToContinue(context: Context): Boolean {
        // Its result is discarded here, so only User.valid() decides the outcome.
        User.activeUserExists(context)
        if (!User.valid()) {
            Log.d(TAG, "userValidToContinue: user not valid!")
            return false
        }

        return true
    }

    protected fun taskValidToContinue(context: Context, task: BackgroundTask): Boolean {
        if (!User.activeUserExists(context)) return false

        // Each listed task maps to its own flag on the active user. Tasks without a flag, such as
        // License, always pass.
        return when (task) {
            BackgroundTask.Announcement -> User.active!!.backgroundAnnouncement
            BackgroundTask.Kds -> User.active!!.backgroundKds
            BackgroundTask.SpecificWatch -> User.active!!.backgroundSpecificWatch
            BackgroundTask.Mhrs -> User.active!!.backgroundMhrs
            else -> true
        }
    }
}
