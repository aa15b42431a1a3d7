/*
 * Describes an upload of one form's metadata to the form sync endpoint. The caller fills the
 * request through one setter per field, except uniqueId, and the reply returns a single numeric
 * id. The request builds no values of its own, so anything left unset keeps the Java default of 0
 * or null.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class PushFormApi implements IRequestApi {

    private String IMEI;

    private long createTime;

    private long id;

    private String name;

    private String pid;

    private String shape;

    private int status;
    private String template;

    private long updateTime;
    /**
     * Public and without a setter, unlike the other fields, so it must be assigned directly.
     */
    public long uniqueId;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reply shape, holding only the id returned for the form.
     */
    public static class ResponseData {
        public long id;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/sync/form/";
    }
}
