/*
 * Holds one built OkHttp request and sends it asynchronously on OkHttpUtils' shared client. The
 * outcome is posted to the main thread through a Handler, so HttpCallback methods never run on
 * OkHttp's threads. Each call to execute enqueues a new call for the same request.
 */
package com.alvelin.library_social.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A request ready to send with OkHttpUtils' client.
 */
public class RequestCall {

    public final okhttp3.Request request;

    public RequestCall(okhttp3.Request request) {
        this.request = request;
    }

    /**
     * Sends the request in the background and reports on the main thread: the body of a 2xx
     * answer to onSuccess, anything else to onFail.
     */
    public void execute(final HttpCallback callback) {
        // A fresh handler bound to the main looper, captured by both callbacks below.
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a missing message into the text "null", so onFail
                        // never receives null.
                        callback.onFail(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                String error = null;
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body into memory on OkHttp's thread, before
                        // anything is posted.
                        body = response.body().string();
                    } else {
                        // A non-2xx answer is reported by its status, e.g. a 404 gives "HTTP 404";
                        // its body is not read.
                        error = "HTTP " + response.code();
                    }
                } catch (IOException e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    // Closing in finally releases the connection on every path, including a failed
                    // read.
                    response.close();
                }
                // Copied into final locals so the Runnable can capture them.
                final String result = body;
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null failure means the body was read; a successful read gives a
                        // non-null string.
                        if (failure == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(failure);
                        }
                    }
                });
            }
        });
    }
}
