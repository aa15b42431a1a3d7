/*
 * Request description posting to the custom map path. The nested Data carries a single long id.
 */
package com.dravator.map.page.api.map;

import com.hjq.http.config.IRequestApi;

public class PostMapAddApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/map/custom_map/";
    }

    public static class Data {
        public long id;
    }
}
