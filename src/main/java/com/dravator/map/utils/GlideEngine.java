/*
 * Implements the picture library's ImageEngine on top of Glide, shared as one instance from
 * getInstance. Each load method first checks the context with
 * ActivityCompatHelper.assertValidRequest and returns silently if that fails. It then passes the
 * URL through buildGlideUrl, so http and https sources carry a Referer header while other paths
 * load as plain strings. Drawable loads go straight into an ImageView, loadImageBitmap hands a
 * Bitmap, or null on failure, to a callback, and pauseRequests and resumeRequests act on the
 * context's Glide request manager.
 */
package com.dravator.map.utils;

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
import com.dravator.map.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideEngine implements ImageEngine {

    /**
     * Lazily set by getInstance and then reused by every caller of it.
     */
    public static GlideEngine instance;

    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                // Checked again inside the lock so a thread that waited there does not create a
                // second engine after another thread made one.
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    
    public final GlideUrl buildGlideUrl(String path) {
        LazyHeaders headers;
        GlideUrl glideUrl = null;
        // startsWith("http") covers both http and https; any other path, such as a local file or
        // content URI, returns null and callers load the raw string. path must not be null.
        if (path.startsWith("http")) {
            headers = new LazyHeaders.Builder().addHeader("Referer", "http://www.mapviewer.example").build();
            glideUrl = new GlideUrl(path, headers);
        }
        return glideUrl;
    }
    /**
     * Return loading view or thumbnails
     *
     * @param context Topic Resources
     * @param url     Resource address
     * @param imageView  Loaded into
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Skips the load when the library's request check rejects this context, leaving the
        // ImageView untouched.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        Glide.with(context)
                .asDrawable()
                .load(glideUrl != null ? glideUrl : url)
                .into(imageView);
    }

    /**
     * Loads the image scaled down to at most maxWidth by maxHeight.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // override makes Glide decode for maxWidth by maxHeight instead of the ImageView's
        // measured size.
        Glide.with(context)
                .asDrawable()
                .load(glideUrl != null ? glideUrl : url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    /**
     * Return loading view or thumbnails
     *
     * @param context           Topic Resources
     * @param url            Resource address
     * @param width             The width of the loaded picture
     * @param height            The height of the loaded picture
     * @param call              Receives the bitmap, or null on failure
     */
    public void loadImageBitmap(@NonNull Context context, @NonNull String url, int width, int height,
                              OnCallbackListener<Bitmap> call) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        RequestBuilder<Bitmap> listener = Glide.with(context)
                .asBitmap()
                .override(width, height)
                .load(glideUrl != null ? glideUrl : url);
        // Integer.MIN_VALUE is the value Glide uses for a target asking for the source's full
        // size, so the target sets no size and override(width, height) above decides the decode
        // size.
        listener.into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,@Nullable Transition<? super Bitmap> transition) {
                if (call != null) {
                            call.onCall(resource);
                        }
            }

            // Failure reaches the callback as a null Bitmap, so callers must handle null.
            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                if (call != null) {
                            call.onCall(null);
                        }
            }

            // The target keeps no reference to the Bitmap it passed on, so there is nothing to
            // release.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }


    /**
     * Loading an album cover
     *
     * @param context Topic Resources
     * @param url     Resource address
     * @param imageView  Loaded into
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // override(180, 180) with sizeMultiplier(0.5f) requests about 90 by 90 pixels; the image
        // is center-cropped before its corners are rounded with an 8-pixel radius, and the
        // placeholder shows until it loads.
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
     * Loading grid images
     *
     * @param context Topic Resources
     * @param url     Resource address
     * @param imageView  Loaded into
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url);
        // Grid cells load at 200 by 200, center-cropped, with the same placeholder as album
        // covers.
        Glide.with(context)
                .asDrawable()
                .load(glideUrl != null ? glideUrl : url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * Pause request loading
     *
     * @param context
     */
    @Override
    public void pauseRequests(Context context) {
        // Holds every request of the RequestManager Glide returns for this context until
        // resumeRequests is called.
        Glide.with(context).pauseRequests();
    }

    /**
     * Resume request loading
     *
     * @param context
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

}
