/*
 * Declares the loading contract that ImageOptions delegates to. loadInto and loadIntoActivity draw
 * an options object into an ImageView. downloadSized and downloadBitmap hand a Bitmap to
 * ImageDownLoadCallBack, and loadBitmap returns one by blocking. The type parameter bounds which
 * options type an implementation accepts.
 */
package com.alvelin.library_imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.alvelin.library_imageloader.bean.ImageOptions;
import com.alvelin.library_imageloader.callback.ImageDownLoadCallBack;

import java.util.concurrent.ExecutionException;

/**
 * 图片加载策略扩展
 *
 */

public interface ILoaderStrategy<T extends ImageOptions> {

    void    loadInto(Context context, ImageView imageView, T options);
    void loadIntoActivity(Activity activity, ImageView imageView, T options);
    void downloadSized(Context context, String url, int width, int height, Transformation<Bitmap> transformation, ImageDownLoadCallBack<Bitmap> imageDownLoadCallBack);

    /**
     * 同步加载图片，需在子线程调用
     */
    Bitmap loadBitmap(Context mContext, String url) throws ExecutionException, InterruptedException;
    void downloadBitmap(Context context, String url, ImageDownLoadCallBack<Bitmap> imageDownLoadCallBack);

}
