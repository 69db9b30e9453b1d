// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider of CameraX (a device camera does
// not run here). It binds the use cases to the stand-in camera, androidx.camera.core.FileCamera,
// which films the image file named by the system property "camera.image" (see FileCamera), and
// runs that camera while the lifecycle it is bound to is at least STARTED, as CameraX does.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FileCamera;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<Binding> bindings = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    /** Must be called on the main thread, as with CameraX. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        // The selector is ignored and the thread is not checked. CameraX throws off the main
        // thread and when no camera matches the selector.
        Binding binding = new Binding(lifecycleOwner.getLifecycle(), new FileCamera(new ArrayList<>(Arrays.asList(useCases))));
        synchronized (bindings) {
            bindings.add(binding);
        }
        binding.lifecycle.addObserver(binding);
        return binding.camera;
    }

    public void unbindAll() {
        List<Binding> all;
        synchronized (bindings) {
            all = new ArrayList<>(bindings);
            bindings.clear();
        }
        for (Binding binding : all) binding.unbind();
    }

    private final class Binding implements LifecycleEventObserver {
        final Lifecycle lifecycle;
        final FileCamera camera;

        Binding(Lifecycle lifecycle, FileCamera camera) {
            this.lifecycle = lifecycle;
            this.camera = camera;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) camera.start();
            else if (event == Lifecycle.Event.ON_STOP) camera.stop();
            else if (event == Lifecycle.Event.ON_DESTROY) {
                synchronized (bindings) {
                    bindings.remove(this);
                }
                unbind();
            }
        }

        void unbind() {
            camera.stop();
            lifecycle.removeObserver(this);
        }
    }
}
