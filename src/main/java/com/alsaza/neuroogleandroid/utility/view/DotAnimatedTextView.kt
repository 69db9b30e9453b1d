package com.alsaza.neuroogleandroid.utility.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows a growing row of dots, "", ".", "..", "..." and again from the start, as
 * a sign that something is still loading. It animates only while attached to a window.
 */
class DotAnimatedTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var dotCount = 0

    private val tick: Runnable = object : Runnable {
        override fun run() {
            // Cycles 0 to 3: after three dots, (3 + 1) % 4 is 0, so the text goes back to empty.
            dotCount = (dotCount + 1) % (MAX_DOTS + 1)
            text = DOT.repeat(dotCount)
            // The runnable reposts itself, so the loop stops only when removeCallbacks runs on
            // detach.
            postDelayed(this, INTERVAL)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts from empty on every attach, so a reused view never resumes mid-cycle.
        dotCount = 0
        text = ""
        postDelayed(tick, INTERVAL)
    }

    override fun onDetachedFromWindow() {
        // Removed before the superclass detaches, so no tick fires against a view without a
        // window.
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DOT = "."
        private const val MAX_DOTS = 3
        private const val INTERVAL = 500L
    }
}
