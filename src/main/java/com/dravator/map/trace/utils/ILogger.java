/*
 * Declares an interface with no methods.
 */
package com.dravator.map.trace.utils;

public interface ILogger {
}
