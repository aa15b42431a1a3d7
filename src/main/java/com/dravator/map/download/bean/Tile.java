package com.dravator.map.download.bean;

import com.esri.arcgisruntime.geometry.Polygon;

/**
 * One tile of the square Web Mercator grid: level z, column x and row y, made by GeoUtils with
 * its outline. Only the indices are kept once a tile is chosen for download.
 */
public class Tile {
    private Integer x;
    private Integer y;
    private Integer z;
    private Polygon polygon;

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getZ() {
        return z;
    }

    public void setZ(Integer z) {
        this.z = z;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }
}
