/*
 * Caches marker bitmaps loaded from the assets "icon/" folder, keyed by file name, so repeated
 * markers share one Bitmap. A single lazily created instance owns the cache.
 */
package com.dravator.map.gismap;

import android.graphics.Bitmap;

import com.alvelin.core.utils.AssetsUtil;

import java.util.HashMap;

/**
 * Marker图标复用Bitmap的缓存池，一个key多个使用的情况
 */
public class MarkerBitmapPool {

    public volatile static MarkerBitmapPool instance;

    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public static MarkerBitmapPool getInstance() {
        if (instance == null) {
            synchronized (MarkerBitmapPool.class) {
                // Second check inside the lock, so threads that both passed the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new MarkerBitmapPool();
                }
            }
        }
        return instance;
    }

    public Bitmap loadBitmap(String markFileName) {
        Bitmap bitmap = bitmapCache.get(markFileName);
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = AssetsUtil.loadBitmap("icon/" + markFileName);
        // Failed loads are not cached, so a missing file is tried again on every call.
        if (bitmap != null) {
            bitmapCache.put(markFileName, bitmap);
        }
        return bitmap;
    }
}
