/*
 * Picks a light or a dark colour resource according to ThemeUtil.dark, and dynamicColor turns the
 * chosen id into a colour value through ContextCompat.
 */
package com.alsaza.neuroogleandroid.utility

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic

object ColorUtil {

    @JvmStatic
    fun dynamicRes(context: Context? = null, @ColorRes light: Int, @ColorRes dark: Int): Int {
        return if (ThemeUtil.dark(context)) dark else light
    }

    @JvmStatic
    fun dynamicColor(context: Context, @ColorRes light: Int, @ColorRes dark: Int): Int {
        val colorRes: Int = dynamicRes(context, light, dark)
        return ContextCompat.getColor(context, colorRes)
    }
}
