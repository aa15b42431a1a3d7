/*
 * Wraps a call to one of two static Camera2CameraImpl methods in a Runnable, so that the camera
 * and a collection of use cases can be queued on an executor and passed to that method later.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.Camera2CameraImpl;

import java.util.Collection;

public final class Camera2CollectionRunnable implements Runnable {
    /**
     * A value of 0 selects a, and every other value selects n.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ Collection useCases;
    public final /* synthetic */ Camera2CameraImpl camera;

    public /* synthetic */ Camera2CollectionRunnable(Camera2CameraImpl camera, Collection useCases, int mode) {
        this.mode = mode;
        this.camera = camera;
        this.useCases = useCases;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Camera2CameraImpl.a(this.camera, this.useCases);
                return;
            default:
                Camera2CameraImpl.n(this.camera, this.useCases);
                return;
        }
    }
}
