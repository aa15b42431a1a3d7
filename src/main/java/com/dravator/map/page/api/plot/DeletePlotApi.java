/*
 * Request description for the plotting delete path. It takes all ids as one string through a
 * chainable setter.
 */
package com.dravator.map.page.api.plot;

import com.hjq.http.config.IRequestApi;

public class DeletePlotApi implements IRequestApi {
    private String ids;


    public DeletePlotApi setIds(String ids) {
        this.ids = ids;
        return this;
    }


    @Override
    public String getApi() {
        return "/v3/tool/plotting/delete/";
    }

}
