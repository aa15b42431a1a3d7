/*
 * Declares a class with no members, holding no state and offering no behaviour.
 */
package com.dravator.map.utils;

public class AESUtils {
}
