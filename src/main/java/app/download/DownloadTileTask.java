/*
 * Does offline tile work in one of two modes, fixed by the constructor used. Mode 0 turns a
 * polygon and a comma-separated level string into the tiles that intersect it, then posts a
 * ConfirmDownloadTask to the UI thread. Mode 1 stores a DownloadItemBean and its TileBeans through
 * DownloadTileDao, starts the download, and posts a TaskRunnable to the UI thread. The two
 * constructors fill the fields differently, so a field can carry different data in each mode.
 */
package app.download;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.dravator.map.dialog.DownloadParamSetPopup;
import com.dravator.map.download.GeoUtils;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.bean.Tile;
import com.dravator.map.download.bean.TileBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.download.executor.DownloadTileUtils;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.dravator.map.gismap.utils.TileUtils;
import com.dravator.map.tool.view.DownloadTileView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.callback.TaskRunnable;

public final class DownloadTileTask implements Runnable {
    public final DownloadTileView view;
    public final String name;
    /**
     * Holds the DownloadParamSetPopup in mode 0 and the tile list in mode 1; run() casts it
     * according to the mode.
     */
    public final Object params;
    public final ImageCacheTileLayer layer;
    public final Geometry geometry;
    public final String levels;
    public final int mode;

    @Override
    public final void run() {
        DownloadTileView downloadTileView;
        Geometry geometry;
        DownloadParamSetPopup name;
        String levels;
        ImageCacheTileLayer layer;

        switch (this.mode) {
            case 0:
                downloadTileView = this.view;
                // In mode 0 the name field carries the comma-separated levels, for example
                // "3,4,5", while the levels field carries the string that ends up as the item
                // name.
                String name2 = this.name;
                geometry = this.geometry;
                name = (DownloadParamSetPopup) this.params;
                levels = this.levels;
                layer = this.layer;

                Objects.requireNonNull(downloadTileView);

                List<Tile> tiles = new ArrayList();
                Polygon polygon = (Polygon) geometry;
                String[] split;
                Envelope envelopeQueryExtent;
                // A null or empty level string skips the search, so the confirm dialog still
                // opens, with zero tiles.
                if (!TextUtils.isEmpty(name2)) {
                    Envelope envelope = polygon.getExtent();
                    // The corners are the extent's top-left point (xMin, yMax) and bottom-right
                    // point (xMax, yMin). For each level they are mapped to the start and end
                    // tiles of a rectangular index range.
                    Point point = new Point(envelope.getXMin(), envelope.getYMax(), envelope.getSpatialReference());

                    Point point2 = point;
                    envelopeQueryExtent = envelope;
                    Point point3 = new Point(envelopeQueryExtent.getXMax(), envelopeQueryExtent.getYMin(), envelopeQueryExtent.getSpatialReference());

                    split = name2.split(",");
                    for (int i = 0; i < split.length; i++) {
                        // parseInt throws NumberFormatException for any part that is not a plain
                        // integer, such as " 4" with a leading space.
                        int level = Integer.parseInt(split[i]);
                        Tile start = GeoUtils.locateTile(level, point);
                        Tile end = GeoUtils.locateTile(level, point3);
                        // Both bounds are inclusive, so a start of (10, 3) and an end of (12, 4)
                        // give 3 × 2 = 6 candidate tiles. If a start index is greater than its
                        // end, that level adds nothing.
                        for (int m = start.getX(); m <= end.getX().intValue(); m++) {
                            for (int n = start.getY(); n <= end.getY().intValue(); n++) {
                                Tile tile = GeoUtils.createTile(level, m, n);
                                // Only tiles that intersect the polygon itself, not merely its
                                // extent, are kept. Each kept tile has its polygon cleared after
                                // the test.
                                if (GeometryEngine.intersects(polygon, tile.getPolygon())) {
                                    tile.setPolygon(null);
                                    tiles.add(tile);
                                }
                            }
                        }
                    }
                }

                // The argument order places levels in the dialog task's name slot and name2 in its
                // levels slot, which matches how the fields are used above.
                ThreadUtils.runOnUiThread(new ConfirmDownloadTask(downloadTileView, name, tiles, levels, layer, name2, geometry));
                return;
            default:
                downloadTileView = this.view;
                String name3 = this.name;
                // This is an unchecked cast: the list is taken to hold Tile objects, as built in
                // mode 0.
                List<Tile> list = (List<Tile>) this.params;
                ImageCacheTileLayer imageCacheTileLayer = this.layer;
                String levels2 = this.levels;
                geometry = this.geometry;

                Objects.requireNonNull(downloadTileView);
                Polygon polygon2 = (Polygon) geometry;

                DownloadItemBean itemBean = new DownloadItemBean();
                itemBean.setName(name3);
                itemBean.setMapName(imageCacheTileLayer.getName());
                itemBean.setTileCount(list.size());
                itemBean.setCreateTime(System.currentTimeMillis());
                itemBean.setLevels(levels2);

                itemBean.setImageSize(imageCacheTileLayer.layerInfo.getImageSize());

                itemBean.setPolygon(polygon2.toJson());
                itemBean.setUrl(imageCacheTileLayer.layerInfo.getUrl());

                String str = imageCacheTileLayer.layerInfo.getProjection();
                String str2 = imageCacheTileLayer.layerInfo.getCs();
                // The coordinate-system name overrides the projection after hyphens are removed
                // and case is ignored. "GCJ-02" or "gcj02" become "GCJ-02", and "BD-09" becomes
                // "BD09"; any other value, or an empty one, keeps the layer's projection.
                if (!TextUtils.isEmpty(str2)) {
                    String replace = str2.replace("-", "");
                    if ("gcj02".equalsIgnoreCase(replace)) {
                        str = "GCJ-02";
                    } else if ("bd09".equalsIgnoreCase(replace)) {
                        str = "BD09";
                    }
                }

                itemBean.setProjection(str);
                String subDomains = imageCacheTileLayer.layerInfo.getSubDomains();
                // Hosts are set only when sub-domains are present.
                if (!TextUtils.isEmpty(subDomains)) {
                    itemBean.setHosts(subDomains);
                }

                // The item is stored first because each tile records the returned id, written as
                // "(" + id + ")"; for example, id 7 gives "(7)".
                long id = DownloadTileDao.getInstance().putItem(itemBean);
                itemBean.setId(id);
                ArrayList<TileBean> tileBeans = new ArrayList<>();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    Tile tile2 = list.get(i2);
                    TileBean tileBean = new TileBean();
                    tileBean.x = tile2.getX();
                    tileBean.y = tile2.getY();
                    tileBean.z = tile2.getZ();
                    tileBean.isDownload = false;
                    tileBean.url = TileUtils.fillTemplate(tile2.getZ(), tile2.getX(), tile2.getY(), itemBean.getUrl());
                    tileBean.parent = "(" + id + ")";
                    tileBeans.add(tileBean);

                    // A batch is flushed once it holds more than 2000 beans, so 4500 tiles are
                    // saved as 2001, 2001, and then 498.
                    if (tileBeans.size() > 2000) {
                        DownloadTileDao.getInstance().saveTiles(tileBeans);
                        tileBeans.clear();
                    }
                }

                // Saves whatever remains after the loop. The list may be empty, for example when
                // there are no tiles or the last batch was just flushed.
                DownloadTileDao.getInstance().saveTiles(tileBeans);
                DownloadTileUtils.getInstance().startDownload(itemBean);
                ThreadUtils.runOnUiThread(new TaskRunnable(downloadTileView));
                return;
        }
    }

    public DownloadTileTask(DownloadTileView view, String name, Geometry item, DownloadParamSetPopup bean, String list, ImageCacheTileLayer layer) {
        this.mode = 0;
        this.view = view;
        this.name = name;
        this.geometry = item;
        this.params = bean;
        this.levels = list;
        this.layer = layer;
    }

    public DownloadTileTask(DownloadTileView view, String name, List tiles, ImageCacheTileLayer layer, String levels, Geometry geometry) {
        this.mode = 1;
        this.view = view;
        this.name = name;
        this.params = tiles;
        this.layer = layer;
        this.levels = levels;
        this.geometry = geometry;
    }
}
