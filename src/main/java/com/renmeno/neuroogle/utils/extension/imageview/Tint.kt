package com.renmeno.neuroogle.utils.extension.imageview

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat

fun ImageView.setTint(color: Int) {
    // Treat the value as a color resource id if it resolves, otherwise as a raw color
    val id = try {
        // A value that resolves as a color resource id is resolved; any lookup failure falls back
        // to treating it as a raw ARGB color.
        ResourcesCompat.getColor(context.resources, color, null)
    } catch (e: Exception) {
        color
    }

    val tint = ColorStateList.valueOf(id)
    ImageViewCompat.setImageTintList(this, tint)
}
