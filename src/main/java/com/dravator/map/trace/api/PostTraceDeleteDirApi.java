/*
 * Request to delete one trace directory, picked by its numeric id through a chainable setter.
 */
package com.dravator.map.trace.api;

import com.hjq.http.config.IRequestApi;

public class PostTraceDeleteDirApi implements IRequestApi {
    private long id;

    public PostTraceDeleteDirApi setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/tool/trace/dir/delete/";
    }
}
