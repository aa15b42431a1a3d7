/*
 * Converts between Web Mercator coordinates and square tile indices, with columns counted right
 * from the west edge and rows counted down from the top edge. locateTile finds the tile holding a
 * point and hands its indices to createTile.
 */
package com.dravator.map.download;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.download.bean.Tile;

public class GeoUtils {
    public static Tile createTile(int level, int col, int row) {
        Tile tile = new Tile();
        tile.setZ(level);
        tile.setX(col);
        tile.setY(row);
        // Tile side equals half the world width over half the tiles per axis. At level 0 that is
        // 20037508.34 / 0.5, one tile for the world. At level 1 it is 20037508.34, so col 0, row 0
        // spans x from -20037508.34 to 0 and y from 20037508.34 down to 0.
        double scale = 20037508.3427892 / ((int) Math.pow(2, level) / 2.0);
        double xmin = col * scale - 20037508.3427892;
        // ymin holds the top edge, the larger y, because rows grow downward.
        double ymin = 20037508.3427892 - row * scale;
        double xmax = (col + 1) * scale - 20037508.3427892;
        double ymax = 20037508.3427892 - (row + 1) * scale;
        PointCollection pointCollection = new PointCollection(SpatialReferences.getWebMercator());
        Point leftTopPoint = new Point(xmin, ymin, SpatialReferences.getWebMercator());
        Point rightTopPoint = new Point(xmax, ymin, SpatialReferences.getWebMercator());
        Point rightBottom = new Point(xmax, ymax, SpatialReferences.getWebMercator());
        Point leftBottom = new Point(xmin, ymax, SpatialReferences.getWebMercator());
        pointCollection.add(leftTopPoint);
        pointCollection.add(rightTopPoint);
        pointCollection.add(rightBottom);
        pointCollection.add(leftBottom);
        tile.setPolygon(new Polygon(pointCollection));
        return tile;
    }

    public static Tile locateTile(int level, Point point) {
        double xAxisOffset = point.getX() + 20037508.3427892;
        double yAxisOffset = 20037508.3427892 - point.getY();
        double scale = 20037508.3427892 / ((int) Math.pow(2, level) / 2.0);
        // Floor counts whole tiles from the top-left corner; nothing converts the point, so its
        // coordinates must already be Web Mercator.
        int x = (int) Math.floor(xAxisOffset / scale);
        int y = (int) Math.floor(yAxisOffset / scale);
        return GeoUtils.createTile(level, x, y);
    }
}
