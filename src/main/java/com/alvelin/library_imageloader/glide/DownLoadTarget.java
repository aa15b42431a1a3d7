/*
 * Adapts a Glide CustomTarget to ImageDownLoadCallBack, turning the ready, failed and cleared
 * events into onSuccess, onFailure and onCleared. Each event is skipped once the callback is null.
 */
package com.alvelin.library_imageloader.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alvelin.library_imageloader.callback.ImageDownLoadCallBack;

/**
 * 下载
 * <p>
 * <p>
 * 处理回调
 */
public class DownLoadTarget<R> extends CustomTarget<R> {

    public ImageDownLoadCallBack<R> callback;

    public DownLoadTarget(ImageDownLoadCallBack<R> callback) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image loads at its full size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.callback = callback;
    }

    public DownLoadTarget(int width, int height, ImageDownLoadCallBack<R> callback) {
        // CustomTarget throws IllegalArgumentException for a size that is neither positive nor
        // SIZE_ORIGINAL.
        super(width, height);
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition) {
        if (callback != null) {
            callback.onSuccess(resource);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (callback != null) {
            callback.onCleared();
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onDestroy() {
        if (callback != null) {
            // Drops the callback when the owning lifecycle ends, so any later events are ignored.
            callback = null;
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }
}
