/*
 * Empty class with no fields or methods in the shown code.
 */
package com.dravator.map.umeng;

public class PushHelper {
}
