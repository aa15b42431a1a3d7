/*
 * Request description for a trace at the trace path, with a chainable id setter and a Result type
 * whose public fields hold one trace record.
 */
package com.dravator.map.trace.api;

import com.hjq.http.config.IRequestApi;

/**
 *    - @description  轨迹
 */

public class GetTraceApi implements IRequestApi {
    private long id;

    public GetTraceApi setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/tool/trace/";
    }



    /**
     * Result has every TraceParam field of PostTraceApi, plus id, createTime and updateTime.
     */
    public static class Result {
        public String desc;
        public double distance;
        public long size;
        public String name;
        public long parentId;
        public long updateTime;
        public double maxAltitude;
        public String startAddress;
        public String endAddress;
        public double maxSpeed;
        public long duration;
        public long createTime;
        public String traceType;
        public long id;
        public String file;
        public String style;
    }
}
