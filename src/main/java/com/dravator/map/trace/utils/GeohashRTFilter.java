/*
 * Declares an empty class with no fields or methods.
 */
package com.dravator.map.trace.utils;

public class GeohashRTFilter {
}
