/*
 * Parameterless request for the trace directory list; TraceDir holds one directory's id, name,
 * count and timestamps.
 */
package com.dravator.map.trace.api;

import com.hjq.http.config.IRequestApi;

public class GetTraceDirsApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/tool/trace/dir/";
    }

    public static class TraceDir {
        public int count;
        public String name;
        public long updateTime;
        public long createTime;
        public long id;
    }
}
