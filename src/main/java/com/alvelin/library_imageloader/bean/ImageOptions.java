/*
 * Carries per-request image settings and passes itself to ImageLoader.strategy to be drawn into an
 * ImageView. A value of -1 in a field means unset. With the Glide strategy the object must be a
 * GlideLoaderOptions, because GlideLoader casts it.
 */
package com.alvelin.library_imageloader.bean;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.alvelin.library_imageloader.ILoaderProxy;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.glide.GlideLoader;

/**
 * 外部扩展使用
 */

public class ImageOptions<T extends ImageOptions> implements ILoaderProxy {

    @DrawableRes
    public int resId = -1;

    @DrawableRes//placeholder
    public int placeholderRes = -1;
    @DrawableRes//error
    public int errorRes = -1;

    public String url;
    public int width = -1;
    public int height = -1;

    /**
     * The default 4 maps to Glide's RESOURCE disk cache strategy in GlideLoader.
     */
    public int diskCacheStrategy = 4;

    public String referer;

    public ImageOptions() {
        ImageGlobalOptions globalOptions = ImageLoader.globalOptions;
        // The referer is copied only once, here, so later changes to the global value do not reach
        // options that already exist.
        referer = globalOptions.referer;
    }
    public void loadIntoActivity(Activity activity, ImageView imageView){
        if (ImageLoader.strategy==null){
            ImageLoader.strategy=new GlideLoader();
        }
        ImageLoader.strategy.loadIntoActivity(activity, imageView, this);
    }
    public void loadIntoContext(Context context, ImageView imageView){
        if (ImageLoader.strategy==null){
            ImageLoader.strategy=new GlideLoader();
        }
        ImageLoader.strategy.loadInto(context, imageView, this);
    }
}
