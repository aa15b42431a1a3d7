/*
 * Supplies pass-through request and response interceptors: each static method returns the object
 * it was given and reads neither the interceptor nor the HTTP request argument.
 */
package app.http.defaults;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

/**
 * EasyHttp default request/response interceptors that pass everything through unchanged.
 */
public final class DefaultInterceptors {

    /**
     * Hands back the same OkHttp request, so nothing about the outgoing call is altered.
     */
    @NonNull
    public static Request interceptRequest(IRequestInterceptor iRequestInterceptor, HttpRequest httpRequest, Request request) {
        return request;
    }

    /**
     * Returns the received response unchanged.
     */
    @NonNull
    public static Response interceptResponse(IRequestInterceptor iRequestInterceptor, HttpRequest httpRequest, Response response) {
        return response;
    }
}
