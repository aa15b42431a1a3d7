/*
 * Request description for the plotting path. It carries a long id set through a chainable setter.
 */
package com.dravator.map.page.api.plot;

import com.hjq.http.config.IRequestApi;

public class GetPlotApi implements IRequestApi {
    private long id;


    public GetPlotApi setId(long id) {
        this.id = id;
        return this;
    }


    @Override
    public String getApi() {
        return "/v3/tool/plotting/";
    }

}
