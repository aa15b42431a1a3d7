/*
 * Acts as its own server and its own endpoint at once, so an elevation request built with it goes
 * to its own host rather than the app's main server. The public locations field is the value sent,
 * as a form body.
 */
package com.dravator.map.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

import app.http.defaults.RequestClientDefaults;

public class Gc30Api implements IRequestServer, IRequestApi {


    @NonNull
    @Override
    public String getHost() {
        // Read on every call, so changing the dsj.elevationUrl property affects the next request.
        // The default host ends with a slash and the path below has none, so joining them yields a
        // single separator.
        return System.getProperty("dsj.elevationUrl", "https://api.opentopodata.org/");
    }


    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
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

    @NonNull
    @Override
    public String getApi() {
        return "v1/srtm30m";
    }

    public String locations;

}
