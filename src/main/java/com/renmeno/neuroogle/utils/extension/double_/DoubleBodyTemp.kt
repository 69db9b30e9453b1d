/*
 * Formats a Double with at least two integer digits and one decimal, so 5.0 becomes "05.0".
 */
package com.renmeno.neuroogle.utils.extension.double_

import java.text.DecimalFormat

fun Double.toBodyTempString(): String {

    val decimalFormat = DecimalFormat("00.0")

    return decimalFormat.format(this)
}
