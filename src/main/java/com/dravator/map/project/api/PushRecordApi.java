/*
 * Builds a record upload request from a local form and record, then defines the path and the reply
 * that returns a numeric id. fromBeans copies the record's values and fills in a missing form id
 * or project id from the form. It also writes those values back onto the record, so the local bean
 * ends up holding the same ids that are sent.
 */
package com.dravator.map.project.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.hjq.http.config.IRequestApi;

public class PushRecordApi implements IRequestApi {
    private long createTime;
    private String data;
    private long fid;
    private String geometry;
    private long id;
    private String name;
    private String pid;
    private String shape;
    private long size;
    private int status;
    private String style;
    private long updateTime;
    private long uniqueId;

    /**
     * Both beans must be non-null. The call changes recordBean as a side effect: when its fid or
     * pid is missing, the form's value is stored on it.
     */
    public static PushRecordApi fromBeans(FormBean formBean, RecordBean recordBean) {
        PushRecordApi pushRecordApi = new PushRecordApi();

        pushRecordApi.createTime = recordBean.getCreateTime();

        pushRecordApi.updateTime = recordBean.getUpdateTime();
        pushRecordApi.status = recordBean.getStatus();
        pushRecordApi.size = recordBean.getSize();
        pushRecordApi.data = recordBean.getData();
        pushRecordApi.shape = recordBean.getShape();
        pushRecordApi.geometry = recordBean.getGeometry();
        pushRecordApi.style = recordBean.getStyle();
        pushRecordApi.name = recordBean.getName();
        pushRecordApi.uniqueId = recordBean.getUniqueId();

        // A fid of zero or less counts as unset. For example, a record fid of 0 with a form remote
        // id of 42 sends fid 42 and also sets the record's fid to 42.
        if (recordBean.getFid() > 0) {
            pushRecordApi.fid = recordBean.getFid();
        } else {
            pushRecordApi.fid = formBean.getRemoteId();
            recordBean.setFid(formBean.getRemoteId());
        }
        // TextUtils.isEmpty treats both null and "" as missing, so either one is replaced by the
        // form's pid, which is also written back to the record.
        if (TextUtils.isEmpty(recordBean.getPid())) {
            pushRecordApi.pid = formBean.getPid();
            recordBean.setPid(formBean.getPid());
        } else {
            pushRecordApi.pid = recordBean.getPid();
        }
        // The request id comes from the record's remote id, not from any other key the record
        // holds.
        pushRecordApi.id = recordBean.getRemoteId();
        return pushRecordApi;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/sync/data/";
    }

    public static class Response {
        public long id;
    }

}
