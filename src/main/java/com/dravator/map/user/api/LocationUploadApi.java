/*
 * Request that sends the user's position to the position-update endpoint as a single geometry
 * string.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class LocationUploadApi implements IRequestApi {

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    private String geometry;


    @NonNull
    @Override
    public String getApi() {
        return "/v3/account/user/position/update/";
    }
}
