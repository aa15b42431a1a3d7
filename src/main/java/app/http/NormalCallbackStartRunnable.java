/*
 * Runs one NormalCallback step chosen by mode: 0 calls onStart on e with b, and any other mode
 * passes the callback to the static NormalCallback.h.
 */
package app.http;

import com.hjq.http.callback.NormalCallback;
import com.hjq.http.lifecycle.HttpLifecycleManager;

public final class NormalCallbackStartRunnable implements Runnable {
    public final int mode;
    public final NormalCallback callback;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    // onStart is skipped when e is null or HttpLifecycleManager.a rejects d.a.
                    if (callback.e != null && HttpLifecycleManager.a(callback.d.a)) {
                        callback.e.onStart(callback.b);
                    }
                    return;
                }
            default:
                NormalCallback.h(callback);
                return;
        }
    }

    public NormalCallbackStartRunnable(NormalCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}
