/*
 * Mutable holder pairing a count with a month and year, each defaulting to zero.
 */
package com.alsaza.neuroogleandroid.model.uss.specificwatch

class SpecificWatchStats {
    @JvmField var count: Int = 0
    @JvmField var month: Int = 0
    @JvmField var year: Int = 0
}
