/*
 * Decides whether to forward each change to a wrapped Observer using three boolean flags a, b and
 * c stored on the live data object. Because the flags live there and not here, their state carries
 * from one call to the next.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveDataV3;

public final class ProtectedUnPeekObserver implements Observer {
    public final ProtectedUnPeekLiveDataV3 liveData;
    public final Observer observer;

    public ProtectedUnPeekObserver(ProtectedUnPeekLiveDataV3 protectedUnPeekLiveDataV3, Observer observer) {
        this.liveData = protectedUnPeekLiveDataV3;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object obj) {
        ProtectedUnPeekLiveDataV3 protectedUnPeekLiveDataV3 = this.liveData;
        Observer observer = this.observer;
        // While a is set, this change is swallowed: b becomes true, c false and a is cleared.
        if (protectedUnPeekLiveDataV3.a) {
            protectedUnPeekLiveDataV3.b = true;
            protectedUnPeekLiveDataV3.c = false;
            protectedUnPeekLiveDataV3.a = false;
        } else if (!protectedUnPeekLiveDataV3.b) {
            protectedUnPeekLiveDataV3.b = true;
            protectedUnPeekLiveDataV3.c = true;
            observer.onChanged(obj);
        } else if (protectedUnPeekLiveDataV3.c) {
            observer.onChanged(obj);
        }
    }
}
