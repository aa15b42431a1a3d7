/*
 * No-argument factory whose create may throw a checked exception of type E.
 */
package com.dravator.map.nanohttpd.util;

public interface IFactoryThrowing<T, E extends Throwable> {

    T create() throws E;

}
