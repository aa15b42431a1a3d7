/*
 * Describes a pull of records for one form. The caller sends the form id and the timestamp of the
 * last update, and the reply pairs a timestamp with a list of records. ResponseData and Record
 * only give the reply its shape; nothing in this file fills them.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class PullRecordApi implements IRequestApi {
    private String IMEI;
    private long fid; //表单id
    private long timeStamp; //上次更新的时间戳

    public void setFid(long fid) {
        this.fid = fid;
    }
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/sync/pull/data/";
    }

    /**
     * Reply body. Both fields are private and have only getters, so they can only be filled by
     * deserializing the reply. getData returns null if the reply carries no list.
     */
    public class ResponseData {
        private long timeStamp;
        private List<Record> data;

        public List<Record> getData() {
            return data;
        }

        public long getTimeStamp() {
            return timeStamp;
        }
    }

    /**
     * One pulled record. Geometry, data and style are kept as raw strings. fid links the record to
     * the form id sent in the request.
     */
    public class Record {
        public long id;
        public String pid;
        public long fid;
        public String name;
        public String shape;
        public String geometry;
        public String data;
        public String style;
        public boolean deleteFlag;
        public long createTime;
        public long updateTime;
        public int annotationCount;
        public String uid;
        public long uniqueId;
        public long size;
    }
}
