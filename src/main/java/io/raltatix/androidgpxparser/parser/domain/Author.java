/*
 * Author's constructor accepts a Builder and an AuthorAccess, yet keeps none of their values.
 */
package io.raltatix.androidgpxparser.parser.domain;

import gpxaccess.AuthorAccess;

public class Author {
    public Author(Builder builder, AuthorAccess access) {
    }

    public static class Builder {
        public String a;
        public Email email;
        public Link link;
    }
}
