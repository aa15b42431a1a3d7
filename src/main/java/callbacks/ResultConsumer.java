/*
 * Passes a SurfaceRequest result to one of two receivers, chosen by the constructor. Kind 0 hands
 * it with the callback to that class's static method. Kind 1 completes the completer's future with
 * it.
 */
package callbacks;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.SurfaceViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public final class ResultConsumer implements Consumer {

    public final int kind;

    public final Object target;

    public ResultConsumer(SurfaceViewImplementation.SurfaceRequestCallback target) {
        this.kind = 0;
        this.target = target;
    }

    public ResultConsumer(CallbackToFutureAdapter.Completer completer) {
        this.kind = 1;
        this.target = completer;
    }

    @Override
    public void accept(Object value) {
        switch (kind){
            case 0:
                SurfaceViewImplementation.SurfaceRequestCallback.a((SurfaceViewImplementation.SurfaceRequestCallback) target, (SurfaceRequest.Result)(value));
                break;
            // Kind 1. The value must be a SurfaceRequest.Result, or the cast throws
            // ClassCastException.
            default:
                ((CallbackToFutureAdapter.Completer)target).set((SurfaceRequest.Result)(value));
                break;
        }
    }
}
