package io.raltatix.androidgpxparser.parser.domain;

import gpxaccess.CopyrightAccess;

public class Copyright {
    public Copyright(Builder builder, CopyrightAccess access) {
    }

    /**
     * The Integer field is boxed, so an unset value reads as null, not 0.
     */
    public static class Builder {
        public String a;
        public Integer b;
        public String c;
    }
}
