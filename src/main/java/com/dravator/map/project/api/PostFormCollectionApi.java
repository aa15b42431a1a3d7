/*
 * Request to add one form to the collection by id. It shares its path with GetFormCollectionApi.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class PostFormCollectionApi implements IRequestApi {

    private long id;

    public PostFormCollectionApi setId(long id) {
        this.id = id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/form/collection/";
    }
}
