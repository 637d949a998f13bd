// Stand-in for CameraX camera-core (not served at the versions tried): what a camera is bound to.
package androidx.camera.core;

public abstract class UseCase {
    private boolean mBound;

    public boolean isBound() {
        return mBound;
    }

    public void setBound(boolean bound) {
        mBound = bound;
    }
}
