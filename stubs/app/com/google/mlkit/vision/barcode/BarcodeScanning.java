// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning of ML Kit (its recognizer is native
// code for phones and does not run here). getClient() gives a scanner that decodes the frame's
// luminance (the Y plane of the InputImage's YUV_420_888 image) with ZXing core, all formats,
// trying harder, on a background thread; it finds at most one barcode per frame. The listeners of
// the returned Task run on the main thread unless given an executor, as with ML Kit.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BarcodeScanning {

    private static final ExecutorService DETECTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stand-in barcode detector");
        t.setDaemon(true);
        return t;
    });

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new ZXingBarcodeScanner();
    }

    private static final class ZXingBarcodeScanner implements BarcodeScanner {

        /**
         * Unlike ML Kit, which uses the InputImage's rotation to orient the frame before
         * detection, this stub never reads getRotationDegrees and decodes the Y plane as stored.
         */
        @Override
        @SuppressWarnings("deprecation")
        public Task<List<Barcode>> process(InputImage image) {
            byte[] luminance = luminance(image.getMediaImage());
            int width = image.getWidth();
            int height = image.getHeight();
            return Tasks.call(DETECTOR, () -> detect(luminance, width, height));
        }

        /**
         * An empty body: ML Kit's close() releases the detector, but this stub keeps decoding
         * after close and never shuts down the shared DETECTOR thread.
         */
        @Override
        public void close() {
        }

        private static byte[] luminance(Image image) {
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer().duplicate();
            int width = image.getWidth();
            int height = image.getHeight();
            int rowStride = plane.getRowStride();
            int pixelStride = plane.getPixelStride();
            byte[] y = new byte[width * height];
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    y[row * width + column] = buffer.get(row * rowStride + column * pixelStride);
                }
            }
            return y;
        }

        private static List<Barcode> detect(byte[] luminance, int width, int height) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            Result result;
            try {
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            } catch (ReaderException notFound) {
                return Collections.emptyList();
            }
            ParsedResult parsed = ResultParser.parseResult(result);
            return Collections.singletonList(new Barcode(format(result.getBarcodeFormat()), valueType(parsed),
                    result.getText(), result.getRawBytes(), parsed.getDisplayResult()));
        }

        private static int format(BarcodeFormat format) {
            switch (format) {
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case ITF: return Barcode.FORMAT_ITF;
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case AZTEC: return Barcode.FORMAT_AZTEC;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }

        private static int valueType(ParsedResult parsed) {
            switch (parsed.getType()) {
                case ADDRESSBOOK: return Barcode.TYPE_CONTACT_INFO;
                case EMAIL_ADDRESS: return Barcode.TYPE_EMAIL;
                case ISBN: return Barcode.TYPE_ISBN;
                case TEL: return Barcode.TYPE_PHONE;
                case PRODUCT: return Barcode.TYPE_PRODUCT;
                case SMS: return Barcode.TYPE_SMS;
                case TEXT: return Barcode.TYPE_TEXT;
                case URI: return Barcode.TYPE_URL;
                case WIFI: return Barcode.TYPE_WIFI;
                case GEO: return Barcode.TYPE_GEO;
                case CALENDAR: return Barcode.TYPE_CALENDAR_EVENT;
                default: return Barcode.TYPE_UNKNOWN;
            }
        }
    }
}
