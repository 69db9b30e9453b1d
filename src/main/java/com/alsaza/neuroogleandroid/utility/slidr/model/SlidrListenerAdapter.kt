package com.alsaza.neuroogleandroid.utility.slidr.model

/**
 * A simple implementation of the [SlidrListener] interface with empty methods.
 */
class SlidrListenerAdapter : SlidrListener {
    override fun onSlideOpened() {}
    /**
     * Returning false prevents the default kill action when the panel closes.
     */
    override fun onSlideClosed(): Boolean {
        return false
    }

    override fun onSlideChange(percent: Float) {}
    override fun onSlideStateChanged(state: Int) {}
}
