/*
 * Adapts a CaptureSession to two callback interfaces by forwarding each call to a static
 * CaptureSession method, with the stored session as the first argument. attachCompleter goes to
 * CaptureSession.a, and sequence completion or abort goes to CaptureSession.c with the session,
 * request sequence id and flag passed through.
 */
package app.dispatch2;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.camera2.internal.CameraBurstCaptureCallback;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureSessionCallback
implements CameraBurstCaptureCallback.CaptureSequenceCallback,
CallbackToFutureAdapter.Resolver {
    public final CaptureSession session;

    public CaptureSessionCallback(CaptureSession captureSession, int n) {
        this.session = captureSession;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Whatever CaptureSession.a returns is handed back to CallbackToFutureAdapter, which keeps
        // it as the future's tag.
        return CaptureSession.a(this.session, completer);
    }

    @Override
    public final void onCaptureSequenceCompletedOrAborted(CameraCaptureSession cameraCaptureSession, int n, boolean bl) {
        CaptureSession.c(this.session, cameraCaptureSession, n, bl);
    }
}
