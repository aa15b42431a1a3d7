/*
 * Wraps a call to one of four static Camera2CameraImpl methods in a Runnable, so that a camera and
 * a use case can be handed to an executor and the chosen method run later with both of them.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.UseCase;

public final class Camera2ActionRunnable implements Runnable {
    /**
     * Chooses the target in run: 0, 1 and 2 select f, o and p, and any other value, negative ones
     * included, selects j.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ Camera2CameraImpl camera;
    public final /* synthetic */ UseCase useCase;

    public /* synthetic */ Camera2ActionRunnable(Camera2CameraImpl camera, UseCase useCase, int mode) {
        this.mode = mode;
        this.camera = camera;
        this.useCase = useCase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Camera2CameraImpl.f(this.camera, this.useCase);
                return;
            case 1:
                Camera2CameraImpl.o(this.camera, this.useCase);
                return;
            case 2:
                Camera2CameraImpl.p(this.camera, this.useCase);
                return;
            default:
                Camera2CameraImpl.j(this.camera, this.useCase);
                return;
        }
    }
}
