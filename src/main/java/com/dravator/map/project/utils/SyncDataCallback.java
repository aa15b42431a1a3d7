/*
 * Two outcomes a sync task reports: failure or completion.
 */
package com.dravator.map.project.utils;

public interface SyncDataCallback {
    void onFail();
    void onComplete();
}
