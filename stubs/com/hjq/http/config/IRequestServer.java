// Stand-in for EasyHttp (com.hjq.http, not served): a server: host, client, body type and cache settings.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

public interface IRequestServer extends IRequestHost, IRequestClient, IRequestType, IRequestCache {

    @NonNull
    @Override
    default BodyType getBodyType() {
        return BodyType.FORM;
    }

    @NonNull
    @Override
    default CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }

    @Override
    default long getCacheTime() {
        return Long.MAX_VALUE;
    }
}
