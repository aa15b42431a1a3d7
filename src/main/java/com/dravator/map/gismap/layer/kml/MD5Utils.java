/*
 * Declares a class with no fields or methods.
 */
package com.dravator.map.gismap.layer.kml;

public class MD5Utils {
}
