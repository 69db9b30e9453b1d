/*
 * Builds Material alert dialogs for an Activity in one-button, dismiss-listener and two-button
 * forms. Every path goes through alertBuilder, which sets the title, message and cancelability,
 * and adds an icon tinted to match the MessageType. Each variant then adds its buttons, calls
 * create() and attaches listeners. Overloads that take resource ids call getString and then do the
 * same work as, or forward to, the String overloads. Button colouring runs from a show listener,
 * and each returned dialog has its owner activity set but is not shown yet, so callers must call
 * show().
 */
package com.renmeno.neuroogle.utils.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.renmeno.neuroogle.utils.R
import com.renmeno.neuroogle.utils.drawable.DrawableUtil
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageContainer
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.helper.ColorUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.jetbrains.annotations.NotNull

@SuppressLint("RestrictedApi")
object AlertDialogUtil {

    /**
     * Returns the builder instead of a dialog so each variant can add its own buttons before
     * create(); an icon is set only when DrawableUtil returns a drawable for the type, otherwise
     * the dialog has no icon.
     */
    fun alertBuilder(
        activity: Activity,
        title: String,
        message: String,
        @NotNull type: MessageType = MessageType.Info,
        cancelable: Boolean = true
    ): MaterialAlertDialogBuilder {
        val builder = MaterialAlertDialogBuilder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)

        val drawable = DrawableUtil.drawable(activity,type)
        if (drawable != null)
        {
            // The tint colour is looked up for the same MessageType in the Dialog container, so
            // the icon colour follows the message type.
            val color = ColorUtil.color(activity,type, MessageContainer.Dialog)
            DrawableUtil.tintViaColor(drawable,color)
            builder.setIcon(drawable)
        }

        return builder
    }

    /**
     * One-button dialog built from string resources. It repeats the body of the String overload
     * below instead of forwarding to it, so a change to one must be copied to the other.
     */
    @JvmStatic
    fun alert(
        @NotNull activity: Activity,
        title: Int,
        message: Int,
        @NotNull type: MessageType = MessageType.Info,
        cancelable: Boolean = true
    ): AlertDialog {
        val mTitle = activity.getString(title)
        val mMessage = activity.getString(message)


        val builder = alertBuilder(activity, mTitle, mMessage, type, cancelable)
        // For MessageType.Neuroogle no button is added, so the dialog offers the user no button to
        // close it.
        if (type != MessageType.Neuroogle)
            builder.setPositiveButton(R.string.okay) { dialog, _ -> dialog.dismiss() }


        val dialog = builder.create()
        // An AlertDialog's buttons are only available once it is shown, so the positive button is
        // coloured inside the show listener instead of right after create().
        if (type != MessageType.Neuroogle) {
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            }
        }

        // The back key only shows a hint while the operation is running
        if (type == MessageType.Neuroogle) {
            @Suppress("DEPRECATION")
            dialog.setOnKeyListener { _, keyCode, _ ->
                when {
                    // Returning true consumes the back key so the dialog is not cancelled; every
                    // other key returns false and keeps its default handling.
                    keyCode == KeyEvent.KEYCODE_BACK -> {
                        val msg = R.string.please_wait_operation_to_complete
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                        true
                    }
                    else                             -> {
                        false
                    }
                }
            }
        }
        // Setting the owner lets code that holds only the dialog reach the activity through
        // getOwnerActivity().
        dialog.setOwnerActivity(activity)
        return dialog
    }

    /**
     * String form of the one-button dialog. Any type other than Neuroogle gets an OK button that
     * dismisses the dialog and is drawn in colorPrimary. Neuroogle gets no button, and the back
     * key shows a toast instead.
     */
    @JvmStatic
    fun alert(
        @NotNull activity: Activity,
        title: String,
        message: String,
        @NotNull type: MessageType = MessageType.Info,
        cancelable: Boolean = true
    ): AlertDialog {
        val builder = alertBuilder(activity, title, message, type, cancelable)
        if (type != MessageType.Neuroogle)
            builder.setPositiveButton(R.string.okay) { dialog, _ -> dialog.dismiss() }


        val dialog = builder.create()
        if (type != MessageType.Neuroogle) {
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            }
        }

        // The back key only shows a hint while the operation is running
        if (type == MessageType.Neuroogle) {
            @Suppress("DEPRECATION")
            dialog.setOnKeyListener { _, keyCode, _ ->
                when {
                    // The key action is not checked, so this branch runs for every back key event
                    // the dialog receives.
                    keyCode == KeyEvent.KEYCODE_BACK -> {
                        val msg = R.string.please_wait_operation_to_complete
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                        true
                    }
                    else                             -> {
                        false
                    }
                }
            }
        }
        dialog.setOwnerActivity(activity)
        return dialog
    }

    /**
     * Resolves both strings and calls the String/Boolean overload with cancelable fixed to false,
     * so neither back press nor an outside touch cancels the dialog. Closing is reported through
     * dismissListener.
     */
    fun alert(
        @NotNull activity: Activity,
        title: Int,
        message: Int,
        @NotNull type: MessageType = MessageType.Info,
        @NotNull dismissListener: OnDismissListener
    ): AlertDialog {
        val mTitle = activity.getString(title)
        val mMessage = activity.getString(message)
        val dialog = alert(activity, mTitle, mMessage, type, false)
        // The listener runs whenever the dialog closes, whether through the OK button or a
        // dismiss() call from code.
        dialog.setOnDismissListener(dismissListener)
        return dialog
    }


    fun alert(
        @NotNull activity: Activity,
        title: String,
        message: String,
        @NotNull type: MessageType = MessageType.Info,
        @NotNull dismissListener: OnDismissListener
    ): AlertDialog {
        // Same as the resource form, with String arguments; cancelable is again fixed to false
        // before the listener is attached.
        val dialog = alert(activity, title, message, type, false)
        dialog.setOnDismissListener(dismissListener)
        return dialog
    }


    /**
     * Two-button question dialog from resources; all four strings are resolved and passed
     * unchanged to the String overload.
     */
    @Suppress("unused")
    @JvmStatic
    fun alert(
        @NotNull activity: Activity,
        title: Int,
        message: Int,
        positiveTitle: Int,
        @NotNull positiveListener: DialogInterface.OnClickListener,
        @NotNull negativeTitle: Int,
        @NotNull negativeListener: DialogInterface.OnClickListener,
        cancelable: Boolean = true,
        colorizeDialogButton: ColorizeDialogButton = ColorizeDialogButton.PrimaryPositive
    ): AlertDialog {
        val mTitle = activity.getString(title)
        val mMessage = activity.getString(message)
        val mPositiveTitle = activity.getString(positiveTitle)
        val mNegativeTitle = activity.getString(negativeTitle)
        return alert(
            activity, mTitle, mMessage, mPositiveTitle, positiveListener, mNegativeTitle, negativeListener, cancelable, colorizeDialogButton)
    }


    @Suppress("unused")
    @JvmStatic
    fun alert(
        @NotNull activity: Activity,
        title: String,
        message: String,
        positiveTitle: String,
        @NotNull positiveListener: DialogInterface.OnClickListener,
        @NotNull negativeTitle: String,
        @NotNull negativeListener: DialogInterface.OnClickListener,
        cancelable: Boolean = true,
        colorizeDialogButton: ColorizeDialogButton = ColorizeDialogButton.PrimaryPositive
    ): AlertDialog {
        // The type is fixed to MessageType.Question here, so the icon and its tint always come
        // from that type whatever the caller wants.
        val builder = alertBuilder(activity, title, message,MessageType.Question, cancelable)
            .setPositiveButton(positiveTitle, positiveListener)
            .setNegativeButton(negativeTitle, negativeListener)

        val dialog = builder.create()
        dialog.setOnShowListener {
            // Only SecondaryNegative colours the negative button; PrimaryPositive or any other
            // value colours the positive one. With the default PrimaryPositive, BUTTON_POSITIVE
            // gets colorPrimary.
            dialog.getButton(if (colorizeDialogButton == ColorizeDialogButton.SecondaryNegative) DialogInterface.BUTTON_NEGATIVE else DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        }
        dialog.setOwnerActivity(activity)
        return dialog
    }

    /**
     * Like the question variant, but the caller chooses the MessageType and so the icon. The
     * strings are resolved and forwarded to the String overload with the same type.
     */
    @Suppress("unused")
    @JvmStatic
    fun alert(
        @NotNull activity: Activity,
        title: Int,
        message: Int,
        @NotNull type: MessageType,
        primaryTitle: Int,
        @NotNull primaryListener: DialogInterface.OnClickListener,
        secondTitle: Int,
        @NotNull secondListener: DialogInterface.OnClickListener,
        cancelable: Boolean = true,
        colorizeDialogButton: ColorizeDialogButton = ColorizeDialogButton.PrimaryPositive
    ): AlertDialog {
        val mTitle = activity.getString(title)
        val mMessage = activity.getString(message)
        val mPrimaryTitle = activity.getString(primaryTitle)
        val mSecondTitle = activity.getString(secondTitle)
        return alert(
            activity, mTitle, mMessage, type, mPrimaryTitle, primaryListener, mSecondTitle, secondListener, cancelable, colorizeDialogButton)
    }

    @Suppress("unused")
    fun alert(
        @NotNull activity: Activity,
        title: String,
        message: String,
        @NotNull type: MessageType,
        primaryTitle: String,
        @NotNull primaryListener: DialogInterface.OnClickListener,
        secondaryTitle: String,
        @NotNull secondaryListener: DialogInterface.OnClickListener,
        cancelable: Boolean = true,
        colorizeDialogButton: ColorizeDialogButton = ColorizeDialogButton.PrimaryPositive
    ): AlertDialog {
        // The primary button takes the positive slot and the secondary button the negative slot,
        // so Android places them as standard positive and negative buttons.
        val builder = alertBuilder(activity, title, message, type, cancelable)
            .setPositiveButton(primaryTitle, primaryListener)
            .setNegativeButton(secondaryTitle, secondaryListener)

        val dialog = builder.create()
        // Here only PrimaryPositive picks the positive button and any other value picks the
        // negative one; the ?. call skips colouring when getButton returns null.
        dialog.setOnShowListener {
            (dialog.getButton(if (colorizeDialogButton == ColorizeDialogButton.PrimaryPositive) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE))
                ?.setTextColor(
                    ContextCompat.getColor(activity, R.color.colorPrimary))
        }
        dialog.setOwnerActivity(activity)
        return dialog
    }
}
