/*
 * Declares an empty class with no fields or methods.
 */
package com.dravator.map.utils;

public class ImageWaterUtils {
}
