/*
 * Resolver for CallbackToFutureAdapter that gives the completer to Camera2CameraImpl's static g or
 * i, chosen by mode, and returns that call's result as the future's tag.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2ImplCompleter
	implements CallbackToFutureAdapter.Resolver {

	public final int mode;
	public final Camera2CameraImpl impl;

	public Camera2ImplCompleter(Camera2CameraImpl impl, int mode) {
		this.mode = mode;
		this.impl = impl;
	}

	public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		// Any mode other than 0 goes to i.
		switch (mode) {
			case 0:
				return Camera2CameraImpl.g(impl, completer);
			default:
				return Camera2CameraImpl.i(impl, completer);
		}
	}
}
