/*
 * Wraps an annotation with no members; its SOURCE retention means the compiler discards it.
 */
package com.alvelin.library_imageloader.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageDiskCacheType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
