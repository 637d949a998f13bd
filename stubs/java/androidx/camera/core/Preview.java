// Stand-in for CameraX camera-core (not served at the versions tried): the preview use case; it shows
// nothing here, as the host has no camera.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider mSurfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) {
        mSurfaceProvider = provider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return mSurfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
