/*
 * Runnable that calls Camera2CameraImpl's static h on the stored instance when mode is 0, and
 * static c for any other mode.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.Camera2CameraImpl;

public final class Camera2ImplTask
	implements Runnable {

	public final Camera2CameraImpl impl;
	public final int mode;

	public Camera2ImplTask(Camera2CameraImpl impl, int mode) {
		this.mode = mode;
		this.impl = impl;
	}

	public void run() {
		switch (mode) {
			case 0:
				Camera2CameraImpl.h(impl);
				break;
			default:
				Camera2CameraImpl.c(impl);
				break;
		}
	}
}
