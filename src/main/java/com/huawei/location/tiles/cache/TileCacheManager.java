/*
 * Holds a tile cache path, computed once when the class loads, plus per-instance tile coordinates
 * and a store.
 */
package com.huawei.location.tiles.cache;

import com.huawei.location.lite.common.android.context.ContextUtil;
import com.huawei.location.lite.common.log.LogLocation;
import com.huawei.location.tiles.store.TileStore;

import java.io.File;
import java.io.IOException;

public class TileCacheManager {
    private static final String TAG = "TileCacheManager";

    public static final String cacheFilePath;

    /**
     * The constructor never sets this, so it stays null until assigned.
     */
    public TileStore store;

    public int tileRow;

    public int tileColumn;

    static {
        String cF;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(ContextUtil.a().getCacheDir().getCanonicalPath());
            sb.append(File.separator);
            sb.append("tileFile");
            cF = sb.toString();
        } catch (IOException e) {
            cF = "";
            LogLocation.c(TAG, "failed to get tile cache file path");
        }
        cacheFilePath = cF;
    }

    public TileCacheManager(int tileRow2, int tileColumn2) {
        this.tileRow = tileRow2;
        this.tileColumn = tileColumn2;
    }
}
