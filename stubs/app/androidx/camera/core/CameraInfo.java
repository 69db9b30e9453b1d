// Stand-in for androidx.camera.core.CameraInfo of CameraX (a device camera does not run here).
package androidx.camera.core;

public interface CameraInfo {

    /** The stand-in camera (FileCamera) has no flash. */
    boolean hasFlashUnit();
}
