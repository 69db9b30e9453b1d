/*
 * Holds a scan outcome: whether it succeeded and the scanned text.
 */
package com.renmeno.neuroogle.barcodescanner

data class BarcodeResult(var success: Boolean = false, var contents: String? = null)
