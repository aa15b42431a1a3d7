/*
 * Declares an empty class with no fields or methods.
 */
package com.dravator.map.gismap.utils;

public class SymbolUtils {
}
