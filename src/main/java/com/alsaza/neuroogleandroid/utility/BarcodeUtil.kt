/*
 * Starts barcode scans and reads their results. It uses the BarcodeScanner library on Lollipop and
 * later and ZXing's IntentIntegrator below that. scan launches the scanner itself, and
 * createIntent returns an intent for the caller to launch. parse turns the returned result code
 * and data into a BarcodeResult.
 */
package com.alsaza.neuroogleandroid.utility

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.renmeno.neuroogle.barcodescanner.BarcodeScanner
import com.alsaza.neuroogleandroid.R
import com.google.zxing.integration.android.IntentIntegrator

object BarcodeUtil {

    const val TAG = "BarcodeUtil"

    fun scan(
        activity: Activity,
        types: Collection<String>? = listOf(IntentIntegrator.QR_CODE)
    ) {
        // The types argument only reaches the IntentIntegrator path; BarcodeScanner ignores it.
        // The older path uses camera 0, unlocked orientation, no beep, no saved image, and the app
        // name as its prompt.
        if (atLeastLollipop)
            BarcodeScanner.scan(activity)
        else
            IntentIntegrator(activity)
                .setDesiredBarcodeFormats(types)
                .setCameraId(0)
                .setOrientationLocked(false)
                .setBeepEnabled(false)
                .setBarcodeImageEnabled(false)
                .setPrompt(activity.getString(R.string.app_name))
                .initiateScan()
    }

    fun createIntent(
        activity: Activity,
        types: Collection<String>? = listOf(IntentIntegrator.QR_CODE)
    ): Intent {
        return if (atLeastLollipop)
            BarcodeScanner.createIntent(activity)
        else
            IntentIntegrator(activity)
                .setDesiredBarcodeFormats(types)
                .setCameraId(0)
                .setOrientationLocked(false)
                .setBeepEnabled(false)
                .setBarcodeImageEnabled(false)
                .setPrompt(activity.getString(R.string.app_name))
                .createScanIntent()
    }

    /**
     * There is no request code parameter; the code is picked by the same SDK check as scan.
     * Callers must pass only results from scan or createIntent.
     */
    fun parse(resultCode: Int, data: Intent?): BarcodeResult {
        val result = BarcodeResult()

        // request code used by the barcode scanner library
        val requestCode = if (atLeastLollipop)
            BarcodeScanner.REQUEST_CODE
        else
            IntentIntegrator.REQUEST_CODE
        // IntentIntegrator returns null when the request code is not its own. Both parsers run,
        // and a non-null ZXing result wins.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        val scannerResult = BarcodeScanner.parse(requestCode, resultCode, data)

        if (scanResult != null) {//EXTERNAL BARCODE SCANNER APP CALLBACK
            val format = scanResult.formatName
            val errorCorrectionLevel = scanResult.errorCorrectionLevel

            if (format != null && errorCorrectionLevel != null) { //format/error correction level returned
                Log.d(
                    TAG, "parse:" +
                            "\nCODE DateFormat: " + format +
                            "\nError Correction Level: " + errorCorrectionLevel
                )
            } else if (scanResult.formatName != null) { //format only returned
                Log.d(TAG, "parse: CODE DateFormat: $format")
            } else if (scanResult.errorCorrectionLevel != null) { //error correction level only returned
                Log.d(TAG, "parse: Error Correction Level: $errorCorrectionLevel")
            }

            // Here success only means ZXing returned a result; contents can still be null.
            result.success = true
            result.contents = scanResult.contents
        } else if (scannerResult.success) {//BARCODE SCANNER LIBRARY CALLBACK
            result.success = true
            result.contents = scannerResult.contents
        }

        // If neither parser produced a result, success stays false and contents null.
        return result
    }
}
