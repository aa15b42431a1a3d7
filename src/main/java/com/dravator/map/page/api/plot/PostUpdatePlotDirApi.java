/*
 * Request description for the directory update path, carrying the directory id and its new name.
 */
package com.dravator.map.page.api.plot;

import com.hjq.http.config.IRequestApi;

public class PostUpdatePlotDirApi implements IRequestApi {
    public int id;
    public String name;

    @Override
    public String getApi() {
        return "/v3/tool/plotting/dir/update/";
    }

}
