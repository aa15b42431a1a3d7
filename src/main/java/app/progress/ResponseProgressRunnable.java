/*
 * Copies the read figures captured at construction into the response body's ProgressInfo and
 * passes it to the listener.
 */
package app.progress;

import com.alvelin.library_base.http.ProgressManger.bean.ProgressInfo;
import com.alvelin.library_base.http.ProgressManger.bean.ProgressCountingSource;
import com.alvelin.library_base.http.ProgressManger.listener.OnProgressListener;

public final class ResponseProgressRunnable implements Runnable {
    public final ProgressCountingSource responseBody;
    public final long bytesRead;
    public final long bytesWritten;
    public final long contentLength;
    public final long totalBytes;
    public final OnProgressListener listener;

    public ResponseProgressRunnable(ProgressCountingSource responseBody, long bytesRead, long bytesWritten, long contentLength, long totalBytes, OnProgressListener listener) {
        this.responseBody = responseBody;
        this.bytesRead = bytesRead;
        this.bytesWritten = bytesWritten;
        this.contentLength = contentLength;
        this.totalBytes = totalBytes;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ProgressInfo info = responseBody.body.progressInfo;
        // A read result of -1 marks the end of the stream
        info.eachBytes = bytesRead == -1L ? -1L : bytesWritten;
        info.currentBytes = contentLength;
        info.intervalTime = totalBytes;
        // finish needs both end of stream and currentBytes equal to info.contentLength. bytesRead
        // -1 with 2048 of 2048 sets it. Both -1 with 2000 of 2048 and a normal read with 2048 of
        // 2048 leave it false.
        info.finish = bytesRead == -1L && contentLength == info.contentLength;
        listener.onProgress(info);
    }
}
