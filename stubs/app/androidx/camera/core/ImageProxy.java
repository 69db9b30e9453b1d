// Stand-in for androidx.camera.core.ImageProxy of CameraX (a device camera does not run here):
// one frame handed to an ImageAnalysis.Analyzer. As with CameraX, the camera delivers the next
// frame only after this one is closed.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {

    /** The frame as a YUV_420_888 image; null once the proxy is closed. */
    Image getImage();

    ImageInfo getImageInfo();

    int getWidth();

    int getHeight();

    int getFormat();

    @Override
    void close();
}
