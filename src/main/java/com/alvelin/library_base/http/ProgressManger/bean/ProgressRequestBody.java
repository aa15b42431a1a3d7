/*
 * Wraps an upload request body so its bytes pass through a counting sink, and posts progress
 * reports to a handler. writeTo puts a buffer over a CountingSink on the real sink and lets the
 * wrapped body write into it. The sink posts a CountingSinkProgressRunnable whenever refreshTime
 * milliseconds have passed or the total equals the known content length. After the write, any
 * bytes not yet reported are posted once more. The content length is read once, in the
 * constructor, into progressInfo, which the sink compares against.
 */
package com.alvelin.library_base.http.ProgressManger.bean;

import android.os.Handler;
import android.os.SystemClock;

import com.alvelin.library_base.http.ProgressManger.listener.OnProgressListener;

import java.io.IOException;

import app.progress.CountingSinkProgressRunnable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传进度：包装请求体，写出时统计字节数并回调
 */
public class ProgressRequestBody extends RequestBody {

    public final Handler handler;
    public final RequestBody delegate;
    public final OnProgressListener listener;
    /**
     * Least milliseconds between two reports; the last one is always reported.
     */
    public final int refreshTime;
    public final ProgressInfo progressInfo = new ProgressInfo();

    public ProgressRequestBody(Handler handler, RequestBody delegate, OnProgressListener listener, int refreshTime) {
        this.handler = handler;
        this.delegate = delegate;
        this.listener = listener;
        this.refreshTime = refreshTime;
        try {
            // If the wrapped body cannot give its length, the exception is printed and
            // contentLength stays -1. The total never equals -1, so only the time check and the
            // final post in writeTo report progress.
            progressInfo.contentLength = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        CountingSink countingSink = new CountingSink(this, sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes every buffered byte through CountingSink.write before the leftover
        // check, so tempSize is up to date.
        bufferedSink.flush();
        // tempSize is zero when the last write already reported, for example the one that reached
        // contentLength, so no duplicate report is sent.
        if (countingSink.tempSize > 0) {
            long curTime = SystemClock.elapsedRealtime();
            handler.post(new CountingSinkProgressRunnable(countingSink, countingSink.tempSize, countingSink.totalBytesWritten,
                    curTime - countingSink.lastRefreshTime, listener));
            countingSink.lastRefreshTime = curTime;
            countingSink.tempSize = 0L;
        }
    }

    /**
     * Counts the bytes written through it and posts a CountingSinkProgressRunnable to the handler.
     */
    public static final class CountingSink extends ForwardingSink {
        public final ProgressRequestBody this$0;
        public long totalBytesWritten;
        public long lastRefreshTime;
        public long tempSize;

        public CountingSink(ProgressRequestBody body, Sink delegate) {
            super(delegate);
            this$0 = body;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            totalBytesWritten += byteCount;
            tempSize += byteCount;
            long curTime = SystemClock.elapsedRealtime();
            if (curTime - lastRefreshTime >= this$0.refreshTime || totalBytesWritten == this$0.progressInfo.contentLength) {
                this$0.handler.post(new CountingSinkProgressRunnable(this, tempSize, totalBytesWritten,
                        curTime - lastRefreshTime, this$0.listener));
                lastRefreshTime = curTime;
                tempSize = 0L;
            }
        }
    }
}
