/*
 * Builds a javascript:getTile call from JSON parameters, posts it to the UI thread through a task
 * that receives this object, and blocks the caller until the latch opens. The latch and result are
 * public so that task can set the reply and release the wait.
 */
package com.dravator.map.gismap.server;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.concurrent.CountDownLatch;

import app.gismap.task.CallbackTask;

public class AsyncCall {

    /**
     * The count is one, so a second fetchTile on the same instance returns at once with the
     * earlier result.
     */
    public CountDownLatch latch = new CountDownLatch(1);
    public String result = "";

    public void fetchTile(String params_json) {
        final String finalScript = "javascript:getTile(" + params_json + ")";
        ThreadUtils.runOnUiThread(new CallbackTask(this, finalScript));

        // Blocks until the latch is counted down.
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, and result keeps whatever value it had.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }
}
