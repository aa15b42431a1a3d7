/*
 * Defers a call to one of two static ZoomControl methods, passing the zoom control, a
 * CallbackToFutureAdapter completer and a zoom state, so the call can be queued on an executor and
 * run later.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.ZoomControl;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ZoomCompleterRunnable implements Runnable {
    /**
     * A value of 0 selects a, and any other value selects d.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ CallbackToFutureAdapter.Completer completer;
    public final /* synthetic */ ZoomState zoomState;
    public final /* synthetic */ ZoomControl zoomControl;

    /**
     * mode is the last constructor argument, while it is the first field.
     */
    public /* synthetic */ ZoomCompleterRunnable(ZoomControl zoomControl, CallbackToFutureAdapter.Completer completer, ZoomState zoomState, int mode) {
        this.mode = mode;
        this.zoomControl = zoomControl;
        this.completer = completer;
        this.zoomState = zoomState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ZoomControl.a(this.zoomControl, this.completer, this.zoomState);
                return;
            default:
                ZoomControl.d(this.zoomControl, this.completer, this.zoomState);
                return;
        }
    }
}
