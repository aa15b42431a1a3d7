/*
 * Resolver for CallbackToFutureAdapter that hands a ZoomControl, a ZoomState and the completer to
 * one of two static ZoomControl methods and returns that call's result as the future's tag.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.ZoomControl;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ZoomResolver
	implements CallbackToFutureAdapter.Resolver {

	public final ZoomControl zoomControl;
	public final ZoomState zoomState;
	public final int mode;

	public ZoomResolver(ZoomControl zoomControl, ZoomState zoomState, int mode) {
		this.mode = mode;
		this.zoomControl = zoomControl;
		this.zoomState = zoomState;
	}

	public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		// mode 0 selects b; all other values select c.
		switch (mode) {
			case 0:
				return ZoomControl.b(zoomControl, zoomState, completer);
			default:
				return ZoomControl.c(zoomControl, zoomState, completer);
		}
	}
}
