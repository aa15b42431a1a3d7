package com.alvelin.library_imageloader.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Executors;
import com.alvelin.library_imageloader.ILoaderStrategy;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;
import com.alvelin.library_imageloader.callback.ImageDownLoadCallBack;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * glide实现
 * 图片加载策略
 */

@SuppressWarnings("rawtypes")
public class GlideLoader implements ILoaderStrategy {

    @Override
    public void downloadSized(Context context, String imageUrl, int width, int height, Transformation transformation, ImageDownLoadCallBack imageDownLoadCallBack) {
        // The Referer header is added only when the global referer is non-empty; otherwise the
        // plain URL string is the model.
        GlideUrl glideUrl = null;
        // Read at call time, unlike ImageOptions, which copies the referer when it is constructed.
        String referer = ImageLoader.globalOptions.referer;
        if (!TextUtils.isEmpty(referer)) {
            glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                    .a("Referer", referer)
                    .b());
        }
        // The same width and height also size the DownLoadTarget below, so the target and the
        // request agree.
        RequestOptions options = new RequestOptions().u(transformation, true).l(width, height);
        RequestBuilder<Bitmap> builder = Glide.e(context)
                .d()
                .I(glideUrl != null ? glideUrl : imageUrl)
                .a(options);
        builder.F(new DownLoadTarget<>(width, height, imageDownLoadCallBack), null, builder, Executors.a);
    }

    @Override
    public Bitmap loadBitmap(Context mContext, String imageUrl) throws ExecutionException, InterruptedException {
        GlideUrl glideUrl = null;
        String referer = ImageLoader.globalOptions.referer;
        if (!TextUtils.isEmpty(referer)) {
            glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                    .a("Referer", referer)
                    .b());
        }
        RequestBuilder<Bitmap> builder = Glide.e(mContext)
                .d()
                .I(glideUrl != null ? glideUrl : imageUrl);
        // Integer.MIN_VALUE on both sides requests the original image size.
        final RequestFutureTarget<Bitmap> futureTarget =
                new RequestFutureTarget<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // RequestFutureTarget is also a RequestListener, so passing it twice lets get() learn of
        // failures as well as results.
        builder.F(futureTarget, futureTarget, builder, Executors.b);
        return futureTarget.get();
    }

    @Override
    public void downloadBitmap(Context context, String imageUrl, ImageDownLoadCallBack imageDownLoadCallBack) {
        GlideUrl glideUrl = null;
        String referer = ImageLoader.globalOptions.referer;
        if (!TextUtils.isEmpty(referer)) {
            glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                    .a("Referer", referer)
                    .b());
        }
        RequestBuilder<Bitmap> builder = Glide.e(context)
                .d()
                .I(glideUrl != null ? glideUrl : imageUrl);
        // No size is given, so the target uses the original image size.
        builder.F(new DownLoadTarget<>(imageDownLoadCallBack), null, builder, Executors.a);

    }

    @Override
    public void loadIntoActivity(Activity activity, ImageView imageView, ImageOptions options) {
        // Throws ClassCastException unless the options are GlideLoaderOptions; this also applies
        // to loadInto.
        GlideLoaderOptions glideOptions = (GlideLoaderOptions) options;
        // A null activity fails here with this message before any request is built.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                "returns null (which usually occurs when getActivity() " +
                "is called before the Fragment is attached or after " +
                "the Fragment is destroyed).");

        RequestManager manager = Glide.b(activity).f.e(activity);
        RequestBuilder<Bitmap> builder = manager
                .d();
        // applyModel chooses the model and, for resources, a signature; the request options are
        // applied after it.
        applyModel(builder, glideOptions)
                .a(buildRequestOptions(builder, glideOptions))
                .G(imageView);
    }

    @Override
    public void loadInto(Context context, ImageView imageView, ImageOptions options) {
        GlideLoaderOptions glideOptions = (GlideLoaderOptions) options;
        RequestBuilder<Bitmap> builder = Glide.e(context).d();
        applyModel(builder, glideOptions)
                .a(buildRequestOptions(builder, glideOptions))
                .G(imageView);
    }


    @SuppressLint("CheckResult")
    public final RequestOptions buildRequestOptions(RequestBuilder builder, GlideLoaderOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        // -1 means not set, so Glide's defaults are left as they are.
        if (options.placeholderRes != -1) {
            requestOptions.m(options.placeholderRes);
        }
        if (options.errorRes != -1) {
            requestOptions.h(options.errorRes);
        }

        // Only a 0 skips sizing; the default -1 values are passed through as given.
        if (options.width != 0 && options.height != 0) {
            requestOptions.l(options.width, options.height);
        }
        // 按缓存类型选择磁盘缓存策略
        if (options.diskCacheStrategy == 2) {
            requestOptions.g(DiskCacheStrategy.a);
        } else if (options.diskCacheStrategy == 1) {
            requestOptions.g(DiskCacheStrategy.b);
        } else if (options.diskCacheStrategy == 4) {
            requestOptions.g(DiskCacheStrategy.d);
        } else if (options.diskCacheStrategy == 3) {
            requestOptions.g(DiskCacheStrategy.c);
        } else {
            // Reached for any value outside 1 to 4.
            requestOptions.g(DiskCacheStrategy.e);
        }
        requestOptions.s(false);
        // A single transformation is applied on its own. Several are copied into an array in list
        // order; an empty list applies none.
        if (options.transformations.size() > 0) {
            if (options.transformations.size() == 1) {
                requestOptions.t(options.transformations.get(0));
            } else {
                Transformation[] transformations = new Transformation[options.transformations.size()];
                for (int i = 0; i < options.transformations.size(); i++) {
                    transformations[i] = options.transformations.get(i);
                }
                requestOptions.x(transformations);
            }

        }

        requestOptions.p(GifOptions.b, true);
        return requestOptions;
    }

    public final <T> RequestBuilder<T> applyModel(RequestBuilder<T> builder, GlideLoaderOptions options) {
        // A url that passes this check takes priority over resId.
        if (!StringUtils.a(options.url)) {
            // The prefix test also matches https. Anything else is loaded as a plain string with
            // no Referer header.
            if (!options.url.startsWith("http")) {
                return builder.I(options.url);
            } else {
                // Uses the referer copied when the options were built, not the current global
                // value.
                if (!TextUtils.isEmpty(options.referer)) {
                    GlideUrl glideUrl = new GlideUrl(options.url, new LazyHeaders.Builder()
                            .a("Referer", options.referer)
                            .b());
                    return builder.I(glideUrl);
                } else {
                    return builder.I(options.url);
                }
            }
        } else {
            // No usable url and no resId: IllegalArgumentException rather than an empty load.
            if (options.resId == -1) {
                throw new IllegalArgumentException("You must set an resource to Glide");
            }
            RequestBuilder<T> requestBuilder = builder.I(options.resId);
            Context context = builder.A;
            // 按包名缓存的应用版本签名
            String packageName = context.getPackageName();
            Key stableKey = ApplicationVersionSignature.a.get(packageName);
            if (stableKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    context.getPackageName();
                    packageInfo = null;
                }
                // versionCode 12 gives "12". If the lookup fails, a random UUID is used, so cached
                // entries stop matching once it is regenerated.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                ObjectKey versionKey = new ObjectKey(version);
                // If another thread stored a key first, putIfAbsent returns that key, and everyone
                // uses the same one.
                stableKey = ApplicationVersionSignature.a.putIfAbsent(packageName, versionKey);
                if (stableKey == null) {
                    stableKey = versionKey;
                }
            }
            int currentNightMode = context.getResources().getConfiguration().uiMode;
            // Keeps only the night bits: a uiMode of 0x21 masked with 0x30 gives 0x20. Light and
            // dark variants of a resource then cache under separate keys.
            int uiMode = currentNightMode & Configuration.UI_MODE_NIGHT_MASK;
            AndroidResourceSignature signature = new AndroidResourceSignature(uiMode, stableKey);
            // Only resource loads get this signature; URL loads keep the default cache key.
            return requestBuilder.a(new RequestOptions().q(signature));
        }
    }
}
