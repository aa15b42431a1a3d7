/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravator.map;

public class AppConfig {
}
