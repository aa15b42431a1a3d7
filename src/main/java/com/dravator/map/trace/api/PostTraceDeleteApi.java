/*
 * Request to delete traces, which are given as a single ids string through a chainable setter.
 */
package com.dravator.map.trace.api;

import com.hjq.http.config.IRequestApi;

public class PostTraceDeleteApi implements IRequestApi {
    private String ids;

    public PostTraceDeleteApi setIds(String ids) {
        this.ids = ids;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/tool/trace/delete/";
    }
}
