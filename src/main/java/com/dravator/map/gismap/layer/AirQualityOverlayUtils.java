/*
 * Declares an empty class with no fields or methods.
 */
package com.dravator.map.gismap.layer;

public class AirQualityOverlayUtils {
}
