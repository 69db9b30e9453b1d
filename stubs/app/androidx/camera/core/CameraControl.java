// Stand-in for androidx.camera.core.CameraControl of CameraX (a device camera does not run here).
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {

    /** Fails on a camera without a flash unit, as with CameraX. */
    ListenableFuture<Void> enableTorch(boolean torch);
}
