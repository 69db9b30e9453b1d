package com.alsaza.neuroogleandroid.utility.slidr

import android.app.Activity

import com.r0adkll.slidr.model.SlidrConfig

/**
 * Takes the status bar colors from the config and reports every slide event to the config's
 * listener. A listener whose onSlideClosed returns true keeps the activity from finishing.
 */
internal class ConfigPanelSlideListener(
    activity: Activity,
    private val config: SlidrConfig,
) : ColorPanelSlideListener(activity, -1, -1) {

    override fun onStateChanged(state: Int) {
        config.listener?.onSlideStateChanged(state)
    }

    override fun onClosed() {
        // Returning true leaves the activity open; false or no listener finishes it through the
        // superclass.
        if (config.listener?.onSlideClosed() == true) return
        super.onClosed()
    }

    override fun onOpened() {
        config.listener?.onSlideOpened()
    }

    override fun onSlideChange(percent: Float) {
        // The status bar color updates before the listener hears the new percent.
        super.onSlideChange(percent)
        config.listener?.onSlideChange(percent)
    }

    /**
     * Read on every slide, so both overrides replace the -1 given to the superclass, which is
     * never used.
     */
    override fun getPrimaryColor(): Int = config.primaryColor

    override fun getSecondaryColor(): Int = config.secondaryColor
}
