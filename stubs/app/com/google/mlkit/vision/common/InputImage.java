// Stand-in for com.google.mlkit.vision.common.InputImage of ML Kit (its recognizer is native code
// for phones and does not run here): a camera frame given to the stand-in recognizer
// (com.google.mlkit.vision.barcode.BarcodeScanning), which reads the frame's Y plane.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {

    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    /** A YUV_420_888 camera frame; rotationDegrees is 0, 90, 180 or 270, as with ML Kit. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        // Any multiple of 90, such as 360 or -90, passes here; ML Kit accepts only 0, 90, 180 and
        // 270.
        if (rotationDegrees % 90 != 0) throw new IllegalArgumentException("Invalid rotation: " + rotationDegrees);
        return new InputImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getWidth() {
        return mediaImage.getWidth();
    }

    public int getHeight() {
        return mediaImage.getHeight();
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
