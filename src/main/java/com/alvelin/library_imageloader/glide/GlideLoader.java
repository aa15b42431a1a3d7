/*
 * Implements the loading strategy on Glide and always decodes to Bitmap. The two load-into methods
 * cast the options to GlideLoaderOptions, choose the model in applyModel and the settings in
 * buildRequestOptions, then draw into the ImageView. The three download methods take a bare URL
 * instead. The download methods read ImageLoader.globalOptions.referer at call time, while
 * applyModel uses the referer copied into the options when they were built.
 */
package com.alvelin.library_imageloader.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.alvelin.library_imageloader.ILoaderStrategy;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;
import com.alvelin.library_imageloader.callback.ImageDownLoadCallBack;

import java.util.Objects;
import java.util.concurrent.ExecutionException;

/**
 * glide实现
 * 图片加载策略
 */

@SuppressWarnings("rawtypes")
public class GlideLoader implements ILoaderStrategy {

    @Override
    public void downloadSized(Context context, String imageUrl, int width, int height, Transformation transformation, ImageDownLoadCallBack imageDownLoadCallBack) {
        GlideUrl glideUrl = null;
        // When the global referer is empty, glideUrl stays null and the plain string is loaded
        // instead.
        String referer = ImageLoader.globalOptions.referer;
        if (!TextUtils.isEmpty(referer)) {
            glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                    .addHeader("Referer", referer)
                    .build());
        }
        // override() fixes the decode size, so Glide does not wait for a measurement. The same
        // width and height reach DownLoadTarget, so each must be positive or Integer.MIN_VALUE, or
        // its constructor throws.
        RequestOptions options = new RequestOptions().transform(transformation).override(width, height);
        RequestBuilder<Bitmap> builder = Glide.with(context)
                .asBitmap()
                .load(glideUrl != null ? glideUrl : imageUrl)
                .apply(options);
        builder.into(new DownLoadTarget<>(width, height, imageDownLoadCallBack));
    }

    @Override
    public Bitmap loadBitmap(Context mContext, String imageUrl) throws ExecutionException, InterruptedException {
        GlideUrl glideUrl = null;
        String referer = ImageLoader.globalOptions.referer;
        if (!TextUtils.isEmpty(referer)) {
            glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                    .addHeader("Referer", referer)
                    .build());
        }
        RequestBuilder<Bitmap> builder = Glide.with(mContext)
                .asBitmap()
                .load(glideUrl != null ? glideUrl : imageUrl);
        // Integer.MIN_VALUE on both sides requests the original image size.
        // submit() passes its RequestFutureTarget as the listener too, so get() learns of
        // failures as well as results.
        final FutureTarget<Bitmap> futureTarget = builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // get() blocks until the load finishes and wraps a load failure in an ExecutionException.
        return futureTarget.get();
    }

    @Override
    public void downloadBitmap(Context context, String imageUrl, ImageDownLoadCallBack imageDownLoadCallBack) {
        GlideUrl glideUrl = null;
        String referer = ImageLoader.globalOptions.referer;
        if (!TextUtils.isEmpty(referer)) {
            glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                    .addHeader("Referer", referer)
                    .build());
        }
        RequestBuilder<Bitmap> builder = Glide.with(context)
                .asBitmap()
                .load(glideUrl != null ? glideUrl : imageUrl);
        // This target uses SIZE_ORIGINAL and there is no override, so the bitmap arrives at full
        // size.
        builder.into(new DownLoadTarget<>(imageDownLoadCallBack));

    }

    @Override
    public void loadIntoActivity(Activity activity, ImageView imageView, ImageOptions options) {
        // A plain ImageOptions, or any other subclass, makes this cast throw ClassCastException.
        GlideLoaderOptions glideOptions = (GlideLoaderOptions) options;
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                "returns null (which usually occurs when getActivity() " +
                "is called before the Fragment is attached or after " +
                "the Fragment is destroyed).");

        // Binding to the activity lets Glide pause the request when the activity stops and clear
        // it when the activity is destroyed.
        RequestManager manager = Glide.with(activity);
        RequestBuilder<Bitmap> builder = manager
                .asBitmap();
        applyModel(builder, glideOptions)
                .apply(buildRequestOptions(builder, glideOptions))
                .into(imageView);
    }

    @Override
    public void loadInto(Context context, ImageView imageView, ImageOptions options) {
        GlideLoaderOptions glideOptions = (GlideLoaderOptions) options;
        // Glide.with(Context) follows an activity's lifecycle when the context is an activity, and
        // the application's lifecycle otherwise.
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        applyModel(builder, glideOptions)
                .apply(buildRequestOptions(builder, glideOptions))
                .into(imageView);
    }


    /**
     * A RequestOptions created with new mutates itself and returns this, so the return values
     * ignored below still take effect.
     */
    @SuppressLint("CheckResult")
    public final RequestOptions buildRequestOptions(RequestBuilder builder, GlideLoaderOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        // -1 is the unset sentinel from ImageOptions, so by default neither a placeholder nor an
        // error drawable is set.
        if (options.placeholderRes != -1) {
            requestOptions.placeholder(options.placeholderRes);
        }
        if (options.errorRes != -1) {
            requestOptions.error(options.errorRes);
        }

        if (options.width != 0 && options.height != 0) {
            requestOptions.override(options.width, options.height);
        }
        // 按缓存类型选择磁盘缓存策略
        if (options.diskCacheStrategy == 2) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        } else if (options.diskCacheStrategy == 1) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else if (options.diskCacheStrategy == 4) {
            // 4 is the ImageOptions default, so unless it is changed, only the decoded and
            // transformed resource is cached on disk.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        } else if (options.diskCacheStrategy == 3) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        } else {
            // Any code outside 1 to 4, such as 0 or -1, falls back to AUTOMATIC.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        }
        // Memory caching stays on for every request built here.
        requestOptions.skipMemoryCache(false);
        // An empty list leaves the request untransformed, and a single entry is applied directly.
        if (options.transformations.size() > 0) {
            if (options.transformations.size() == 1) {
                requestOptions.transform(options.transformations.get(0));
            } else {
                // Several entries are copied into an array, which Glide combines in list order:
                // for a list of A then B, A runs first and B runs on its result.
                Transformation[] transformations = new Transformation[options.transformations.size()];
                for (int i = 0; i < options.transformations.size(); i++) {
                    transformations[i] = options.transformations.get(i);
                }
                requestOptions.transform(transformations);
            }

        }

        requestOptions.set(GifOptions.DISABLE_ANIMATION, true);
        return requestOptions;
    }

    /**
     * Chooses the request model. A non-empty url wins over resId, and only a missing url together
     * with a -1 resId is rejected.
     */
    public final <T> RequestBuilder<T> applyModel(RequestBuilder<T> builder, GlideLoaderOptions options) {
        if (!StringUtils.isEmpty(options.url)) {
            // Anything that does not start with "http", such as a file path, is loaded as it is;
            // https URLs pass this test.
            if (!options.url.startsWith("http")) {
                return builder.load(options.url);
            } else {
                if (!TextUtils.isEmpty(options.referer)) {
                    GlideUrl glideUrl = new GlideUrl(options.url, new LazyHeaders.Builder()
                            .addHeader("Referer", options.referer)
                            .build());
                    return builder.load(glideUrl);
                } else {
                    return builder.load(options.url);
                }
            }
        } else {
            // With no url, the -1 default means no resource was chosen, so the load fails at once.
            if (options.resId == -1) {
                throw new IllegalArgumentException("You must set an resource to Glide");
            }
            // load(Integer) also applies Glide's AndroidResourceSignature: the app's version code
            // and the night bits of uiMode, so light and dark variants of a resource cache apart.
            // Only resource loads get this signature; URL loads keep the default cache key.
            return builder.load(options.resId);
        }
    }
}
