// Stand-in for androidx.camera.core.Preview of CameraX (a device camera does not run here). The
// stand-in camera (FileCamera) shows each frame it delivers on the surface provider set here,
// on the main thread. Unlike CameraX, whose SurfaceProvider is handed a SurfaceRequest, the
// stand-in's SurfaceProvider is handed the frame bitmap itself (PreviewView supplies one).
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {

    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    volatile SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
