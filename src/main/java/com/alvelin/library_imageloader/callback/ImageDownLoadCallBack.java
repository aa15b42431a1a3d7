/*
 * Receives the outcome of a download: the resource, a failure, or a clear.
 */
package com.alvelin.library_imageloader.callback;

/**
 * 图片下载回调
 */

public interface ImageDownLoadCallBack<T> {
    void onSuccess(T resource);

    void onFailure();

    void onCleared();
}
