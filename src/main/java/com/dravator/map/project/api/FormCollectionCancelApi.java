/*
 * Request to cancel a form collection by id; setId returns the request for chaining.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class FormCollectionCancelApi implements IRequestApi {
    private long id;

    public FormCollectionCancelApi setId(long id) {
        this.id = id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/form/collection/cancel/";
    }
}
