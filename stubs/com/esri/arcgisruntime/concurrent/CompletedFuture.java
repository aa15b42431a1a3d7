// Part of the stand-in for the ArcGIS Runtime SDK (not served on Maven Central): the ListenableFuture the stand-in
// returns. Its operations finish at the call, so the future is complete when handed out.
package com.esri.arcgisruntime.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * A future completed with a value. Each done listener is posted to the main looper, as the SDK calls
 * them on the UI thread.
 */
public final class CompletedFuture<V> implements ListenableFuture<V> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final V value;

    private CompletedFuture(V value) {
        this.value = value;
    }

    public static <V> CompletedFuture<V> of(V value) {
        return new CompletedFuture<>(value);
    }

    @Override
    public void addDoneListener(Runnable listener) {
        mainHandler.post(listener);
    }

    @Override
    public boolean removeDoneListener(Runnable listener) {
        mainHandler.removeCallbacks(listener);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() {
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        return value;
    }
}
