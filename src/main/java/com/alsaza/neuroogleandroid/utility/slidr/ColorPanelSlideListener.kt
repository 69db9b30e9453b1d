package com.alsaza.neuroogleandroid.utility.slidr

import android.animation.ArgbEvaluator
import android.app.Activity
import android.os.Build

import androidx.annotation.ColorInt

import com.r0adkll.slidr.widget.SliderPanel

/**
 * Finishes the activity, without a transition, once it is slid away, and while it slides blends
 * the status bar from the primary to the secondary color. A color of -1 means not given; then the
 * status bar is left alone.
 */
internal open class ColorPanelSlideListener(
    private val activity: Activity,
    @ColorInt private val primaryColor: Int,
    @ColorInt private val secondaryColor: Int,
) : SliderPanel.OnPanelSlideListener {

    private val evaluator = ArgbEvaluator()

    override fun onStateChanged(state: Int) {}

    override fun onClosed() {
        activity.finish()
        // Called after finish, so the closing activity leaves with no exit animation; the slide
        // itself served as the transition.
        activity.overridePendingTransition(0, 0)
    }

    override fun onOpened() {}

    override fun onSlideChange(percent: Float) {
        // Window.statusBarColor exists only from Lollipop on.
        if (areColorsValid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A percent of 0 gives the primary color and 1 gives the secondary; 0.5 lands midway
            // on each ARGB channel.
            val newColor = evaluator.evaluate(percent, getPrimaryColor(), getSecondaryColor()) as Int
            activity.window.statusBarColor = newColor
        }
    }

    protected open fun getPrimaryColor(): Int = primaryColor

    protected open fun getSecondaryColor(): Int = secondaryColor

    /**
     * Opaque white, 0xFFFFFFFF, is -1 as an Int, so it also counts as not given.
     */
    protected fun areColorsValid(): Boolean = getPrimaryColor() != -1 && getSecondaryColor() != -1
}
