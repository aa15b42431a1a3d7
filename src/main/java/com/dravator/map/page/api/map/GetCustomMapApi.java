/*
 * Request description for the custom map path that also supplies its own HTTP client. The client
 * is built from the global EasyConfig client, so its settings carry over. Read, write and connect
 * timeouts are each set to 2000 ms.
 */
package com.dravator.map.page.api.map;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GetCustomMapApi implements IRequestApi, IRequestClient {
    private String mapType;

    @Override
    public String getApi() {
        return "/v3/map/custom_map/";
    }

    @NonNull
    @Override
    public OkHttpClient getOkHttpClient() {
        OkHttpClient client = EasyConfig.getInstance().getClient();
        Objects.requireNonNull(client);
        OkHttpClient.Builder builder = client.newBuilder();
        builder.readTimeout(2000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(2000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(2000, TimeUnit.MILLISECONDS);
        return builder.build();
    }

}
