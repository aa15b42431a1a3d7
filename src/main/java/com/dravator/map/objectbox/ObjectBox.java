/*
 * Public static slot for a BoxStore; it is null until some code assigns it.
 */
package com.dravator.map.objectbox;

import io.objectbox.BoxStore;

public class ObjectBox {
    public static BoxStore store;
}
