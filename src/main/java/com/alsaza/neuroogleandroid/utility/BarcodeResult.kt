/*
 * Scan outcome: a success flag and the scanned text, false and null by default.
 */
package com.alsaza.neuroogleandroid.utility

data class BarcodeResult constructor(
    var success: Boolean = false,
    var contents: String? = null
)
