/*
 * Dismisses a progress or alert dialog only when it has an owner activity, is showing, and that
 * activity is not finishing. The dismiss call goes through runOnUiThread, so it works from any
 * thread, and any exception it throws is logged instead of propagated.
 */
package com.renmeno.neuroogle.utils.extension.dialog

import android.app.ProgressDialog
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.renmeno.neuroogle.utils.extension.any.TAG

fun ProgressDialog.dismissIfShowing() {
    ownerActivity?.let { activity ->
        if (isShowing && !activity.isFinishing) {
            activity.runOnUiThread {
                try {
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "dismissIfShowing: exception: ", e)
                }
            }
        }
    }
}

fun AlertDialog.dismissIfShowing() {
    ownerActivity?.let { activity ->
        if (isShowing && !activity.isFinishing) {
            activity.runOnUiThread {
                try {
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "dismissIfShowing: exception: ", e)
                }
            }
        }
    }
}
