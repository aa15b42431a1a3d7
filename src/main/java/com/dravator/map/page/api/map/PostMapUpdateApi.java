/*
 * Request description with no fields that only names the custom map update path.
 */
package com.dravator.map.page.api.map;

import com.hjq.http.config.IRequestApi;

public class PostMapUpdateApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/v3/map/custom_map/update/";
    }

}
