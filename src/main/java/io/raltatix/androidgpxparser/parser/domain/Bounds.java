/*
 * Bounds's constructor ignores both arguments. Its Builder only carries four nullable Double
 * fields for callers to set.
 */
package io.raltatix.androidgpxparser.parser.domain;

import gpxaccess.BoundsAccess;

public class Bounds {
    public Bounds(Builder builder, BoundsAccess access) {
    }

    public static class Builder {
        public Double a;
        public Double b;
        public Double c;
        public Double d;
    }
}
