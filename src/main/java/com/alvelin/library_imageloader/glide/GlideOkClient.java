/*
 * Builds an OkHttpClient with 30-second connect, read and write timeouts and an
 * OkProgressInterceptor. The nested Holder creates one shared instance the first time Holder is
 * accessed.
 */
package com.alvelin.library_imageloader.glide;

import com.alvelin.library_base.http.ProgressManger.interceptor.OkProgressInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * glide 使用的 http client 配置
 */

public final class GlideOkClient {
    private final OkHttpClient client;

    public GlideOkClient() {
        OkProgressInterceptor progressInterceptor = new OkProgressInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.addInterceptor(progressInterceptor);
        client = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static final class Holder {
        /**
         * The JVM initializes Holder lazily and thread-safely, so INSTANCE is built once, on first
         * access.
         */
        public static final GlideOkClient INSTANCE;

        static {
            INSTANCE = new GlideOkClient();
        }
    }
}
