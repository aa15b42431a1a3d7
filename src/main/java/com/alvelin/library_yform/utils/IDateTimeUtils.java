/*
 * A class with no members, fields or methods.
 */
package com.alvelin.library_yform.utils;

public class IDateTimeUtils {
}
