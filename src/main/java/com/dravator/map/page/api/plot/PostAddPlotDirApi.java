/*
 * Request description posting a new plotting directory named by the public name field.
 */
package com.dravator.map.page.api.plot;

import com.hjq.http.config.IRequestApi;

public class PostAddPlotDirApi implements IRequestApi {
    public String name;

    @Override
    public String getApi() {
        return "/v3/tool/plotting/dir/";
    }
}
