/*
 * Holds the process-wide loader strategy and global options, both created in the static
 * initializer, and hands out GlideLoaderOptions builders. Constructing any ImageOptions reads
 * globalOptions, so it runs this initializer first.
 */
package com.alvelin.library_imageloader;

import androidx.annotation.DrawableRes;

import com.alvelin.library_imageloader.bean.ImageGlobalOptions;
import com.alvelin.library_imageloader.glide.GlideLoader;
import com.alvelin.library_imageloader.glide.GlideLoaderOptions;

/**
 * 图片加载入口
 */
public final class ImageLoader {
    /**
     * This field is public and mutable; ImageOptions installs a new GlideLoader if it has been set
     * to null.
     */
    public static ILoaderStrategy strategy;
    public static final ImageGlobalOptions globalOptions;

    static {
        globalOptions = new ImageGlobalOptions();
        strategy = new GlideLoader();
    }

    /**
     * 加载资源图片
     */
    public static GlideLoaderOptions ofResource(@DrawableRes int res){
        GlideLoaderOptions glideLoaderOptions = new GlideLoaderOptions();
        glideLoaderOptions.resId = res;
        return glideLoaderOptions;
    }
    public static GlideLoaderOptions ofUrl(String url){
        GlideLoaderOptions glideLoaderOptions = new GlideLoaderOptions();
        glideLoaderOptions.url = url;
        return glideLoaderOptions;
    }

}
