/*
 * Shows a stored message in an alert dialog when the device is shaken. Construction builds a
 * ShakeDeviceDetector whose callback is show, then starts detection. The setters only store the
 * title, message and JSON flag, which show reads at each shake. stop and start pause and resume
 * detection, and destroy stops it and drops the activity reference.
 */
package com.alsaza.neuroogleandroid.utility

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R

import java.lang.ref.WeakReference

class ShakeLogViewer(activity: Activity) {

    private val TAG = "ShakeLogViewer"

    /**
     * Weak, so the viewer does not keep the activity from being garbage collected; show requires
     * the activity to still be present when a shake arrives.
     */
    private var weakActivity: WeakReference<Activity>
    private var detector: ShakeDeviceDetector

    private var title: String? = null
    private var message: String? = null
    private var isJson:Boolean = false

    /**
     * True while the dialog is open, so repeated shake events do not stack dialogs; only the
     * dialog's button callback resets it.
     */
    private var showing = false

    init {
        Log.d(TAG, "ShakeLogViewer: initializing")
        this.weakActivity = WeakReference(activity)
        this.detector = ShakeDeviceDetector(activity) {
            show()
        }

        start()
    }


    fun setTitle(title: String?) {
        this.title = title
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setIsJson(value:Boolean) {
        this.isJson =value
    }

    private fun show() {
        val activity = weakActivity.get()!!
        if (!showing && !TextUtils.isEmpty(this.message)) {
            showing = true
            var m = this.message
            // If pretty-printing throws, the raw message is shown instead.
            if (this.isJson) {
                try {
                    m = Util.prettyJson(m!!)
                }
                catch (e:Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "show: exception: ", e)
                }
            }
            // An unset title is shown as empty.
            AlertDialogUtil.alert(activity, this.title ?: "", m !!, MessageType.Info) { dialog: DialogInterface ->
                showing = false
                dialog.dismiss()
            }.show()
        } else if (TextUtils.isEmpty(this.message)) {
            activity.runOnUiThread {
                val contenView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
                SnackbarUtil.snackbar(contenView, R.string.no_message_to_show, SnackbarLength.Long, MessageType.Info).show()
            }
        }
    }


    fun start() {
        Log.d(TAG, "start: starting shaking device detection")
        this.detector.start()
    }

    fun stop() {
        Log.d(TAG, "start: stopping shaking device detection")
        this.detector.stop()
    }

    fun destroy() {
        Log.d(TAG, "destroy: destroying shake log viewer")
        stop()
        this.weakActivity.clear()
    }
}
