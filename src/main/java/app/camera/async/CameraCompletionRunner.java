/*
 * Defers one of three static calls that each take a camera control and a completer, so the pair
 * can be handed around as a plain Runnable. run picks the call by kind, which the constructor
 * stores without checking.
 */
package app.camera.async;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraCompletionRunner implements Runnable {

    public final int kind;
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    public CameraCompletionRunner(Camera2CameraControl control,
                                  CallbackToFutureAdapter.Completer completer,
                                  int kind) {
        this.kind = kind;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.c(control, completer);
                return;
            case 1:
                Camera2CameraControl.a(control, completer);
                return;
            // Covers kind 2 and any other value outside 0 and 1.
            default:
                Camera2CameraControl.b(control, completer);
        }
    }
}
