// Stand-in for androidx.camera.core.UseCase of CameraX (a device camera does not run here): the
// common type of Preview and ImageAnalysis, the use cases bound to the stand-in camera (FileCamera).
package androidx.camera.core;

public abstract class UseCase {
}
