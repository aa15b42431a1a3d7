/*
 * Runnable that, when executed, passes its Camera2CameraControlImpl and the completer it was built
 * with to one of two static methods of that class, picked by mode.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CompleterTask
	implements Runnable {

	public final Camera2CameraControlImpl control;
	public final CallbackToFutureAdapter.Completer completer;
	public final int mode;

	public Camera2CompleterTask(Camera2CameraControlImpl control, CallbackToFutureAdapter.Completer completer, int mode) {
		this.mode = mode;
		this.control = control;
		this.completer = completer;
	}

	public void run() {
		// Only mode 0 selects i; every other value falls to h, with the same two arguments.
		switch (mode) {
			case 0:
				Camera2CameraControlImpl.i(control, completer);
				break;
			default:
				Camera2CameraControlImpl.h(control, completer);
				break;
		}
	}
}
