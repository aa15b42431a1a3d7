/*
 * Delivers the value from an android.webkit ValueCallback to the shared AsyncCall: it stores the
 * value as the call's String result, then counts down the call's latch so that a thread blocked on
 * that latch can read it.
 */
package callback;

import android.webkit.ValueCallback;

import com.dravator.map.gismap.server.AsyncCall;

public final class AsyncCallValueCallback implements ValueCallback {
    public final AsyncCall asyncCall;

    public AsyncCallValueCallback(AsyncCall asyncCall) {
        this.asyncCall = asyncCall;
    }

    @Override
    public final void onReceiveValue(Object value) {
        AsyncCall asyncCall = this.asyncCall;
        asyncCall.result = (String) value;
        // The count-down comes after the result is stored, so a thread released by the latch finds
        // the result already set; a value that is not a String fails the cast and the latch is not
        // released.
        asyncCall.latch.countDown();
    }
}
