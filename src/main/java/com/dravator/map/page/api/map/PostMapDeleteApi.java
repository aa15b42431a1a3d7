/*
 * Request description for the custom map delete path. setId stores the id and returns this, so
 * calls can be chained.
 */
package com.dravator.map.page.api.map;

import com.hjq.http.config.IRequestApi;

public class PostMapDeleteApi implements IRequestApi {
    private long id;

    public PostMapDeleteApi setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/map/custom_map/delete/";
    }
}
