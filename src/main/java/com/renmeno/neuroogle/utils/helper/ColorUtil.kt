package com.renmeno.neuroogle.utils.helper

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.renmeno.neuroogle.utils.R
import com.renmeno.neuroogle.utils.enums.MessageContainer
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.MessageType.*
import kotlin.jvm.JvmStatic

object ColorUtil {

    @ColorInt
    private const val GREEN = 0xFF4CAF50.toInt()

    @ColorInt
    private const val AMBER = 0xFFFFA000.toInt()

    /**
     * Color for the icon of a message of the given type. A snackbar draws on the blue background
     * of SnackbarUtil, so there every type is white; in a dialog each type has its own color.
     */
    @JvmStatic
    @ColorInt
    fun color(context: Context, type: MessageType, container: MessageContainer): Int {
        if (container == MessageContainer.Snackbar)
            return ContextCompat.getColor(context, R.color.white)
        return when (type) {
            Info -> ContextCompat.getColor(context, R.color.blue)
            Question -> ContextCompat.getColor(context, R.color.colorPrimary)
            Success, ValidLicense -> GREEN
            Warning -> AMBER
            Fail, InvalidLicense -> ContextCompat.getColor(context, R.color.red_light)
            Neuroogle -> ContextCompat.getColor(context, R.color.colorNeuroogle)
        }
    }
}
