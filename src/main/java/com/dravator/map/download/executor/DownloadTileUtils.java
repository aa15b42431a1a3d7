/*
 * Starts and pauses the download of one item at a time. startDownload marks the item running, then
 * on a new thread clears the pool's cancelled flag, installs the finish callback, points the pool
 * at the item and loads the first batch. The running flag stops a second start while one is
 * active. stopDownload marks the item paused, cancels the pool and empties its deques.
 * updateDownloadCount recomputes progress from the tiles still undownloaded.
 */
package com.dravator.map.download.executor;

import com.blankj.utilcode.util.LogUtils;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.bean.TileBean;
import com.dravator.map.download.bean.TileBean_;
import com.dravator.map.download.dao.DownloadTileDao;

import io.objectbox.query.Query;

public class DownloadTileUtils {


    public static DownloadTileUtils instance;
    public boolean running = false;

    public static DownloadTileUtils getInstance() {
        if (instance == null) {
            instance = new DownloadTileUtils();
        }
        return instance;
    }

    public DownloadItemBean currentItem;

    public void stopDownload(DownloadItemBean item) {
        if (item == null) {
            return;
        }
        //暂停任务
        if (item.getStatus() != 3) {
            // A finished item (status 3) keeps its status; any other becomes paused (2).
            item.setStatus(2);
            DownloadTileDao.getInstance().putItem(item);
        }
        TileExecutorPool pool = TileExecutorPool.getInstance();
        // Under the pool's lock, which the tasks hold while they add to and take from the deques.
        synchronized (pool) {
            pool.cancelled = true;
            pool.waitingTasks.clear();
            pool.runningTasks.clear();
        }
        running = false;
    }


    public void startDownload(DownloadItemBean item) {
        LogUtils.e(6, "tile_download", "startDownload");
        // A paused item is reset to 0 and saved even when another download is running, so it
        // counts among the unfinished items.
        if (item.getStatus() == 2) {
            item.setStatus(0);
            DownloadTileDao.getInstance().putItem(item);
        }
        if (running) {
            return;
        }
        currentItem = item;
        // Status 2 was already cleared above, so only a finished item (3) returns here, leaving
        // running false.
        if (item.getStatus() > 1) {
            return;
        }
        currentItem.setStatus(1);
        DownloadTileDao.getInstance().putItem(currentItem);
        running = true;
        new Thread(() -> {
            TileExecutorPool pool = TileExecutorPool.getInstance();
            pool.cancelled = false;
            pool.onFinished = () -> {
                if (pool.cancelled) {
                    //暂停
                } else {
                    //结束
                    item.setStatus(3);
                }
                item.setDownloadCount(item.tileCount);
                DownloadTileDao.getInstance().putItem(item);
                running = false;
            };
            pool.currentItem = item;
            pool.enqueueTiles();
        }).start();

    }

    public void updateDownloadCount(DownloadItemBean item) {
        DownloadTileDao dao = DownloadTileDao.getInstance();
        long id = item.getId();
        // Wrapping the id in parentheses keeps id 1 from matching a tile whose parent holds
        // "(12)".
        Query<TileBean> query = dao.tileBox.query(TileBean_.parent.contains("(" + id + ")").and(TileBean_.isDownload.equal(false))).build();
        // Tiles of this item that are not downloaded yet
        long tileCount = query.count();
        if (tileCount == 0) {
            item.setStatus(3);
            item.setDownloadCount(item.tileCount);
        } else {
            // For example, 500 tiles with 120 left gives a count of 380; none left marks the item
            // finished.
            item.setDownloadCount((int) (item.tileCount - tileCount));
        }
        DownloadTileDao.getInstance().putItem(item);
    }

}
