// Stand-in for androidx.camera.core.Camera of CameraX (a device camera does not run here): what
// ProcessCameraProvider.bindToLifecycle returns (a FileCamera).
package androidx.camera.core;

public interface Camera {

    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
