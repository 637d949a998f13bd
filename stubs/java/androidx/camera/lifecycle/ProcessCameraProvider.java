// Stand-in for CameraX camera-lifecycle (not served at the versions tried): binds use cases to a
// lifecycle; the provider is ready at once.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> mBound = new ArrayList<>();
    private CameraSelector mCameraSelector;

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return INSTANCE;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return INSTANCE;
            }
        };
    }

    /**
     * The lifecycle owner is ignored and nothing is returned, whereas CameraX ties the use cases
     * to that lifecycle and returns the bound Camera.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        mCameraSelector = cameraSelector;
        for (UseCase useCase : useCases) {
            useCase.setBound(true);
            mBound.add(useCase);
        }
    }

    public void unbindAll() {
        for (UseCase useCase : mBound) {
            useCase.setBound(false);
        }
        mBound.clear();
        mCameraSelector = null;
    }

    public CameraSelector getCameraSelector() {
        return mCameraSelector;
    }
}
