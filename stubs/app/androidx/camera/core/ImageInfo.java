// Stand-in for androidx.camera.core.ImageInfo of CameraX (a device camera does not run here).
package androidx.camera.core;

public interface ImageInfo {

    /** How far the frame must be turned clockwise to be upright. */
    int getRotationDegrees();

    long getTimestamp();
}
