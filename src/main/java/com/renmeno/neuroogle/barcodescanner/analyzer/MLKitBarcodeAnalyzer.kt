/*
 * Camera frame analyzer that runs ML Kit barcode detection on each frame and reports the first
 * decoded raw value to a ScanningResultListener. The isScanning flag is shared between analyze and
 * the asynchronous success and failure callbacks, so only one frame is being processed at a time
 * and frames arriving meanwhile are closed at once. Each branch shown closes the ImageProxy when
 * it is done with it.
 */
package com.renmeno.neuroogle.barcodescanner.analyzer

import android.util.Log

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class MLKitBarcodeAnalyzer constructor(
    private val listener: ScanningResultListener
) : ImageAnalysis.Analyzer {

    companion object {
        private const val TAG = "MLKitBarcodeAnalyzer"
    }

    /**
     * Set just before process() and cleared in both callbacks; while true, incoming frames are
     * dropped.
     */
    private var isScanning = false

    override fun analyze(imageProxy: ImageProxy) {

        // A proxy whose image is null is closed without analysis.
        imageProxy.image?.let { imageFromCamera ->

            // Skip frames while a previous one is still being processed
            if (isScanning) {
                imageProxy.close()
                return
            }

            val inputImage =
                InputImage.fromMediaImage(imageFromCamera, imageProxy.imageInfo.rotationDegrees)

            val scanner = BarcodeScanning.getClient()

            isScanning = true
            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->

                    barcodes.forEach { barcode ->
                        Log.d(TAG, "analyze: Barcode:\n${barcode.getLogString()}".trimIndent())
                    }

                    // Only the first detected barcode is reported, and only if it has a raw value;
                    // an empty result list reports nothing.
                    barcodes.firstOrNull()?.let { barcode ->
                        barcode.rawValue?.let { rawValue ->
                            Log.d(TAG, "analyze: Raw value: $rawValue")
                            listener.onScanned(rawValue)
                        }
                    }

                    isScanning = false
                    imageProxy.close()
                }
                .addOnFailureListener {
                    isScanning = false
                    imageProxy.close()
                }

        } ?: imageProxy.close()
    }
}
