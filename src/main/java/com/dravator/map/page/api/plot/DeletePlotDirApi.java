/*
 * Request description for the plotting directory delete path. The int id is set through a
 * chainable setter.
 */
package com.dravator.map.page.api.plot;

import com.hjq.http.config.IRequestApi;

public class DeletePlotDirApi implements IRequestApi {
    private int id;

    public DeletePlotDirApi setId(int id) {
        this.id = id;
        return this;
    }


    @Override
    public String getApi() {
        return "/v3/tool/plotting/dir/delete/";
    }

}
