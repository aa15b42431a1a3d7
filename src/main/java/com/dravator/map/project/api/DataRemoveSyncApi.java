/*
 * Request to remove one synced record by id; setId returns this so the call can be chained.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class DataRemoveSyncApi implements IRequestApi {
    private long id;

    public DataRemoveSyncApi setId(long id) {
        this.id = id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/sync/remove/";
    }
}
