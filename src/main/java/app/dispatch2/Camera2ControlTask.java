/*
 * Runnable that either calls the static c on its Camera2CameraControlImpl or makes that control
 * update its session config synchronously.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

public final class Camera2ControlTask
	implements Runnable {

	public final Camera2CameraControlImpl control;
	public final int mode;

	public Camera2ControlTask(Camera2CameraControlImpl control, int mode) {
		this.mode = mode;
		this.control = control;
	}

	public void run() {
		// mode 0 picks c; any other value runs the synchronous update.
		switch (mode) {
			case 0:
				Camera2CameraControlImpl.c(control);
				break;
			default:
				control.updateSessionConfigSynchronous();
				break;
		}
	}
}
