/*
 * Both overloads take either a string resource id or literal text. They pass the receiver view,
 * length (Long by default) and type (Info by default) to SnackbarUtil.snackbar and return the
 * Snackbar it gives back.
 */
package com.renmeno.neuroogle.utils.extension.view

import android.view.View

import androidx.annotation.StringRes

import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.google.android.material.snackbar.Snackbar

@Suppress("unused")
fun View.snackbar(@StringRes message: Int, length: SnackbarLength = SnackbarLength.Long, type: MessageType = MessageType.Info): Snackbar {
    return SnackbarUtil.snackbar(this, message, length, type)
}

fun View.snackbar(message: String, length: SnackbarLength = SnackbarLength.Long, type: MessageType = MessageType.Info): Snackbar {
    return SnackbarUtil.snackbar(this, message, length, type)
}
