package com.alsaza.neuroogleandroid.utility.slidr.model

/**
 * Slide event callbacks. SlidrListenerAdapter gives empty defaults so a caller overrides only what
 * it needs.
 */
interface SlidrListener {
    /**
     * The panel has been slid open.
     */
    fun onSlideOpened()

    /**
     * The panel has been slid closed.
     *
     * @return true to kill, false to prevent default kill action.
     */
    fun onSlideClosed(): Boolean

    /**
     * Notifies that the view is being slid from one state to another.
     *
     * @param percent a value between 0 and 1, being the level from panel open to panel closed.
     */
    fun onSlideChange(percent: Float)

    /**
     * Notifies that the view has changed state. Use this as a lock mechanism and prevent slidr from
     * being closed.
     *
     * @param state The new state of the panel.
     */
    fun onSlideStateChanged(state: Int)
}
