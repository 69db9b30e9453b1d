/*
 * Maps visible onto visibility: true sets VISIBLE, false sets GONE, and INVISIBLE reads as false.
 */
package com.renmeno.neuroogle.utils.extension.view

import android.graphics.Rect
import android.view.View

import androidx.core.widget.NestedScrollView

var View.visible: Boolean
    get() {
        return visibility == View.VISIBLE
    }
    set(value) {
        visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

fun View.show() {
    visible = true
}

fun View.hide() {
    visible = false
}

fun View.visibleOnScreen(scroll: NestedScrollView): Boolean {
    val scrollBounds = Rect()
    scroll.getHitRect(scrollBounds)
    // Partly visible counts as visible, since getLocalVisibleRect is true for any visible part.
    return getLocalVisibleRect(scrollBounds)
}
