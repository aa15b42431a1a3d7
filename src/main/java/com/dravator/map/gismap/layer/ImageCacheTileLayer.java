/*
 * Supplies tile images to the map as a Web Mercator (EPSG 3857) tiled layer whose levels come from
 * the shared resolution and scale tables. createLayer builds the layer and sets layerInfo, which
 * getTile then reads on every request. When parentId is positive, only stored downloaded tiles for
 * that parent are served. Otherwise lookup goes to the disk cache, then the downloaded-tile store,
 * then a remote fetch, and a non-empty remote result is written back to the disk cache.
 */
package com.dravator.map.gismap.layer;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.esri.arcgisruntime.arcgisservices.LevelOfDetail;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.ImageTiledLayer;
import com.dravator.map.download.bean.TileBean;
import com.dravator.map.download.bean.TileBean_;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.gismap.MapTilesTool;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.gismap.http.OkHttpUtils;
import com.dravator.map.gismap.server.AsyncCall;
import com.dravator.map.gismap.utils.TileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存tile
 */
public class ImageCacheTileLayer extends ImageTiledLayer {

    /**
     * Top-left corner of the Web Mercator grid, used as the tile origin of every layer that
     * createLayer builds.
     */
    public static Point origin = new Point(-20037508.3427892, 20037508.3427892, SpatialReference.create(3857));

    /**
     * getTile reads this without a null check, so it must be set before tiles are requested;
     * createLayer sets it.
     */
    public LayerInfoBean layerInfo;
    /**
     * A positive value limits getTile to stored tiles whose parent field contains "(parentId)",
     * with no cache or network access.
     */
    public long parentId = 0L;
    /**
     * Volatile so another thread can stop the polling loop in fetchRemoteTile; once it is true,
     * pending remote fetches return empty tiles.
     */
    public volatile boolean cancelled = false;

    /**
     * Creates a new ImageCacheTileLayer.
     *
     * @param tileInfo The TileInfo, outlining level details, resolution, origin, sizes and spatial
     *                 reference
     * @param envelope The extent that is available for the layer
     */
    public ImageCacheTileLayer(TileInfo tileInfo, Envelope envelope) {
        super(tileInfo, envelope);
    }

    /**
     * 请务必通过次方法创建对象
     */
    public static ImageCacheTileLayer createLayer(final LayerInfoBean layerInfo) {
        int zoomMax = layerInfo.getZoomMax();
        // Caps the level count at the table length so resolutions[l] and scales[l] stay in range;
        // with 20 table entries, a zoomMax of 25 gives levels 0 to 19.
        if (zoomMax >= MapTilesTool.scales.length) {
            zoomMax = MapTilesTool.scales.length;
        }
        List<LevelOfDetail> levelInfoList = new ArrayList();
        double[] resolutions = MapTilesTool.resolutions;
        double[] scales = MapTilesTool.scales;
        // Levels run from 0 to zoomMax-1, so a zoomMax of 18 yields 18 levels.
        for (int l = 0; l < zoomMax; l++) {
            LevelOfDetail levelInfo = new LevelOfDetail(l, resolutions[l], scales[l]);
            levelInfoList.add(levelInfo);
        }
        TileInfo tileInfo;
        try {
            // Tiles are square, and both sides use the layer's image size; any failure here makes
            // createLayer return null, so callers must check the result.
            tileInfo = new TileInfo(layerInfo.getDpi(), TileInfo.ImageFormat.MIXED,
                    levelInfoList, origin, SpatialReference.create(3857), layerInfo.getImageSize(),
                    layerInfo.getImageSize());
            Envelope fullExtent = new Envelope(-20037508.3427892,
                    -20037508.3427892,
                    20037508.3427892,
                    20037508.3427892,
                    SpatialReference.create(3857));
            ImageCacheTileLayer layer = new ImageCacheTileLayer(tileInfo, fullExtent);
            layer.layerInfo = layerInfo;
            layer.setName(layerInfo.getName());
            return layer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] getTile(TileKey key) {
        String url = layerInfo.getUrl();
        if (url == null) {
            return new byte[]{};
        }
        String tileUrl = TileUtils.fillTemplateForKey(key, url);
        //先处理合并裁剪的数据
        String key2 = layerInfo.getProjection() + "|" + layerInfo.getCs() + "|" + tileUrl;//唯一表示
        if (parentId > 0) {
            TileBean tile = DownloadTileDao.getInstance().tileBox
                    .query(TileBean_.url.equal(tileUrl)
                            .and(TileBean_.parent.contains("(" + parentId + ")"))
                            .and(TileBean_.isDownload.equal(true)))
                    .build().findFirst();
            // A missing tile yields an empty array, not null.
            return tile != null ? tile.bytes : new byte[]{};
        }

        // The cache key joins projection, coordinate system and filled URL, so the same URL under
        // different settings is cached separately.
        byte[] tile = CacheDiskUtils.getInstance().getBytes(key2);
        if (tile != null && tile.length > 0) {
            return tile;
        }
        TileBean bean = DownloadTileDao.getInstance().tileBox
                .query(TileBean_.url.equal(tileUrl).and(TileBean_.isDownload.equal(true)))
                .build().findFirst();
        // Tiles found in the download store are returned without being copied into the disk cache.
        if (bean != null && bean.bytes != null && bean.bytes.length > 0) {
            return bean.bytes;
        }
        String subDomains = layerInfo.getSubDomains();
        // Only the first comma-separated subdomain is used, so "a,b,c" puts "a" into {subDomain};
        // tileUrl and the cache key were built before this substitution.
        if (!TextUtils.isEmpty(subDomains)) {
            String[] split = subDomains.split(",");
            if (split.length != 0) {
                String s = split[0];
                url = url.replace("{subDomain}", s);
            }
        }
        if ("3857".equalsIgnoreCase(layerInfo.getProjection())) {
            // Removing hyphens lets "gcj-02" match "gcj02"; "BD:09" keeps its colon, so both BD
            // spellings are checked.
            String cs = layerInfo.getCs().replace("-", "");
            if ("gcj02".equalsIgnoreCase(cs)) {
                tile = fetchRemoteTile(key.getLevel(), key.getColumn(), key.getRow(), url, "GCJ-02");

            } else if ("BD:09".equalsIgnoreCase(cs) || "BD09".equalsIgnoreCase(cs)) {
                tile = fetchRemoteTile(key.getLevel(), key.getColumn(), key.getRow(), url, "BD09");
            } else {
                // Plain 3857 sources are downloaded directly over HTTP from the template filled
                // for this key.
                String s = TileUtils.fillTemplateForKey(key, url);
                tile = OkHttpUtils.getInstance().downloadBytes(s);

            }
        } else {
            // Other projections pass their code, and fetchRemoteTile prefixes it with "EPSG:".
            tile = fetchRemoteTile(key.getLevel(), key.getColumn(), key.getRow(),
                    url, layerInfo.getProjection());
        }
        // Only non-empty results are cached, so a failed fetch is tried again on the next request.
        if (tile != null && tile.length > 0) {
            CacheDiskUtils.getInstance().put(key2, tile);
        }
        return tile;
    }

    public final byte[] fetchRemoteTile(int level, int column, int row,String url, String srsCode) {
        url = TileUtils.toXyzTemplate(url);
        if (!srsCode.equalsIgnoreCase("GCJ-02") &&
                !srsCode.equalsIgnoreCase("BD09")) {
            // For example "4326" becomes "EPSG:4326", while GCJ-02 and BD09 are passed unchanged.
            srsCode = "EPSG:" + srsCode;
        }
        // The request carries the tile column, row and level as x, y and z, plus the spatial code
        // and XYZ template.
        JSONObject object = new JSONObject();
        try {
            object.put("x", column);
            object.put("y", row);
            object.put("z", level);
            object.put("spcode", srsCode);
            object.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = "0";
        // A "0" result is retried every 20 ms, blocking the caller until a result arrives,
        // cancelled is set or the thread is interrupted. Either of the last two leaves "0", which
        // yields an empty tile.
        while ("0".equals(result) && !cancelled) {
            AsyncCall asyncCall = new AsyncCall();
            asyncCall.fetchTile(object.toString());
            result = asyncCall.result;
            if ("0".equals(result)) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        //将引号删掉并转为二进制

        // "data:image/png;base64,iVBORw0KGgoAAAANSUhEUg
        String s = result.replaceAll("\"", "");
        // Only a data URI is decoded, using the text after its first comma; anything else,
        // including a leftover "0", gives an empty tile.
        if (s.startsWith("data:image")) {
            return Base64.decode(s.split(",")[1], Base64.DEFAULT);
        }
        return new byte[]{};
    }
}
