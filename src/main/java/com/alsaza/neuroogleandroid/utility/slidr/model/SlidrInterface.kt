package com.alsaza.neuroogleandroid.utility.slidr.model

/**
 * Returned by Slidr.attach and Slidr.replace to lock or unlock sliding.
 */
interface SlidrInterface {
    /**
     * Lock the panel in an open position. As this is called, the panel will slide out/in as
     * necessary. It will then be locked and the panel won't slide if swiped to the edge.
     */
    fun lock()

    /** Unlock the panel  */
    fun unlock()
}
