package com.dravator.map.gismap.layer;

/**
 * Has no members; earthquake graphics are built in EarthquakeLoadCallback.
 */
public class EarthquakeOverlayUtils {
}
