/*
 * Holds one lazily built OkHttpClient and offers blocking fetches. The client takes its timeouts
 * and connection-pool settings from OkHttpConfiguration. fetchString returns a body as text and
 * downloadBytes returns it as bytes, and downloadWithRetry calls downloadBytes again after
 * one-second pauses. Each fetch closes its response in finally and turns failure into "" or null
 * instead of throwing IOException.
 */
package com.dravator.map.gismap.http;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {


    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType XML = MediaType.parse("application/xml; charset=utf-8");

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public volatile static OkHttpUtils instance;
    public OkHttpClient client;


    public OkHttpUtils() {
        OkHttpConfiguration configuration = new OkHttpConfiguration();

        // All timeouts and the keep-alive duration are read as milliseconds.
        client = new OkHttpClient.Builder()
                .connectTimeout(configuration.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(configuration.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.writeTimeout, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(configuration.maxIdleConnections,
                        configuration.keepAliveDuration,
                        TimeUnit.MILLISECONDS))
                .build();
    }


    public static OkHttpUtils getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two racing threads from each building a client.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Blocking call, so keep it off the main thread. Returns "" on IOException or when isSuccessful() is
     * false, the same as an empty body.
     */
    public String fetchString(String url) {
        StringBuilder urlCache = new StringBuilder(url);
        String results = "";
        Request request = new Request.Builder()
                .url(urlCache.toString())
                .build();
        Response response = null;
        try {
            // 同步请求
            response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body into memory before finally closes the response.
                results = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return results;
    }

    /**
     * Makes one attempt plus up to retry more. For example, retry 2 gives at most three downloads
     * and two sleeps, and a negative retry gives a single attempt. Returns null early if the
     * thread is interrupted.
     */
    public byte[] downloadWithRetry(String url, int retry) {
        byte[] progress = downloadBytes(url);
        if (progress != null) {
            return progress;
        }
        if (Thread.currentThread().isInterrupted()) {
            LogUtils.e(url, "download fail1");
            return null;
        } else if (--retry >= 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Sleeping cleared the interrupt flag, so it is set again for callers to see.
                Thread.currentThread().interrupt();
                return null;
            }
            return downloadWithRetry(url, retry);
        }
        return null;
    }

    public byte[] downloadBytes(String url) {
        Request.Builder request = new Request.Builder()
                .url(url);

        // Every URL not containing "tianditu" gets a desktop browser User-Agent, and one host
        // prefix also gets a matching Referer.
        if (!url.contains("tianditu")) {
            request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.25 Safari/537.36 Core/1.70.3823.400 QQBrowser/10.7.4307.400");
        }
        if (url.startsWith("https://atlas.harita.gov.tr/")) {
            request.addHeader("Referer", "https://atlas.harita.gov.tr/");
        }

        byte[] data = null;
        Response response = null;
        try {
            response = client.newCall(request.build()).execute();
            // null means failure, whether from IOException or isSuccessful() being false.
            if (response.isSuccessful()) {
                data = response.body().bytes();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return data;
    }
}
