package com.alvelin.library_social.http;

/**
 * The body of a successful response, or why the request failed. Called on the main thread.
 */
public interface HttpCallback {

    void onSuccess(String result);

    void onFail(String e);
}
