/*
 * Turns flings on a view into four-way swipe events. onTouch feeds every MotionEvent to a
 * GestureDetector whose inner listener measures each fling and picks horizontal or vertical by the
 * larger offset. When both distance and speed pass their thresholds, it calls the Delegate first
 * and then the matching open method, which subclasses may override.
 */
package com.renmeno.neuroogle.utils.view

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import java.lang.ref.WeakReference
import kotlin.math.abs

open class OnSwipeTouchListener(context: Context, private val delegate: Delegate? = null) : View.OnTouchListener {
    private val weakContext = WeakReference(context)
    private val gestureDetector: GestureDetector

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true claims the down event, so onTouch returns true and the view keeps
         * receiving the rest of the gesture that onFling needs.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            try {
                // A null e1 throws inside the try, so the exception is logged and the fling
                // reports false.
                val diffY = e2.y - e1!!.y
                val diffX = e2.x - e1.x
                // Example: diffX = 150, diffY = 40 and velocityX = 300 pass both thresholds, and
                // because diffX is positive this is a right swipe. When the absolute offsets are
                // equal, the vertical branch is tested instead.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            delegate?.onSwipeRight()
                            onSwipeRight()
                        } else {
                            delegate?.onSwipeLeft()
                            onSwipeLeft()
                        }
                        result = true
                    }
                } else if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        delegate?.onSwipeBottom()
                        onSwipeBottom()
                    } else {
                        delegate?.onSwipeTop()
                        onSwipeTop()
                    }
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                Log.e("OnSwipeTouchListener", "onFling: exception: " + exception.message)
            }
            return result
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Calling performClick on release lets the view's click handling still run, even
            // though touches go through this listener.
            v.performClick()
        }
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {
        Log.d("OnSwipeTouchListener", "onSwipeRight: ")
    }

    open fun onSwipeLeft() {
        Log.d("OnSwipeTouchListener", "onSwipeLeft: ")
    }

    open fun onSwipeTop() {
        Log.d("OnSwipeTouchListener", "onSwipeTop: ")
    }

    open fun onSwipeBottom() {
        Log.d("OnSwipeTouchListener", "onSwipeBottom: ")
    }

    interface Delegate {
        fun onSwipeRight()
        fun onSwipeLeft()
        fun onSwipeTop()
        fun onSwipeBottom()
    }

    companion object {
        private const val TAG = "OnSwipeTouchListener"
        private const val SWIPE_THRESHOLD = 100
        /**
         * Distance is in pixels and velocity in pixels per second, and both are compared with a
         * strict greater-than.
         */
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }
}
