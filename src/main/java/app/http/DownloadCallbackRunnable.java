/*
 * Runs one DownloadCallback step chosen by mode. Modes 0 and 2 call h with true and false. Mode 1
 * reports progress, and any other mode calls g.g with e. Mode 1 and the default run only when g is
 * non-null and HttpLifecycleManager.a accepts d.a.
 */
package app.http;

import com.hjq.http.EasyLog;
import com.hjq.http.EasyUtils;
import com.hjq.http.callback.DownloadCallback;
import com.hjq.http.lifecycle.HttpLifecycleManager;

public final class DownloadCallbackRunnable implements Runnable {
    public final int mode;
    public final DownloadCallback callback;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.h(true);
                return;
            case 1:
                {
                    if (callback.g != null && HttpLifecycleManager.a(callback.d.a)) {
                        callback.g.f(callback.e, callback.h, callback.i);
                        // The value from EasyUtils.f on h and i is compared with the stored j, so
                        // g.e and the log line fire only when it changes. With j at 40, a repeated
                        // 40 is skipped, while 41 is stored in j and reported.
                        int progress = EasyUtils.f(callback.h, callback.i);
                        if (progress != callback.j) {
                            callback.j = progress;
                            callback.g.e(callback.e, progress);
                            EasyLog.e(callback.d,
                                    callback.e.getPath() + ", downloaded: " + callback.i + " / " + callback.h + ", progress: " + progress + " %");
                        }
                    }
                    return;
                }
            case 2:
                callback.h(false);
                return;
            default:
                {
                    // Same guard as mode 1, followed by a single call to g.g with e.
                    if (callback.g != null && HttpLifecycleManager.a(callback.d.a)) {
                        callback.g.g(callback.e);
                    }
                    return;
                }
        }
    }

    public DownloadCallbackRunnable(DownloadCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}
