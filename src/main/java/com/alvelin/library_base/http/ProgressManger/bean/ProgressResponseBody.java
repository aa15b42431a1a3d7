/*
 * Wraps a download's response body so that reading it also counts bytes, sharing this object's
 * handler, listener, refresh interval and progressInfo with the counting source. Type and length
 * pass straight through to the wrapped body. The counting source is built on the first source()
 * call and then reused.
 */
package com.alvelin.library_base.http.ProgressManger.bean;

import android.os.Handler;

import com.alvelin.library_base.http.ProgressManger.listener.OnProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * 下载进度：包装响应体，读取时统计字节数并回调（计数在 ProgressCountingSource 中）
 */
public class ProgressResponseBody extends ResponseBody {

    public final Handler handler;
    public final ResponseBody delegate;
    public final OnProgressListener listener;
    /**
     * Least milliseconds between two reports; the end of the stream is always reported.
     */
    public final int refreshTime;
    /**
     * One object is handed to the listener on every report and updated in place, so a listener
     * that keeps it sees later values.
     */
    public final ProgressInfo progressInfo = new ProgressInfo();
    public BufferedSource bufferedSource;

    public ProgressResponseBody(Handler handler, ResponseBody delegate, OnProgressListener listener, int refreshTime) {
        this.handler = handler;
        this.delegate = delegate;
        this.listener = listener;
        this.refreshTime = refreshTime;
        // Read once at construction; OkHttp gives -1 when the length is unknown, and that value is
        // stored as is.
        progressInfo.contentLength = delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is cached so repeated source() calls read one stream and keep one
        // running count instead of wrapping the delegate again.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressCountingSource(this, delegate.source()));
        }
        return bufferedSource;
    }
}
