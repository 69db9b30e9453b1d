/*
 * Launches the barcode scanning activity, directly or as an Intent, and turns the returned
 * activity result back into a BarcodeResult; parse only accepts results whose request code equals
 * REQUEST_CODE.
 */
package com.renmeno.neuroogle.barcodescanner

import android.app.Activity
import android.content.Intent

import com.renmeno.neuroogle.barcodescanner.ui.BarcodeScanningActivity

object BarcodeScanner {

    const val REQUEST_CODE: Int = 64733

    fun scan(activity: Activity) {
        BarcodeScanningActivity.start(activity)
    }

    fun createIntent(activity: Activity): Intent {
        return BarcodeScanningActivity.createIntent(activity)
    }

    fun parse(requestCode: Int, resultCode: Int, data: Intent?): BarcodeResult {
        val result = BarcodeResult()

        // Any other request code or a null Intent yields the default unsuccessful result with null
        // contents; resultCode plays no part in the outcome.
        if (REQUEST_CODE != requestCode || data == null) return result

        result.success = true
        // The contents are the Intent's data URI rendered as a string.
        result.contents = data.data.toString()

        return result
    }

}
