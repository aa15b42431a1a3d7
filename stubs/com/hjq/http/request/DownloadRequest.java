// Stand-in for EasyHttp (com.hjq.http, not served): downloads a url into a file, reporting to an OnDownloadListener
// on the main thread while the lifecycle owner is alive.
package com.hjq.http.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.lifecycle.HttpLifecycleManager;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest extends HttpRequest<DownloadRequest> {

    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest file(String file) {
        return file(new File(file));
    }

    /** The full address of the file. */
    public DownloadRequest url(String url) {
        return api(new UrlApi(url));
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    protected Request createRequest(@NonNull String url, @NonNull Map<String, Object> params, @NonNull BodyType bodyType) {
        return mMethod == HttpMethod.POST ? buildPost(url, params, bodyType, null) : buildGet(url, params);
    }

    /**
     * This always downloads the file afresh and compares no checksum. EasyHttp's download, by
     * contrast, can take an expected md5: it skips a file that already matches it and rejects a
     * download that doesn't.
     */
    public void start() {
        LifecycleOwner owner = getLifecycleOwner();
        if (!HttpLifecycleManager.isLifecycleActive(owner)) {
            return;
        }
        Call call;
        try {
            call = createCall();
        } catch (Exception e) {
            fail(null, e);
            return;
        }
        HttpLifecycleManager.bind(owner, call);
        post(call, () -> mListener.onStart(mFile));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    File parent = mFile.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int progress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            long bytes = done;
                            post(call, () -> mListener.onByte(mFile, total, bytes));
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != progress) {
                                progress = percent;
                                post(call, () -> mListener.onProgress(mFile, percent));
                            }
                        }
                    }
                    HttpLifecycleManager.unbind(owner, call);
                    post(call, () -> {
                        mListener.onComplete(mFile, false);
                        mListener.onEnd(mFile);
                    });
                } catch (Exception e) {
                    fail(call, e);
                }
            }
        });
    }

    private void fail(Call call, Exception e) {
        if (call != null) {
            HttpLifecycleManager.unbind(getLifecycleOwner(), call);
        }
        Exception error = EasyConfig.getInstance().getHandler().requestFail(this, e);
        post(call, () -> {
            mListener.onError(mFile, error);
            mListener.onEnd(mFile);
        });
    }

    private void post(Call call, Runnable runnable) {
        MAIN.post(() -> {
            if (mListener != null && (call == null || !call.isCanceled())
                    && HttpLifecycleManager.isLifecycleActive(getLifecycleOwner())) {
                runnable.run();
            }
        });
    }

    /** A url taken whole as the host, with an empty path and no parameters. */
    private static final class UrlApi implements IRequestApi, IRequestHost {
        private final transient String mUrl;

        UrlApi(String url) {
            mUrl = url;
        }

        @NonNull
        @Override
        public String getHost() {
            return mUrl;
        }

        @NonNull
        @Override
        public String getApi() {
            return "";
        }
    }
}
