/*
 * Callback through which the analyzer hands over a decoded barcode's raw value.
 */
package com.renmeno.neuroogle.barcodescanner.analyzer

interface ScanningResultListener {
    fun onScanned(result: String)
}
