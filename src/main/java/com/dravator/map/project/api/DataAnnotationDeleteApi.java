/*
 * Request to delete one annotation, chosen by the id set through setId.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class DataAnnotationDeleteApi implements IRequestApi {
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/annotation/delete/";
    }
}
