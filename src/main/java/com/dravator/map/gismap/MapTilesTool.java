package com.dravator.map.gismap;

/**
 * The levels of the standard Web Mercator tiling (256-pixel tiles, 96 dpi), level 0 first: the
 * ground resolution in metres per pixel and the map scale of each level.
 */
public class MapTilesTool {

    public static final int LEVELS = 24;

    /**
     * Metres per pixel: the equator (2 * PI * 6378137 m) over 256 pixels at level 0, halved at
     * each level.
     */
    public static final double[] resolutions = new double[LEVELS];

    /**
     * Scale denominators: the resolution as seen on a 96 dpi screen (0.0254 m per inch).
     */
    public static final double[] scales = new double[LEVELS];

    static {
        for (int level = 0; level < LEVELS; level++) {
            resolutions[level] = 2 * Math.PI * 6378137.0 / 256 / Math.pow(2, level);
            scales[level] = resolutions[level] * 96 / 0.0254;
        }
    }
}
