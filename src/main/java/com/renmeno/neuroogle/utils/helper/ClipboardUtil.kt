package com.renmeno.neuroogle.utils.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import com.renmeno.neuroogle.utils.context.toast
import kotlin.jvm.JvmStatic

object ClipboardUtil {
    private const val TAG = "ClipboardUtil"

    /**
     * Puts the text on the clipboard as plain text, labelled with the message, then shows the
     * message as a toast. A null text is copied as an empty string.
     */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String?, @StringRes message: Int) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(context.getString(message), text ?: "")
            clipboard.setPrimaryClip(clip)
            context.toast(message)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "copyToClipboard: exception: ", e)
        }
    }
}
