/*
 * Set of counters, each an Int that defaults to zero.
 */
package com.alsaza.neuroogleandroid.model.localpc

class MobileStats(
    var certain: Int = 0,
    var mobile: Int = 0,
    var baby: Int = 0,
    var child: Int = 0,
    var pregnant: Int = 0,
    var woman: Int = 0,
    var fertile: Int = 0,
    var old: Int = 0
)
