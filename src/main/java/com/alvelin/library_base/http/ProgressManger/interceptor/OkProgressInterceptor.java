/*
 * An OkHttp interceptor for requests tagged with an OnProgressListener. It swaps the outgoing body
 * and then the incoming body for progress-reporting wrappers. Both wrappers share this
 * interceptor's main-thread handler and refresh interval. Untagged requests pass through
 * unchanged.
 */
package com.alvelin.library_base.http.ProgressManger.interceptor;

import android.os.Handler;
import android.os.Looper;

import com.alvelin.library_base.http.ProgressManger.bean.ProgressRequestBody;
import com.alvelin.library_base.http.ProgressManger.bean.ProgressResponseBody;
import com.alvelin.library_base.http.ProgressManger.listener.OnProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 进度拦截器：请求带有 OnProgressListener 标签（Request.Builder#tag(Class, Object)）时，
 * 上传的请求体和下载的响应体都向它报告进度，回调在主线程
 */
public class OkProgressInterceptor implements Interceptor {
    /**
     * Least milliseconds between two reports.
     */
    public static final int DEFAULT_REFRESH_TIME = 150;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread; one handler serves
     * every request through this interceptor.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int refreshTime;

    public OkProgressInterceptor() {
        this(DEFAULT_REFRESH_TIME);
    }

    public OkProgressInterceptor(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The lookup is by class, so it is null unless the request was built with a tag under
        // exactly OnProgressListener.class.
        OnProgressListener listener = request.tag(OnProgressListener.class);
        if (listener == null) {
            return chain.proceed(request);
        }
        // A request with no body, such as a GET, has no upload to count; the method is kept so
        // only the body changes.
        if (request.body() != null) {
            request = request.newBuilder()
                    .method(request.method(), new ProgressRequestBody(handler, request.body(), listener, refreshTime))
                    .build();
        }
        Response response = chain.proceed(request);
        // With no body there is nothing to count, so the response is returned as it came.
        if (response.body() == null) {
            return response;
        }
        // newBuilder keeps the code and headers; only the body is replaced by the counting
        // wrapper.
        return response.newBuilder()
                .body(new ProgressResponseBody(handler, response.body(), listener, refreshTime))
                .build();
    }
}
