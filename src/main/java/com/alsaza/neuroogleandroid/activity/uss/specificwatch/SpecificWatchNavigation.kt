/*
 * Holds process-wide flags asking the specific-watch list to be returned to and optionally
 * refreshed; turn sets them, reset clears both.
 */
package com.alsaza.neuroogleandroid.activity.uss.specificwatch

object SpecificWatchNavigation {
    var turnBackToList = false
        private set
    var updateList = false
        private set

    fun turn(alsoUpdate: Boolean = true) {
        this.turnBackToList = true
        this.updateList = alsoUpdate
    }

    fun reset() {
        this.turnBackToList = false
        this.updateList = false
    }

}
