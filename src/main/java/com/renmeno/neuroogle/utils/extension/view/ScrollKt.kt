/*
 * Smooth-scrolls a NestedScrollView to a descendant's top, found by adding each left and top from
 * the view up to the scroll view. If scrollIfNotVisible is true, it scrolls only when
 * visibleOnScreen reports the view hidden.
 */
package com.renmeno.neuroogle.utils.extension.view

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.core.widget.NestedScrollView

fun View.scrollTo(scroll: NestedScrollView, scrollIfNotVisible: Boolean = true) {
    if ((scrollIfNotVisible && !visibleOnScreen(scroll)) || !scrollIfNotVisible) {
        val point = Point()
        getDeepChildOffset(scroll, parent, this, point)
        scroll.smoothScrollTo(0, point.y)
    }
}

private fun getDeepChildOffset(mainParent: ViewGroup, parent: ViewParent, child: View, accumulatedOffset: Point) {
    // Throws ClassCastException if the chain reaches a non-ViewGroup parent before mainParent.
    val parentGroup = parent as ViewGroup
    accumulatedOffset.x += child.left
    accumulatedOffset.y += child.top
    if (parentGroup == mainParent) {
        return
    }
    getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
}
