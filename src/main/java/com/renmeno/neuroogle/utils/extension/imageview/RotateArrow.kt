/*
 * Animates an arrow icon over 250 ms, to -180 degrees when open, otherwise back to 0.
 */
package com.renmeno.neuroogle.utils.extension.imageview

import android.widget.ImageView

fun ImageView.rotateArrow(open: Boolean) {
    val rotationDegree = if (open) -180f else 0f
    animate()
        .setDuration(250)
        .rotation(rotationDegree)
        .start()
}
