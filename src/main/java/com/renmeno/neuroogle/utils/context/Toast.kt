/*
 * Shows long toasts from text or a string resource, with a red variant for errors.
 */
package com.renmeno.neuroogle.utils.context

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.renmeno.neuroogle.utils.R

fun Context.toast(text: String, type: EnToastType = EnToastType.Info, length: Int = Toast.LENGTH_LONG) {
    val toast = Toast.makeText(this, text, length);
    if (type == EnToastType.Error) {
        // Styling goes through the toast's view, which may be null; the ?. calls then leave the
        // default look.
        val v = toast.view?.findViewById<TextView>(android.R.id.message)
        v?.setTextColor(Color.WHITE)
        v?.gravity = Gravity.CENTER
        toast.view?.setBackgroundColor(ContextCompat.getColor(this, R.color.red_light))
    }
    toast.show()
}

fun Context.toast(text: Int, type: EnToastType = EnToastType.Info, length: Int = Toast.LENGTH_LONG) {
    // Resolves the resource id and then delegates, so both overloads style alike.
    val message = this.getString(text)
    this.toast(message, type, length)
}
