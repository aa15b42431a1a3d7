/*
 * Uses the same settings as ReleaseServer (JSON bodies, the shared client, default caching and a
 * Long.MAX_VALUE cache time) but points at a different host.
 */
package com.dravator.map.http;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

import app.http.defaults.RequestClientDefaults;

public class TestServer implements IRequestServer {

    @Override
    public String getHost() {
        // This host is a fixed string with no system-property override, unlike ReleaseServer.
        return "http://192.168.101.44:8000";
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
