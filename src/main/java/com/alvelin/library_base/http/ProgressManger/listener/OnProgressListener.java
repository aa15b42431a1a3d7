package com.alvelin.library_base.http.ProgressManger.listener;

import com.alvelin.library_base.http.ProgressManger.bean.ProgressInfo;

/**
 * 上传/下载进度回调，在主线程调用
 */
public interface OnProgressListener {
    /**
     * The same ProgressInfo object is updated in place before each call.
     */
    void onProgress(ProgressInfo progressInfo);
}
