/*
 * Routes each camera capture result to one of two static handlers, chosen by which constructor
 * built the object. The completer constructor sets kind 0 and sends the request code, completer
 * and result to ExposureControl.c. The focus-metering constructor sets kind 1 and sends the
 * control, request code and result to FocusMeteringControl.f. The handler's boolean is returned
 * unchanged.
 */
package app.dispatch2;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.ExposureControl;
import androidx.camera.camera2.internal.FocusMeteringControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultDispatcher
implements Camera2CameraControlImpl.CaptureResultListener {
    public final int kind;
    public final Object owner;
    public final int requestCode;

    public CaptureResultDispatcher(int n, CallbackToFutureAdapter.Completer completer) {
        this.kind = 0;
        this.requestCode = n;
        this.owner = completer;
    }

    public CaptureResultDispatcher(FocusMeteringControl focusMeteringControl, int n) {
        this.kind = 1;
        this.owner = focusMeteringControl;
        this.requestCode = n;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        // Only kind 0 is listed as a case, and it falls out of the switch to the ExposureControl
        // call; every other kind, including 1, takes the default branch.
        switch (this.kind) {
            default: {
                return FocusMeteringControl.f((FocusMeteringControl)this.owner, this.requestCode, totalCaptureResult);
            }
            case 0: 
        }
        return ExposureControl.c(this.requestCode, (CallbackToFutureAdapter.Completer)this.owner, totalCaptureResult);
    }
}
