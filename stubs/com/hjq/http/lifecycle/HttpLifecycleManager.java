// Stand-in for EasyHttp (com.hjq.http, not served): ties requests to a LifecycleOwner; when it is destroyed its
// calls still running are cancelled and their callbacks dropped.
package com.hjq.http.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;

public final class HttpLifecycleManager implements LifecycleEventObserver {

    private static final Map<LifecycleOwner, List<Call>> CALLS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** True while the owner is not destroyed. */
    public static boolean isLifecycleActive(LifecycleOwner owner) {
        return owner != null && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    /** Registers a call of the owner, to be cancelled when the owner is destroyed. */
    public static void bind(LifecycleOwner owner, Call call) {
        boolean first;
        synchronized (CALLS) {
            List<Call> calls = CALLS.get(owner);
            first = calls == null;
            if (first) {
                calls = new ArrayList<>();
                CALLS.put(owner, calls);
            }
            calls.add(call);
        }
        if (first) {
            Runnable observe = () -> owner.getLifecycle().addObserver(new HttpLifecycleManager());
            if (Looper.myLooper() == Looper.getMainLooper()) {
                observe.run();
            } else {
                MAIN.post(observe);
            }
        }
    }

    /** The call ended: the owner no longer needs to cancel it. */
    public static void unbind(LifecycleOwner owner, Call call) {
        synchronized (CALLS) {
            List<Call> calls = CALLS.get(owner);
            if (calls != null) {
                calls.remove(call);
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        source.getLifecycle().removeObserver(this);
        List<Call> calls;
        synchronized (CALLS) {
            calls = CALLS.remove(source);
        }
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }
}
