/*
 * Adapts a camera control to the CallbackToFutureAdapter resolver interface, so one class can hand
 * a completer to any of three static methods, chosen by kind. attachCompleter returns whatever the
 * chosen method returns.
 */
package app.camera.async;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraCompleterResolver implements CallbackToFutureAdapter.Resolver {

    public final int kind;
    public final Camera2CameraControl control;

    public CameraCompleterResolver(Camera2CameraControl control, int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                return Camera2CameraControl.f(control, completer);
            case 1:
                return Camera2CameraControl.h(control, completer);
            // Any kind other than 0 or 1 lands here, because the constructor does not check the
            // value.
            default:
                return Camera2CameraControl.e(control, completer);
        }
    }
}
