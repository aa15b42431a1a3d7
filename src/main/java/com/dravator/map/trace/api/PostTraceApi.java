/*
 * Request for the trace path, which GetTraceApi also uses, plus a Body that turns RouteRecord
 * entries into TraceParam items and keeps them in a list in the order they were added.
 */
package com.dravator.map.trace.api;

import com.dravator.map.trace.bean.RouteRecord;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

public class PostTraceApi implements IRequestApi {
    /**
     * 轨迹上传接口
     */
    @Override
    public String getApi() {
        return "/v3/tool/trace/";
    }




    /**
     * TraceParam keeps RouteRecord's descriptive and measured fields, drops id, createTime,
     * remark, routeGpxPath, uid and the isDir and isSelect flags, and adds file and size.
     */
    public static class TraceParam {
        public String desc;
        public String name;
        public String startAddress;
        public String endAddress;
        public double distance;
        public long duration;
        public double maxSpeed;
        public double maxAltitude;
        public String traceType;
        public String file;
        public long size;
        public long parentId;
        public String style;

    }


    public static class Body{
        private List<TraceParam> traces=new ArrayList<>();

        /**
         * file, size and parentId come from the caller, so the record's own parentId is ignored;
         * nothing checks whether the same record is added twice.
         */
        public void addTrace(RouteRecord routeRecord,long parentId,String file,long size) {
            TraceParam traceParam=new TraceParam();
            // Only desc is defaulted, to an empty string; the other null strings are copied as
            // null.
            traceParam.desc=routeRecord.desc!=null?routeRecord.desc:"";
            traceParam.name=routeRecord.name;
            traceParam.startAddress=routeRecord.startAddress;
            traceParam.endAddress=routeRecord.endAddress;
            traceParam.distance=routeRecord.distance;
            traceParam.duration=routeRecord.duration;
            traceParam.maxSpeed=routeRecord.maxSpeed;
            traceParam.maxAltitude=routeRecord.maxAltitude;
            traceParam.traceType=routeRecord.traceType;
            traceParam.file=file;
            traceParam.size=size;
            traceParam.parentId=parentId;
            traceParam.style=routeRecord.style;
            traces.add(traceParam);
        }
    }
}
