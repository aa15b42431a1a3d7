/*
 * Request to change a trace directory's name, carrying its id and the new name; both setters
 * return this, so one chain can set both.
 */
package com.dravator.map.trace.api;

import com.hjq.http.config.IRequestApi;

public class PostTraceUpdateDirApi implements IRequestApi {
    private long id;
    private String name;

    public PostTraceUpdateDirApi setId(long id) {
        this.id = id;
        return this;
    }

    public PostTraceUpdateDirApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/tool/trace/dir/update/";
    }
}
