// Stand-in for EasyHttp (com.hjq.http, not served): cache settings of a request (only the default mode exists here).
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.CacheMode;

public interface IRequestCache {

    @NonNull
    CacheMode getCacheMode();

    long getCacheTime();
}
