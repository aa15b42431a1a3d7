/*
 * Extensions' constructor discards its arguments. The nested Builder carries a single nullable
 * Double field.
 */
package io.raltatix.androidgpxparser.parser.domain;

import gpxaccess.ExtensionsAccess;

public class Extensions {
    public Extensions(Builder builder, ExtensionsAccess access) {
    }

    public static class Builder {
        public Double a;
    }
}
