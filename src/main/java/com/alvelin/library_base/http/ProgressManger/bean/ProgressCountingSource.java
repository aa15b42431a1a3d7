/*
 * Forwards reads to the wrapped response source and counts the bytes. It posts a progress report
 * to the body's handler at most once every refreshTime milliseconds, plus once at the end of the
 * stream. Each report carries the bytes since the previous report, the running total and the
 * elapsed time, after which the interval counter restarts.
 */
package com.alvelin.library_base.http.ProgressManger.bean;

import android.os.SystemClock;

import java.io.IOException;

import app.progress.ResponseProgressRunnable;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * The counting source of a ProgressResponseBody: counts the bytes read through it and posts a
 * ResponseProgressRunnable to the body's handler.
 */
public final class ProgressCountingSource extends ForwardingSource {
    public final ProgressResponseBody body;
    public long totalBytesRead;
    public long lastRefreshTime;
    public long tempSize;

    public ProgressCountingSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        if (bytesRead != -1L) {
            totalBytesRead += bytesRead;
            tempSize += bytesRead;
        }
        long curTime = SystemClock.elapsedRealtime();
        // lastRefreshTime starts at 0, so the first read reports at once. At the end of the
        // stream, bytesRead of -1 is passed on unchanged.
        if (curTime - lastRefreshTime >= body.refreshTime || bytesRead == -1L) {
            body.handler.post(new ResponseProgressRunnable(this, bytesRead, tempSize, totalBytesRead,
                    curTime - lastRefreshTime, body.listener));
            lastRefreshTime = curTime;
            tempSize = 0L;
        }
        return bytesRead;
    }
}
