package io.raltatix.androidgpxparser.parser.domain;

import gpxaccess.MetadataAccess;

import org.joda.time.DateTime;

public class Metadata {
    public Metadata(Builder builder, MetadataAccess access) {
    }

    /**
     * The public fields are set directly. All are object types, so every unset field, the DateTime
     * included, reads as null.
     */
    public static class Builder {
        public String a;
        public String b;
        public Author author;
        public Copyright copyright;
        public Link link;
        public DateTime f;
        public String g;
        public Bounds bounds;
    }
}
