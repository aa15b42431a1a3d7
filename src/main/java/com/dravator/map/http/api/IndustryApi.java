/*
 * Requests the industry list from the app's server, using default caching.
 */
package com.dravator.map.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestCache;
import com.hjq.http.model.CacheMode;

/** 行业查询  */
public class IndustryApi implements IRequestApi, IRequestCache {
    @NonNull
    @Override
    public String getApi() {
        return "/v3/core/industry/";
    }

    @NonNull
    @Override
    public CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }

    @Override
    public long getCacheTime() {
        // Integer.MAX_VALUE is widened to long here, a smaller limit than the Long.MAX_VALUE the
        // server classes return.
        return Integer.MAX_VALUE;
    }
}
