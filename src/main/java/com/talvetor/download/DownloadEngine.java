/*
 * Holds the shared download state and the fixed-size thread pool that runs DownloadJob instances.
 * It keeps maps from task key to live job and to saved DownloadInfo, a list of active infos,
 * interceptors, job listeners and a main-thread Handler. DownloadTask and dispatchTask use a key
 * to attach a listener to an existing job. Jobs report their end through onJobFinished, which
 * prunes the maps and notifies the job listeners.
 */
package com.talvetor.download;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadEngine {
    public static final int MAX_POOL_SIZE;
    public Runnable cleanupRunnable = new Runnable() {
        @Override
        public void run() {
            Objects.requireNonNull(DownloadEngine.this);
            List<DownloadInfo> active = DownloadEngine.this.activeInfos;
            // Always ends in a NullPointerException.
            throw null;
        }
    };
    public DownloadProvider provider;
    public ThreadPoolExecutor executor;

    /**
     * Live jobs by task key; a job leaves this map only when it finishes successfully.
     */
    public Map<String, DownloadJob> jobs = new HashMap<>();
    /**
     * Saved download records by task key; dispatchTask treats a key absent here as never
     * downloaded.
     */
    public Map<String, DownloadInfo> infos = new HashMap<>();
    public List<DownloadInfo> activeInfos = new ArrayList<>();

    public List<DownloadManager.Interceptor> interceptors = new ArrayList<>();
    public List<DownloadJobListener> listeners = new ArrayList<>();

    /**
     * Jobs post their notifier runnables here, so listener callbacks run on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        // One more than the core count, e.g. 8 processors give at most 9 threads.
        MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    }

    /**
     * The pool size is the smaller of maxActiveCount and MAX_POOL_SIZE: with MAX_POOL_SIZE 9, a
     * request for 12 yields 9 threads and a request for 3 yields 3.
     */
    public DownloadEngine(int maxActiveCount) {
        int min;
        if (maxActiveCount <= MAX_POOL_SIZE) {
            min = maxActiveCount;
        } else {
            min = MAX_POOL_SIZE;
        }
        // Core and maximum sizes are equal and the queue is unbounded, so submissions beyond the
        // thread count wait in the queue instead of being rejected.
        executor = new ThreadPoolExecutor(min, min, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue());
        // Even core threads exit after 10 idle seconds, so the pool holds no threads while nothing
        // is downloading.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Reports state 0 when the key has no saved record. Reports 2 when a record exists but no job
     * does, which matches how a finished job is removed from jobs. Otherwise the listener joins
     * the live job, which sends it the current state at once.
     */
    public void dispatchTask(DownloadTask task) {
        String key = task.key;
        if (!infos.containsKey(key)) {
            if (task.listener != null) {
                task.listener.onStateChanged(key, 0);
            }
            return;
        }
        if (!jobs.containsKey(key)) {
            if (task.listener != null) {
                task.listener.onStateChanged(key, 2);
            }
            return;
        }
        DownloadJob job = jobs.get(key);
        job.addListener(task.listener);
    }

    public void removeTaskListener(DownloadTask task) {
        String key = task.key;
        if (!jobs.containsKey(key)) {
            return;
        }
        DownloadJob job = jobs.get(key);
        DownloadListener listener = task.listener;
        Objects.requireNonNull(job);
        // Takes the same class lock the job's notifiers hold while iterating listeners, so a
        // removal cannot interleave with a callback loop.
        synchronized (DownloadJob.class) {
            if (listener != null && job.listeners.contains(listener)) {
                job.listeners.remove(listener);
            }
        }
    }

    /**
     * pollFinish is true only for a successful finish (state 2). After a failure or cancel the job
     * stays in jobs so it can be started again, while the info always leaves activeInfos.
     */
    public void onJobFinished(boolean pollFinish, DownloadInfo info) {
        String key = info.key;
        activeInfos.remove(info);
        if (pollFinish) {
            jobs.remove(key);
        }
        for (DownloadJobListener listener : listeners) {
            listener.onRemoved(pollFinish, info);
        }
    }
}
