/*
 * Implements the picture library's ImageEngine by sending every image load through Glide. Each of
 * the five load methods first checks ActivityCompatHelper.assertValidRequest and returns without
 * loading when the context fails it. Each then passes the URL through buildGlideUrl, so strings
 * starting with "http" carry a Referer header while other strings are handed to Glide as given.
 * The variants differ in decode type, target size, cropping, corner rounding and placeholder.
 * loadImageBitmap hands a Bitmap, or null on failure, to a callback instead of an ImageView, and
 * pauseRequests and resumeRequests forward to Glide's request manager for the given context.
 */
package com.alvelin.library_yform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.alvelin.library_yform.R;

/**
 * @Description: Glide加载引擎
 */
public class GlideEngine implements ImageEngine {

    public static GlideEngine instance;

    /**
     * 返回带header的GlideUrl，非http地址返回null
     */
    public final GlideUrl buildGlideUrl(String url) {
        GlideUrl glideUrl = null;
        // The prefix test matches both http and https URLs; a null url throws NullPointerException
        // here.
        if (url.startsWith("http")) {
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            // Every remote request carries the same fixed Referer header, which LazyHeaders
            // attaches to the GlideUrl so Glide sends it with the fetch.
            builder.addHeader("Referer", "http://www.imagehost.example");
            glideUrl = new GlideUrl(url, builder.build());
        }
        return glideUrl;
    }


    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // When buildGlideUrl returns null, the raw string is loaded, and Glide resolves it as a
        // path or URI itself.
        Glide.with(context)
                .asDrawable()
                .load(glideUrl != null ? glideUrl : url)
                .into(imageView);
    }

    /**
     * 加载限定尺寸的图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        Glide.with(context)
                .asDrawable()
                .load(glideUrl != null ? glideUrl : url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    /**
     * 加载网格图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // A fixed 200x200 decode plus centerCrop keeps grid thumbnails small and square, and the
        // placeholder shows until the load finishes.
        Glide.with(context)
                .asDrawable()
                .load(glideUrl != null ? glideUrl : url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载相册目录封面图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // The 180x180 override scaled by sizeMultiplier 0.5 decodes at about 90x90 pixels;
        // CenterCrop runs before RoundedCorners, so the 8-pixel corners are cut on the final
        // square.
        Glide.with(context)
                .asBitmap()
                .load(glideUrl != null ? glideUrl : url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 获取图片资源
     */
    public void loadImageBitmap(@NonNull Context context, @NonNull String url,
                                int maxWidth, int maxHeight,
                                OnCallbackListener<Bitmap> call) {

        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        RequestBuilder imgRequest = Glide.with(context)
                .asBitmap()
                .override(maxWidth, maxHeight)
                .load(glideUrl != null ? glideUrl : url);
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL; the override above takes precedence whenever
        // maxWidth and maxHeight are positive.
        imgRequest.into(new CustomTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                // The raw CustomTarget type hands over an Object, but the request was built with
                // asBitmap, so the resource is a Bitmap.
                Bitmap bitmap = (Bitmap) resource;
                if (call != null) {
                    call.onCall(bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load is reported as null, so callers must null-check the Bitmap they
                // receive.
                if (call != null) {
                    call.onCall(null);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * 恢复加载图片
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 暂停加载图片
     */
    @Override
    public void pauseRequests(Context context) {
        // A paused context starts no queued requests until resumeRequests is called for the same
        // context.
        Glide.with(context).pauseRequests();
    }
}
