/*
 * Wraps an Observer so each Integer key lets through at most one value, using the Boolean map held
 * in the live data's field a. The flag in that map is shared, so any other code that reads or
 * writes this key in the map affects this observer.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveDataV5;

public final class OncePerKeyObserver implements Observer {
    public final ProtectedUnPeekLiveDataV5 liveData;
    public final Integer key;
    public final Observer observer;

    public OncePerKeyObserver(ProtectedUnPeekLiveDataV5 protectedUnPeekLiveDataV5, Integer key, Observer observer) {
        this.liveData = protectedUnPeekLiveDataV5;
        this.key = key;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object obj) {
        ProtectedUnPeekLiveDataV5 protectedUnPeekLiveDataV5 = this.liveData;
        Integer key = this.key;
        Observer observer = this.observer;
        // The key must already be in the map: a missing entry unboxes null and throws
        // NullPointerException.
        if (!((Boolean) protectedUnPeekLiveDataV5.a.get(key)).booleanValue()) {
            // The flag is set before the null check, so a null value still uses up this key's
            // single delivery.
            protectedUnPeekLiveDataV5.a.put(key, Boolean.TRUE);
            if (obj != null) {
                observer.onChanged(obj);
            }
        }
    }
}
