/*
 * Request to create a trace directory from a name set by a chainable setter, at the same path
 * GetTraceDirsApi reads.
 */
package com.dravator.map.trace.api;

import com.hjq.http.config.IRequestApi;

/**
 *    - @description 创建轨迹目录接口
 */

public class PostTraceCreateDirApi implements IRequestApi {
    private String name;

    public PostTraceCreateDirApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/tool/trace/dir/";
    }
}
