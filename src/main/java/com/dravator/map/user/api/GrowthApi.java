/*
 * Parameterless request descriptor for the account growth endpoint.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GrowthApi implements IRequestApi {
    @Override
    @NonNull
    public String getApi() {
        return "/v3/account/growth/";
    }
}
