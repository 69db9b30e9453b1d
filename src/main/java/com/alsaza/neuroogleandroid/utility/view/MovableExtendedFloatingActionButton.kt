package com.alsaza.neuroogleandroid.utility.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import kotlin.math.abs

/**
 * An extended floating action button the user can drag anywhere inside its parent, short of the
 * button's margins. A touch that moves less than the touch slop is still a click or a long click;
 * once it moves further it is a drag, and neither click follows.
 */
class MovableExtendedFloatingActionButton : ExtendedFloatingActionButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The touch slop, in pixels for this display, is the distance a finger may move and still
     * count as a press.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downRawX = 0f
    private var downRawY = 0f
    private var dX = 0f
    private var dY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                // The offset from finger to button stays fixed during the drag. For example, if x
                // is 100 and rawX is 250, dX is -150, so a finger at rawX 300 puts the button at x
                // 150.
                dX = x - downRawX
                dY = y - downRawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging &&
                    (abs(event.rawX - downRawX) > touchSlop || abs(event.rawY - downRawY) > touchSlop)
                ) {
                    dragging = true
                    // Cancels the pending press, so the drag ends without a click or long click.
                    val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                    // Keeps parents such as scrolling containers from taking over the gesture once
                    // a drag has started.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    moveTo(event.rawX + dX, event.rawY + dY)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    // Consumed here, so the superclass never sees the up event and fires no click
                    // after a drag.
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    // Keeps the whole button, with its margins, inside the parent.
    private fun moveTo(newX: Float, newY: Float) {
        val parentView = parent as? View ?: return
        val margins = layoutParams as? ViewGroup.MarginLayoutParams
        val minX = (margins?.leftMargin ?: 0).toFloat()
        // For example, a parent 1080 wide with a button 300 wide and a right margin of 16 gives a
        // maxX of 764.
        val maxX = (parentView.width - width - (margins?.rightMargin ?: 0)).toFloat()
        val minY = (margins?.topMargin ?: 0).toFloat()
        val maxY = (parentView.height - height - (margins?.bottomMargin ?: 0)).toFloat()
        // coerceIn throws when max is below min, for example when the parent is narrower than the
        // button plus its margins. coerceAtLeast prevents that, and then the button sits at the
        // minimum. Setting x and y moves the button by translation, so a later layout pass does
        // not undo the drag.
        x = newX.coerceIn(minX, maxX.coerceAtLeast(minX))
        y = newY.coerceIn(minY, maxY.coerceAtLeast(minY))
    }
}
