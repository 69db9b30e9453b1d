/*
 * Tells color resource ids from raw color values.
 */
package com.renmeno.neuroogle.utils.extension.resource

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat

private const val TAG = "Exist"
fun isResource(context: Context, resId: Int): Boolean {
    return try {
        // getResourceName throws for an id that names no resource, so the catch returns false.
        context.resources.getResourceName(resId) != null
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e(TAG, "isResource: exception: ", e)
        false
    }
}

fun Context.getColorValue(color: Int): Int {
    // An id that resolves is looked up as a color; any other value passes through unchanged.
    return if (isResource(this, color))
        ContextCompat.getColor(this, color)
    else
        color
}
