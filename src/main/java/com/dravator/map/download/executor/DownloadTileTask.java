/*
 * Fetches the bytes of one tile, stores them on success, then reports back to the shared pool. In
 * projection 3857 the tile's own URL is downloaded with its subdomain replaced. Any other
 * projection sends x, y, z, a spatial code and the item's URL template through AsyncCall and polls
 * while the reply is "0". A tile left without bytes stays undownloaded, so enqueueTiles reads it
 * again in a later batch. On completion the task leaves runningTasks, free slots are filled from
 * waitingTasks, and the next batch starts once nothing runs.
 */
package com.dravator.map.download.executor;

import android.util.Base64;

import com.dravator.map.download.bean.TileBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.gismap.http.OkHttpUtils;
import com.dravator.map.gismap.server.AsyncCall;
import com.dravator.map.gismap.utils.TileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTileTask implements Runnable {
    public TileBean tile;
    public String url;
    public String hosts;
    public String projection;

    public DownloadTileTask(TileBean tile, String url, String hosts, String projection) {
        this.tile = tile;
        this.url = url;
        this.hosts = hosts;
        this.projection = projection;
    }

    @Override
    public void run() {
        byte[] tileBuff = null;
        if ("3857".equalsIgnoreCase(projection)) {
            String fixUrl = TileUtils.replaceSubDomain(tile.url, hosts);
            tileBuff = OkHttpUtils.getInstance().downloadWithRetry(fixUrl, 1);


        } else {
            int level = tile.z;
            int x = tile.x;
            int y = tile.y;
            String fixUrl = TileUtils.replaceSubDomain(url, hosts);
            String proj = projection;
            fixUrl = TileUtils.toXyzTemplate(fixUrl);
            // GCJ-02 and BD09 pass through as named; any other code gets a prefix, so "4326"
            // becomes "EPSG:4326".
            if (!proj.equalsIgnoreCase("GCJ-02")
                    && !proj.equalsIgnoreCase("BD09")
            ) {
                proj = "EPSG:" + proj;
            }

            JSONObject object = new JSONObject();
            try {
                object.put("x", x);
                object.put("y", y);
                object.put("z", level);
                object.put("spcode", proj);
                object.put("url", fixUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // "0" means the tile is not ready yet, so keep polling
            String imgStr = "0";
            // This polls every 20 ms for as long as a download may wait for its reply. A tile still
            // not built then, or an interrupt, ends the polling with the tile not downloaded.
            long giveUpAt = System.currentTimeMillis() + OkHttpUtils.getInstance().client.readTimeoutMillis();
            while ("0".equals(imgStr) && System.currentTimeMillis() < giveUpAt) {
                AsyncCall call = new AsyncCall();
                call.fetchTile(object.toString());
                imgStr = call.result;
                if ("0".equals(imgStr)) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            // Quotes are stripped because the reply may arrive as a quoted string. A data URI such
            // as "data:image/png;base64,..." has the part after its comma decoded; anything else,
            // including a final "0", gives an empty array.
            imgStr = imgStr.replaceAll("\"", "");
            if (imgStr.startsWith("data:image")) {
                tileBuff = Base64.decode(imgStr.split(",")[1], Base64.DEFAULT);
            } else {
                tileBuff = new byte[0];
            }

        }

        // Null from the direct download or an empty array from polling leaves bytes and isDownload
        // untouched, and nothing is written.
        if (tileBuff != null && tileBuff.length > 0) {
            tile.bytes = tileBuff;
            tile.isDownload = true;
            DownloadTileDao.getInstance().tileBox.put(tile);
        }
        TileExecutorPool pool = TileExecutorPool.getInstance();
        synchronized (pool) {
            // After stopDownload sets cancelled and clears both deques, finishing tasks neither
            // touch the deques nor start another batch.
            if (!pool.cancelled) {
                int runningCallsCount;
                synchronized (pool) {
                    // A task left over from before a stop and a restart is no longer counted.
                    if (!pool.runningTasks.remove(this)) return;
                    pool.promoteWaitingTasks();
                    runningCallsCount = pool.runningTasks.size();
                }
                // All running tasks done: load the next batch of tiles
                if (runningCallsCount == 0) {
                    pool.enqueueTiles();
                }
            }
        }
    }

}
