/*
 * Activity extensions that forward to AlertDialogUtil and pass the activity as the context. The
 * overloads come in pairs: one takes String text and the other takes string resource ids. The
 * pairs cover a plain alert with an icon type, an alert with a dismiss listener, and a two-button
 * alert that can also have a type. The type defaults to Info, and the button coloring defaults to
 * PrimaryPositive.
 */
package com.renmeno.neuroogle.utils.extension.activity

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton.PrimaryPositive
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.MessageType.Info
import com.renmeno.neuroogle.utils.enums.MessageType.Question
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Returns the builder rather than a built dialog, so the caller can add buttons or listeners
 * before creating it.
 */
inline fun Activity.alertBuilder(
    title: String,
    message: String,
    type: MessageType = Info,
    cancelable: Boolean = true
): MaterialAlertDialogBuilder = AlertDialogUtil.alertBuilder(
    this,
    title,
    message,
    type,
    cancelable
)

/**
 * Overload resolution picks this one or the Int variant below from the argument types alone, so a
 * String and an Int must never be mixed for title and message.
 */
inline fun Activity.alert(
    title: String,
    message: String,
    type: MessageType = Info,
    cancelable: Boolean = true
): AlertDialog =
    AlertDialogUtil.alert(this, title, message, type, cancelable)

fun Activity.alert(
    @StringRes title: Int,
    @StringRes message: Int,
    type: MessageType = Info,
    cancelable: Boolean = true
): AlertDialog = AlertDialogUtil.alert(
    this,
    title,
    message,
    type,
    cancelable
)

/**
 * Has no cancelable parameter. The type default comes before a required listener, so a caller who
 * keeps the default must pass the listener by name or as a trailing lambda.
 */
inline fun Activity.alert(
    @StringRes title: Int,
    @StringRes message: Int,
    type: MessageType = Info,
    dismissListener: DialogInterface.OnDismissListener
): AlertDialog = AlertDialogUtil.alert(
    this,
    title,
    message,
    type,
    dismissListener
)

inline fun Activity.alert(
    title: String,
    message: String,
    type: MessageType = Info,
    dismissListener: DialogInterface.OnDismissListener
): AlertDialog = AlertDialogUtil.alert(
    this,
    title,
    message,
    type,
    dismissListener
)

/**
 * Has no MessageType. Positive and negative buttons are styled according to colorizeDialogButton.
 * For example, PrimaryPositive gives the positive button the primary color.
 */
inline fun Activity.alert(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveTitle: Int,
    positiveListener: DialogInterface.OnClickListener,
    @StringRes negativeTitle: Int,
    negativeListener: DialogInterface.OnClickListener,
    cancelable: Boolean = true,
    colorizeDialogButton: ColorizeDialogButton = PrimaryPositive
): AlertDialog = AlertDialogUtil.alert(
    this,
    title,
    message,
    positiveTitle,
    positiveListener,
    negativeTitle,
    negativeListener,
    cancelable,
    colorizeDialogButton
)

inline fun Activity.alert(
    title: String,
    message: String,
    positiveTitle: String,
    positiveListener: DialogInterface.OnClickListener,
    negativeTitle: String,
    negativeListener: DialogInterface.OnClickListener,
    cancelable: Boolean = true,
    colorizeDialogButton: ColorizeDialogButton = PrimaryPositive
): AlertDialog = AlertDialogUtil.alert(
    this,
    title,
    message,
    positiveTitle,
    positiveListener,
    negativeTitle,
    negativeListener,
    cancelable,
    colorizeDialogButton
)

/**
 * Here type is required. The String overload below defaults it to Question instead.
 */
inline fun Activity.alert(
    @StringRes title: Int,
    @StringRes message: Int,
    type: MessageType,
    @StringRes primaryTitle: Int,
    primaryListener: DialogInterface.OnClickListener,
    @StringRes secondaryTitle: Int,
    secondaryListener: DialogInterface.OnClickListener,
    cancelable: Boolean = true,
    colorizeDialogButton: ColorizeDialogButton = PrimaryPositive
): AlertDialog = AlertDialogUtil.alert(
    this,
    title,
    message,
    type,
    primaryTitle,
    primaryListener,
    secondaryTitle,
    secondaryListener,
    cancelable,
    colorizeDialogButton
)

/**
 * Defaulting type to Question only helps callers who name the later arguments, because
 * primaryTitle and the parameters after it have no defaults.
 */
inline fun Activity.alert(
    title: String,
    message: String,
    type: MessageType = Question,
    primaryTitle: String,
    primaryListener: DialogInterface.OnClickListener,
    secondaryTitle: String,
    secondaryListener: DialogInterface.OnClickListener,
    cancelable: Boolean = true,
    colorizeDialogButton: ColorizeDialogButton = PrimaryPositive
): AlertDialog = AlertDialogUtil.alert(
    this,
    title,
    message,
    type,
    primaryTitle,
    primaryListener,
    secondaryTitle,
    secondaryListener,
    cancelable,
    colorizeDialogButton
)
