/*
 * Declares an empty utility class with no members.
 */
package com.dravator.map.gismap.layer;

public class LayerUtils {
}
