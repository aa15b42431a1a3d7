/*
 * Email's constructor ignores its arguments. The nested Builder holds two public String fields.
 */
package io.raltatix.androidgpxparser.parser.domain;

import gpxaccess.EmailAccess;

public class Email {
    public Email(Builder builder, EmailAccess access) {
    }

    public static class Builder {
        public String a;
        public String b;
    }
}
