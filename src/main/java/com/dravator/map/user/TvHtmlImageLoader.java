/*
 * Supplies images for HTML text rendered in TvRenderHtmlActivity. Each image address is downloaded
 * as a bitmap through the shared ImageLoader strategy, with the activity as context, and the
 * outcome is handed back to the renderer's callback. A fixed width limit and one placeholder
 * drawable complete what the renderer asks of it.
 */
package com.dravator.map.user;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ResourceUtils;
import com.dravator.map.R;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.callback.ImageDownLoadCallBack;

import me.wcy.htmltext.HtmlImageLoader;

/**
 * TV端HTML渲染的图片加载器
 */
public class TvHtmlImageLoader implements HtmlImageLoader {

    public final TvRenderHtmlActivity activity;

    public TvHtmlImageLoader(TvRenderHtmlActivity activity) {
        this.activity = activity;
    }

    /**
     * The result object is cast to Bitmap before it reaches callback.onLoadComplete. onFailure
     * and onCleared both call callback.onLoadFailed.
     */
    @Override
    public void loadImage(String s, final Callback callback) {
        ImageLoader.strategy.downloadBitmap(activity, s, new ImageDownLoadCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The cast assumes the strategy delivers a Bitmap; any other object type throws
                // ClassCastException here.
                Bitmap bitmap = (Bitmap) object;
                callback.onLoadComplete(bitmap);
            }

            @Override
            public void onFailure() {
                callback.onLoadFailed();
            }

            @Override
            public void onCleared() {
                // A cleared load is reported as a failure, so the renderer still gets an answer
                // for that image.
                callback.onLoadFailed();
            }
        });
    }

    @Override
    public int getMaxWidth() {
        // Reported to the HTML renderer as the largest image width, and fitWidth stays false.
        return 900;
    }

    @Override
    public boolean fitWidth() {
        return false;
    }

    /**
     * getDefaultDrawable() and getErrorDrawable() return the same default_img drawable.
     */
    @Override
    public Drawable getDefaultDrawable() {
        return ResourceUtils.getDrawable(R.mipmap.default_img);
    }

    @Override
    public Drawable getErrorDrawable() {
        return ResourceUtils.getDrawable(R.mipmap.default_img);
    }
}
