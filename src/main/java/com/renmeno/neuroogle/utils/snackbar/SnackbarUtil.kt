/*
 * Builds Material snackbars, restyled with an icon that depends on the message type. The
 * resource-id overload looks up the text through the view's context and passes it to the String
 * overload. That overload creates the snackbar and, only when DrawableUtil returns a drawable for
 * the type, tints the icon white, paints the background blue and puts the icon left of the text.
 * Neither overload calls show(), so callers must show the returned snackbar.
 */
package com.renmeno.neuroogle.utils.snackbar

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renmeno.neuroogle.utils.R
import com.renmeno.neuroogle.utils.drawable.DrawableUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.google.android.material.snackbar.Snackbar

object SnackbarUtil {

    @JvmStatic
    fun snackbar(
            view: View,
            message: Int,
            length: SnackbarLength,
            type: MessageType
    ): Snackbar {
        val msg = view.context.getString(message)
        return snackbar(view, msg, length, type)
    }

    @JvmStatic
    fun snackbar(
            view: View,
            message: String,
            length: SnackbarLength,
            type: MessageType
    ): Snackbar {
        val context = view.context
        val snackbar = Snackbar.make(view, message, length.value)
        // Without an icon for this message type the snackbar keeps its default look
        val drawable = DrawableUtil.drawable(context, type) ?: return snackbar
        val colorRes = R.color.white
        val color = ContextCompat.getColor(context, colorRes)
        // The icon is tinted before it is attached, so it takes the same white later used for the
        // text.
        DrawableUtil.tintViaColor(drawable, color)

        val snackbarView = snackbar.view.also {
            it.setBackgroundColor(ContextCompat.getColor(context, R.color.blue))
        }

        // The !! throws a NullPointerException if the Material layout has no snackbar_text view.
        val snackbarText = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.apply {
            val icon = drawable
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            val padding = R.dimen.snackbar_icon_padding_xsmall
            val padding1 = context.resources.getDimensionPixelOffset(padding)
            compoundDrawablePadding = padding1
            // Vertical centering lines the text up with the icon on its left.
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(color)
        }

        return snackbar
    }

}
