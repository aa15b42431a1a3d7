/*
 * Runs one NormalCallback step chosen by mode: 0 and 1 call i with data and true or false. Any
 * other mode first hands a start runnable to EasyUtils.k and then calls i with data and true.
 */
package app.http;

import com.hjq.http.EasyUtils;
import com.hjq.http.callback.NormalCallback;

public final class NormalCallbackRunnable implements Runnable {
    public final Object data;
    public final int mode;
    public final NormalCallback callback;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.i(data, true);
                return;
            case 1:
                callback.i(data, false);
                return;
            default:
                {
                    // The start runnable, in mode 0, calls the listener's onStart under the
                    // lifecycle check; it is passed with callback.d.i to EasyUtils.k before i
                    // runs.
                    EasyUtils.k(callback.d.i, new NormalCallbackStartRunnable(callback, 0));
                    callback.i(data, true);
                    return;
                }
        }
    }

    public NormalCallbackRunnable(NormalCallback callback, Object data, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.data = data;
    }
}
