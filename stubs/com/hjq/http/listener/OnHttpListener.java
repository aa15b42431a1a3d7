// Stand-in for EasyHttp (com.hjq.http, not served): callbacks of an asynchronous request, all on the main thread.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    /** The request succeeded; cache is true when the result came from a cache (never, here). */
    default void onSucceed(T result, boolean cache) {
        onSucceed(result);
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
