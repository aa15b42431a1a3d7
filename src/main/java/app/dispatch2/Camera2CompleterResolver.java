/*
 * Resolver for CallbackToFutureAdapter that passes its Camera2CameraControlImpl and the completer
 * to one of two static methods of that class, picked by mode, and returns that call's result as
 * the future's tag.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CompleterResolver
	implements CallbackToFutureAdapter.Resolver {

	public final Camera2CameraControlImpl control;
	public final int mode;

	public Camera2CompleterResolver(Camera2CameraControlImpl control, int mode) {
		this.mode = mode;
		this.control = control;
	}

	public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		// Only mode 0 selects k; any other value, negative ones included, selects b.
		switch (mode) {
			case 0:
				return Camera2CameraControlImpl.k(control, completer);
			default:
				return Camera2CameraControlImpl.b(control, completer);
		}
	}
}
