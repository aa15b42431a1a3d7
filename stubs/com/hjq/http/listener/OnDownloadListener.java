// Stand-in for EasyHttp (com.hjq.http, not served): callbacks of a download, all on the main thread.
package com.hjq.http.listener;

import java.io.File;

public interface OnDownloadListener {

    void onStart(File file);

    /** Bytes written so far out of the total (-1 when the server sends no length). */
    default void onByte(File file, long totalByte, long downloadByte) {
    }

    /** Percent done, reported when it changes. */
    void onProgress(File file, int progress);

    /** The file is complete; cache is true when it was already there (never, here). */
    default void onComplete(File file, boolean cache) {
        onComplete(file);
    }

    void onComplete(File file);

    void onError(File file, Exception e);

    void onEnd(File file);
}
