/*
 * Turns required and done counts, given as strings, into a whole-number percentage, a "%N" label
 * and a color resource.
 */
package com.alsaza.neuroogleandroid.model.uss.kds

import com.renmeno.neuroogle.utils.extension.string.isNotEmptyAndNotEqualsToNull
import com.alsaza.neuroogleandroid.R

class PerformanceReport(val header: String, val required: String, val done: String) {

    private val percentage: Int
        get() {
            val hasParamsEmpty = required.isEmpty() || done.isEmpty()
            val hasParamsZero = required == "0" || done == "0"

            return if (hasParamsEmpty || hasParamsZero) 0 else ((done.toDouble() / required.toDouble()) * 100).toInt()
        }

    val repPercentage: String
        get() = "%${percentage}"

    // Below 93% red, 93-99% yellow, 100% and above primary; no target at all shows the default text color
    val percentageColorRes: Int
        get() {
            return when {
                // Truncation also lands here: done "1" of required "300" is 0.33, so 0.
                percentage == 0 -> {
                    if (required.isNotEmptyAndNotEqualsToNull())
                        R.color.red_light
                    else
                        R.color.defaultTextColor
                }
                percentage >= 93 -> {
                    if (percentage < 100)
                        R.color.darkYellow
                    else
                        R.color.colorPrimary
                }
                else -> {
                    R.color.red_light
                }
            }
        }
}
