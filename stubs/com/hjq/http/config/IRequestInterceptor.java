// Stand-in for EasyHttp (com.hjq.http, not served): a hook on every request before it is sent and every response
// before it is handled.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

public interface IRequestInterceptor {

    @NonNull
    default Request interceptRequest(@NonNull HttpRequest<?> httpRequest, @NonNull Request request) {
        return request;
    }

    @NonNull
    default Response interceptResponse(@NonNull HttpRequest<?> httpRequest, @NonNull Response response) {
        return response;
    }
}
