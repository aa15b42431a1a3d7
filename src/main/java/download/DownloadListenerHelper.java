/*
 * Forwards a finished download to the listener with only the file; the isExit flag is not passed
 * on, and progress calls do nothing.
 */
package download;

import com.hjq.http.listener.OnDownloadListener;

import java.io.File;

public final class DownloadListenerHelper {

    // Progress by byte count is not reported.
    public static void notifyDownloadProgress(OnDownloadListener listener,File file,long downloadSize,long totalSize) {
    }

    public static void notifyDownloadSuccess(OnDownloadListener listener,File file,boolean isExit) {
        listener.onComplete(file);
    }
}
