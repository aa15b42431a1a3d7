// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.arcgisservices.LevelOfDetail (not served on Maven
// Central).
package com.esri.arcgisruntime.arcgisservices;

/**
 * One level of a tiling scheme: its number, resolution (map units per pixel) and scale.
 */
public final class LevelOfDetail {
    private final int level;
    private final double resolution;
    private final double scale;

    public LevelOfDetail(int level, double resolution, double scale) {
        this.level = level;
        this.resolution = resolution;
        this.scale = scale;
    }

    public int getLevel() {
        return level;
    }

    public double getResolution() {
        return resolution;
    }

    public double getScale() {
        return scale;
    }
}
