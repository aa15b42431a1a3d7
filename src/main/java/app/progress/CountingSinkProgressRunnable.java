/*
 * Copies the figures captured at construction into the request body's ProgressInfo and passes it
 * to the listener.
 */
package app.progress;

import com.alvelin.library_base.http.ProgressManger.bean.ProgressInfo;
import com.alvelin.library_base.http.ProgressManger.bean.ProgressRequestBody;
import com.alvelin.library_base.http.ProgressManger.listener.OnProgressListener;

public final class CountingSinkProgressRunnable implements Runnable {
    public final ProgressRequestBody.CountingSink sink;
    public final long bytesWritten;
    public final long contentLength;
    public final long totalBytes;
    public final OnProgressListener listener;

    @Override
    public final void run() {
        // The ProgressInfo belongs to the outer ProgressRequestBody and is reused, so each run
        // overwrites the previous figures.
        ProgressInfo info = sink.this$0.progressInfo;
        info.eachBytes = bytesWritten;
        info.currentBytes = contentLength;
        info.intervalTime = totalBytes;
        // finish is true when the second constructor count equals info.contentLength. For example,
        // 4096 of 4096 sets it, while 4000 of 4096 leaves it false.
        info.finish = contentLength == info.contentLength;
        listener.onProgress(info);
    }

    public CountingSinkProgressRunnable(ProgressRequestBody.CountingSink sink, long bytesWritten, long contentLength, long totalBytes, OnProgressListener listener) {
        this.sink = sink;
        this.bytesWritten = bytesWritten;
        this.contentLength = contentLength;
        this.totalBytes = totalBytes;
        this.listener = listener;
    }
}
