package com.renmeno.neuroogle.utils.extension.activity

import android.app.Activity
import android.view.View
import androidx.annotation.CheckResult
import androidx.annotation.StringRes
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.google.android.material.snackbar.Snackbar

/**
 * Make a Snackbar to display a message.
 *
 * @param view The view to find a parent from.
 * @param message The text to show.
 * @param length How long to display the message.
 * @param type How this Snackbar displays.
 * @return Snackbar.
 */
@CheckResult
fun Activity.snackbar(view: View, @StringRes message: Int, length: SnackbarLength = SnackbarLength.Long, type: MessageType = MessageType.Info): Snackbar {
    return SnackbarUtil.snackbar(view, message, length, type)
}

@CheckResult
fun Activity.snackbar(view: View, message: String, length: SnackbarLength = SnackbarLength.Long, type: MessageType = MessageType.Info): Snackbar {
    return SnackbarUtil.snackbar(view, message, length, type)
}
