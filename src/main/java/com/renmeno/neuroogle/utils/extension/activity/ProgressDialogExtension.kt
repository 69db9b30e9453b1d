/*
 * Opens a progress dialog for this activity through ProgressDialogUtil, with title and message
 * given as resource ids or strings. It is non-cancelable by default and returns the dialog so the
 * caller can dismiss it.
 */
package com.renmeno.neuroogle.utils.extension.activity

import android.app.Activity
import android.app.ProgressDialog
import androidx.annotation.StringRes
import com.renmeno.neuroogle.utils.dialog.ProgressDialogUtil

fun Activity.progress(@StringRes title: Int, @StringRes message: Int, cancelable: Boolean = false): ProgressDialog {
    return ProgressDialogUtil.progress(this, title, message, cancelable)
}

fun Activity.progress(title: String, message: String, cancelable: Boolean = false): ProgressDialog {
    return ProgressDialogUtil.progress(this, title, message, cancelable)
}
