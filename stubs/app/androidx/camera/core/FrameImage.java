// Part of the stand-in device camera (FileCamera; no camera runs here), not a CameraX class: a
// frame as the android.media.Image a camera yields, in YUV_420_888: the Y plane holds the
// picture's luminance (BT.601), the U and V planes (half size) neutral chroma.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Unlike android.media.Image, this frame stays readable after close(): close does nothing and
 * getPlanes keeps returning the planes, where the platform frees the buffers and later calls throw
 * IllegalStateException.
 */
final class FrameImage extends Image {

    private final int width;
    private final int height;
    private final long timestamp;
    private final Plane[] planes;

    private FrameImage(int width, int height, long timestamp, Plane[] planes) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.planes = planes;
    }

    static FrameImage of(Bitmap picture, long timestamp) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] argb = new int[width * height];
        picture.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height];
        for (int i = 0; i < argb.length; i++) {
            int r = (argb[i] >> 16) & 0xff, g = (argb[i] >> 8) & 0xff, b = argb[i] & 0xff;
            y[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
        }
        int chromaWidth = (width + 1) / 2;
        byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
        Arrays.fill(chroma, (byte) 128);
        return new FrameImage(width, height, timestamp, new Plane[]{
                new FramePlane(y, width), new FramePlane(chroma.clone(), chromaWidth), new FramePlane(chroma, chromaWidth)});
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return planes;
    }

    @Override
    public void close() {
    }

    private static final class FramePlane extends Plane {
        private final byte[] data;
        private final int rowStride;

        FramePlane(byte[] data, int rowStride) {
            this.data = data;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(data).asReadOnlyBuffer();
        }
    }
}
