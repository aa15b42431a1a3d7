/*
 * Describes the production server to the HTTP library: its host, JSON request bodies, the shared
 * OkHttp client, and default caching with a Long.MAX_VALUE cache time.
 */
package com.dravator.map.http;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

import app.http.defaults.RequestClientDefaults;

/**
 * 正式服务器
 */
public class ReleaseServer implements IRequestServer {

    /**
     * Read once when the class loads, from the dsj.baseUrl system property, falling back to the
     * built-in host. Because it is public and non-final, it can be reassigned, and getHost returns
     * the new value.
     */
    public static String BASE_URL = System.getProperty("dsj.baseUrl", "https://api.mapservice.example");

    @Override
    public String getHost() {
        return BASE_URL;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @NonNull
    @Override
    public OkHttpClient getOkHttpClient() {
        return RequestClientDefaults.getOkHttpClient(this);
    }
    @NonNull
    @Override
    public CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }

    @Override
    public long getCacheTime() {
        return Long.MAX_VALUE;
    }

}
