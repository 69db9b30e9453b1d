// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanner of ML Kit (its recognizer is native
// code for phones and does not run here); BarcodeScanning.getClient() gives one that decodes with
// ZXing.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface BarcodeScanner extends Closeable {

    /** The barcodes found in the image (an empty list when none), completed off the caller's thread. */
    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();
}
