// Part of the stand-in for the ArcGIS Runtime SDK (not served on Maven Central): the load state machine behind the
// stand-in's Loadable classes.
package com.esri.arcgisruntime.loadable;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a resource's load work on a background thread (it may read files or the network). The status changes as
 * soon as the work ends; the status-changed listeners and the done-loading listeners are then called on the main
 * thread. A done-loading listener added after the load finished is called at once (posted).
 */
public final class LoadableSupport {
    /** The load work of one resource; an exception fails the load. */
    public interface Loader {
        void load() throws Exception;
    }

    private static final ExecutorService LOADER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "arcgis-load");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Loadable owner;
    private final Loader loader;
    private final List<Runnable> doneListeners = new ArrayList<>();
    private final List<LoadStatusChangedListener> statusListeners = new ArrayList<>();
    private LoadStatus status = LoadStatus.NOT_LOADED;
    private ArcGISRuntimeException error;
    /** Counts load attempts, so a cancelled attempt's late result is dropped. */
    private int attempt;

    public LoadableSupport(Loadable owner, Loader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    public synchronized LoadStatus getLoadStatus() {
        return status;
    }

    public synchronized ArcGISRuntimeException getLoadError() {
        return error;
    }

    public void loadAsync() {
        start(false);
    }

    public void retryLoadAsync() {
        start(true);
    }

    private void start(boolean retry) {
        final int current;
        synchronized (this) {
            if (status == LoadStatus.LOADING || status == LoadStatus.LOADED
                    || (status == LoadStatus.FAILED_TO_LOAD && !retry)) {
                return;
            }
            current = ++attempt;
            status = LoadStatus.LOADING;
        }
        changeStatus(current, LoadStatus.LOADING, null);
        LOADER.execute(() -> {
            ArcGISRuntimeException failure = null;
            try {
                if (loader != null) {
                    loader.load();
                }
            } catch (ArcGISRuntimeException e) {
                failure = e;
            } catch (Exception e) {
                failure = new ArcGISRuntimeException(e.getMessage(), e);
            }
            changeStatus(current, failure == null ? LoadStatus.LOADED : LoadStatus.FAILED_TO_LOAD, failure);
        });
    }

    public void cancelLoad() {
        final int current;
        synchronized (this) {
            if (status != LoadStatus.LOADING) {
                return;
            }
            current = ++attempt;
        }
        changeStatus(current, LoadStatus.FAILED_TO_LOAD, new ArcGISRuntimeException("Load was cancelled"));
    }

    private void changeStatus(int forAttempt, LoadStatus newStatus, ArcGISRuntimeException failure) {
        final List<LoadStatusChangedListener> listeners;
        final List<Runnable> done;
        synchronized (this) {
            if (forAttempt != attempt) {
                return;
            }
            status = newStatus;
            error = failure;
            listeners = new ArrayList<>(statusListeners);
            done = new ArrayList<>();
            if (newStatus == LoadStatus.LOADED || newStatus == LoadStatus.FAILED_TO_LOAD) {
                done.addAll(doneListeners);
                doneListeners.clear();
            }
        }
        final LoadStatusChangedEvent event = new LoadStatusChangedEvent(owner, newStatus);
        mainHandler.post(() -> {
            for (LoadStatusChangedListener listener : listeners) {
                listener.loadStatusChanged(event);
            }
            for (Runnable listener : done) {
                listener.run();
            }
        });
    }

    /**
     * Starts the load if needed and waits, on the calling (background) thread, until it has finished: for a
     * resource whose load needs another one loaded.
     */
    public static void loadAndWait(Loadable loadable) throws InterruptedException {
        loadable.loadAsync();
        while (loadable.getLoadStatus() != LoadStatus.LOADED
                && loadable.getLoadStatus() != LoadStatus.FAILED_TO_LOAD) {
            Thread.sleep(10);
        }
    }

    public void addDoneLoadingListener(Runnable listener) {
        synchronized (this) {
            if (status != LoadStatus.LOADED && status != LoadStatus.FAILED_TO_LOAD) {
                doneListeners.add(listener);
                return;
            }
        }
        mainHandler.post(listener);
    }

    public synchronized boolean removeDoneLoadingListener(Runnable listener) {
        mainHandler.removeCallbacks(listener);
        return doneListeners.remove(listener);
    }

    public synchronized void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        statusListeners.add(listener);
    }

    public synchronized boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
        return statusListeners.remove(listener);
    }
}
