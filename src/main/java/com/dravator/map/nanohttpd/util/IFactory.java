/*
 * Generic no-argument factory that returns a value of type T.
 */
package com.dravator.map.nanohttpd.util;

public interface IFactory<T> {
    T create();

}
