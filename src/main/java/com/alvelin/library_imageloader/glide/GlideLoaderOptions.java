/*
 * Adds an ordered list of bitmap transformations to the base options. The two load-into methods of
 * GlideLoader require this subclass.
 */
package com.alvelin.library_imageloader.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.alvelin.library_imageloader.bean.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现GlideLoader方案如下:
 * GlideLoader#loadInto(Context, ImageView, ImageOptions)
 */

public final class GlideLoaderOptions extends ImageOptions<GlideLoaderOptions> {
    /**
     * buildRequestOptions applies these in list order, and an empty list means no transformation.
     */
    public List<Transformation<Bitmap>> transformations = new ArrayList<>();
}
