/*
 * Drives an immediate in-app update through Play Core for one activity. check asks the manager for
 * update info. onSuccess then starts the immediate flow, or resumes an update the developer
 * already triggered. The listener registered in init reacts to a finished download by offering a
 * restart. fail records that the user declined, shows a non-cancelable warning, and makes the next
 * check skip its query once. destroy unregisters the listener and must pair with construction. The
 * activity is held weakly, and each UI step is skipped when it has been collected.
 */
package com.alsaza.neuroogleandroid.utility

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.enums.RequestCode
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import java.lang.ref.WeakReference

class AppUpdateHelper constructor(activity: Activity) : OnSuccessListener<AppUpdateInfo>,
    InstallStateUpdatedListener {

    companion object {
        private const val TAG = "AppUpdateHelper"
    }

    /**
     * A weak reference stops the helper from keeping the activity alive, and every use checks
     * get() for null.
     */
    private val weakActivity = WeakReference(activity)
    private val manager = AppUpdateManagerFactory.create(activity)
    /**
     * Set by fail. While true, an available update is not requested again, and the next check
     * clears it instead of querying.
     */
    private var userCancelled = false
    /**
     * Dialog last shown by fail, dismissed before a replacement is created so only one stays up.
     */
    private var alert: AlertDialog? = null

    init {
        manager.registerListener(this)
    }

    override fun onSuccess(info: AppUpdateInfo) {
        val sta = info.updateAvailability()
        val str = when (sta) {
            UpdateAvailability.UPDATE_AVAILABLE -> {
                // Only immediate updates are requested, and none while the user has declined.
                // Flexible-only updates are just logged.
                if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && !userCancelled) {
                    request(info)
                }
                "UpdateAvailability.UPDATE_AVAILABLE"
            }
            UpdateAvailability.UPDATE_NOT_AVAILABLE -> "UpdateAvailability.UPDATE_NOT_AVAILABLE"
            // An update already in progress is resumed even after the user declined.
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                request(info)
                "UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS"
            }
            UpdateAvailability.UNKNOWN -> "UpdateAvailability.UNKNOWN"
            else -> null
        }
        Log.d(TAG, "onSuccess: UpdateAvailability: $sta, $str")
    }

    override fun onStateUpdate(state: InstallState) {
        // Only the DOWNLOADED status matters here; every other install status is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            restart()
        }
    }

    /**
     * Example: fail sets userCancelled to true. The next check only resets it to false without
     * querying. The check after that queries again.
     */
    fun check() {
        if (userCancelled) {
            userCancelled = false
        } else {
            val info = manager.appUpdateInfo
            info.addOnSuccessListener(this)
        }
        Log.d(TAG, "check: called")
    }

    private fun request(
        info: AppUpdateInfo
    ) {
        try {
            val activity = this.weakActivity.get()
            activity?.let {
                // The flow's outcome goes back to the activity's result callback under
                // RequestCode.AppUpdate.value. Nothing happens if the activity is gone.
                manager.startUpdateFlowForResult(
                    info,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    RequestCode.AppUpdate.value
                )
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            Log.e(TAG, "request: exception: ", e)
        }
    }

    fun fail() {
        Log.d(TAG, "fail: called")
        userCancelled = true

        val activity = this.weakActivity.get()
        activity?.let {
            // Dialog work runs on the UI thread because views must be touched there.
            it.runOnUiThread {
                alert?.let {
                    // Dismiss errors are logged and swallowed so the new warning is still shown.
                    try {
                        it.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(TAG, "fail: exception: ", e)
                    }
                }

                // AlertDialogUtil may give null, hence the safe call before show.
                alert = AlertDialogUtil.alert(
                    activity = it,
                    title = R.string.app_name,
                    message = R.string.app_not_updated_update_on_play_store,
                    cancelable = false,
                    type = MessageType.Warning
                ).also {
                    it?.show()
                }
            }
        }
    }

    private fun restart() {
        val activity = this.weakActivity.get()
        activity?.let {
            it.runOnUiThread {
                val view = it.findViewById<View>(android.R.id.content)
                // Assumes the content view's first child is a ViewGroup to anchor the snackbar;
                // otherwise the cast throws.
                val group = (view as ViewGroup).getChildAt(0) as ViewGroup
                val color = ContextCompat.getColor(activity, R.color.white)
                // The indefinite snackbar stays until the user taps restart, which calls
                // completeUpdate to install the downloaded update.
                SnackbarUtil.snackbar(
                    group,
                    "Güncelleme indirildi.",
                    SnackbarLength.Indefinite,
                    MessageType.Info
                )
                    .setAction("YENİDEN BAŞLAT") { manager.completeUpdate() }
                    .setActionTextColor(color)
                    .show()
            }
        }
    }

    fun destroy() {
        manager.unregisterListener(this)
    }
}
