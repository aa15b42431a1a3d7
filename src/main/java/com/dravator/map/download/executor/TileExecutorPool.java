/*
 * Runs tile downloads for the current item in batches of up to 1000 undownloaded tiles, with at
 * most maxRunning submitted at once and the rest in waitingTasks. Each finishing DownloadTileTask
 * removes itself and promotes waiting tasks; the one that empties runningTasks calls enqueueTiles
 * again, and an empty batch runs onFinished. The shown code changes the deques only while holding
 * this object's monitor.
 */
package com.dravator.map.download.executor;

import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.bean.TileBean;
import com.dravator.map.download.bean.TileBean_;
import com.dravator.map.download.dao.DownloadTileDao;

import io.objectbox.query.Query;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public class TileExecutorPool {

    public static volatile TileExecutorPool instance;

    public static TileExecutorPool getInstance() {
        if (instance == null) {
            synchronized (TileExecutorPool.class) {
                if (instance == null) {
                    instance = new TileExecutorPool();
                }
            }
        }
        return instance;
    }

    public ExecutorService executor;
    public final Deque<DownloadTileTask> waitingTasks = new ArrayDeque<>();
    /**
     * Running tasks.
     */
    public final Deque<DownloadTileTask> runningTasks = new ArrayDeque<>();

    public Runnable onFinished;

    public boolean cancelled = false;

    public int maxRunning = 64;

    public DownloadItemBean currentItem;

    public TileExecutorPool() {
        // No core threads and a SynchronousQueue mean each execute hands the task to an idle
        // thread or creates one, and idle threads end after 60 seconds. Concurrency is capped by
        // maxRunning, not by the executor.
        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60, TimeUnit.SECONDS,
                new SynchronousQueue<>(), Util.threadFactory("tile download thread", false));
    }

    public final synchronized void enqueueTiles() {
        if (currentItem == null) {
            return;
        }
        DownloadTileDao dao = DownloadTileDao.getInstance();
        long id = currentItem.getId();
        Query<TileBean> query = dao.tileBox.query(TileBean_.parent.contains("(" + id + ")").and(TileBean_.isDownload.equal(false))).build();
        // Always reads from offset 0: downloaded tiles drop out of the result, so each call gets
        // the next tiles, while failed ones come back.
        List<TileBean> list = query.find(0L, 1000L);

        if (list == null || list.size() == 0) {
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }

        for (TileBean bean : list) {
            DownloadTileTask task = new DownloadTileTask(bean, currentItem.url, currentItem.hosts, currentItem.projection);
            if (runningTasks.size() < maxRunning) {
                runningTasks.add(task);
                executor.execute(task);
            } else {
                waitingTasks.add(task);
            }
        }

    }

    /**
     * Not synchronized itself; its one shown caller holds the pool's lock. Moves tasks from the
     * front of waitingTasks until maxRunning are running or none wait.
     */
    public final void promoteWaitingTasks() {
        // Already running max capacity.
        if (runningTasks.size() >= maxRunning) return;

        // No ready calls to promote.
        if (waitingTasks.isEmpty()) return;

        // Iterate through the queue of ready calls and promote when we can.
        for (Iterator<DownloadTileTask> i = waitingTasks.iterator(); i.hasNext(); ) {
            DownloadTileTask task = i.next();
            i.remove();
            runningTasks.add(task);
            executor.execute(task);

            // If we reached max capacity, don't promote more
            if (runningTasks.size() >= maxRunning) return;
        }
    }

}
