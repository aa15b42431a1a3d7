/*
 * Request to fetch annotations for one id. It uses the same path as DataAnnotationAddApi, and the
 * two differ only in the fields sent.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class DataAnnotationGetApi implements IRequestApi {
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/annotation/";
    }
}
