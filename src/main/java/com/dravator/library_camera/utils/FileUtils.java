/*
 * Declares an empty utility class with no members.
 */
package com.dravator.library_camera.utils;

public class FileUtils {
}
