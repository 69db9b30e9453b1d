// Stand-in for the device camera behind CameraX (no camera runs here); not a CameraX class.
// It films a still picture: the image file (PNG, JPEG, ...) named by the system property
// "camera.image" (an absolute path), read afresh for every frame, so a run or a test may set or
// change it at any time; while the property is unset or the file unreadable, the camera delivers
// nothing, like a camera pointed at nothing. About ten frames a second, each shown on the bound
// Preview (main thread) and handed to the bound ImageAnalysis as a YUV_420_888 frame (the
// picture's luminance in the Y plane, neutral chroma), rotation 0. Decoding the file needs
// real pixels: under Robolectric, the NATIVE graphics mode (@GraphicsMode(NATIVE)).
// ProcessCameraProvider starts and stops it with the lifecycle it is bound to.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Executor;

public final class FileCamera implements Camera, CameraControl, CameraInfo {

    /** The system property naming the image file the camera films. */
    public static final String PROPERTY = "camera.image";

    private static final String TAG = "FileCamera";

    private static final long FRAME_INTERVAL_MS = 100;

    private final List<UseCase> useCases;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Thread thread;

    private String framePath;
    private long frameModified;
    private Bitmap frameBitmap;

    public FileCamera(List<UseCase> useCases) {
        this.useCases = useCases;
    }

    public synchronized void start() {
        if (thread != null) return;
        thread = new Thread(this::film, "stand-in camera");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (thread == null) return;
        thread.interrupt();
        thread = null;
    }

    private synchronized boolean filming(Thread t) {
        return thread == t && !t.isInterrupted();
    }

    private void film() {
        Thread self = Thread.currentThread();
        while (filming(self)) {
            Bitmap picture = picture();
            if (picture != null) {
                for (UseCase useCase : useCases) {
                    if (useCase instanceof Preview) show((Preview) useCase, picture);
                }
                for (UseCase useCase : useCases) {
                    if (useCase instanceof ImageAnalysis) analyze((ImageAnalysis) useCase, picture, self);
                }
            }
            SystemClock.sleep(FRAME_INTERVAL_MS);
        }
    }

    private void show(Preview preview, Bitmap picture) {
        Preview.SurfaceProvider provider = preview.surfaceProvider;
        if (provider != null) main.post(() -> provider.onFrame(picture));
    }

    /** Hands one frame to the analyzer and waits until it is closed (or the camera stops). */
    private void analyze(ImageAnalysis analysis, Bitmap picture, Thread self) {
        Executor executor = analysis.executor;
        ImageAnalysis.Analyzer analyzer = analysis.analyzer;
        if (executor == null || analyzer == null) return;
        FrameProxy frame = new FrameProxy(FrameImage.of(picture, SystemClock.elapsedRealtimeNanos()));
        try {
            executor.execute(() -> analyzer.analyze(frame));
        } catch (RuntimeException rejected) {
            return;
        }
        frame.awaitClose(() -> filming(self));
    }

    /** The picture of the named file, decoded again only when the name or the file changes. */
    private Bitmap picture() {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty()) return null;
        File file = new File(path);
        if (!file.isFile()) return null;
        if (!path.equals(framePath) || file.lastModified() != frameModified || frameBitmap == null) {
            framePath = path;
            frameModified = file.lastModified();
            try {
                byte[] bytes = read(file);
                frameBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "picture: cannot read " + path, e);
                frameBitmap = null;
            }
        }
        return frameBitmap;
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public boolean hasFlashUnit() {
        return false;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        ResolvableFuture<Void> future = ResolvableFuture.create();
        future.setException(new IllegalStateException("No flash unit"));
        return future;
    }

    private static final class FrameProxy implements ImageProxy, ImageInfo {
        private final FrameImage image;
        private boolean closed;

        FrameProxy(FrameImage image) {
            this.image = image;
        }

        @Override
        public synchronized FrameImage getImage() {
            return closed ? null : image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            // Always 0 here, while CameraX derives it from the sensor orientation and the target
            // rotation.
            return 0;
        }

        @Override
        public long getTimestamp() {
            return image.getTimestamp();
        }

        @Override
        public int getWidth() {
            return image.getWidth();
        }

        @Override
        public int getHeight() {
            return image.getHeight();
        }

        @Override
        public int getFormat() {
            return image.getFormat();
        }

        @Override
        public synchronized void close() {
            closed = true;
            notifyAll();
        }

        synchronized void awaitClose(java.util.function.BooleanSupplier filming) {
            while (!closed && filming.getAsBoolean()) {
                try {
                    wait(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
