// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.concurrent.ListenableFuture (not served on Maven
// Central).
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.Future;

/**
 * A future whose done listeners run on the main thread once it completes.
 */
public interface ListenableFuture<V> extends Future<V> {
    void addDoneListener(Runnable listener);

    boolean removeDoneListener(Runnable listener);
}
