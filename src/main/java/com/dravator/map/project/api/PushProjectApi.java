/*
 * Describes an upload of one project's settings to the project sync endpoint. Like the form
 * upload, it is filled field by field through setters, and uniqueId is assigned directly because
 * it is public. The reply returns the project's pid as a string. Unset fields stay at 0, false or
 * null.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class PushProjectApi implements IRequestApi {
    private String code;

    private long createTime;

    /**
     * The setDefault and setJoint setters write isDefault and isJoint, because the setter names
     * drop the "is" prefix. Search by field name when renaming either one.
     */
    private boolean isDefault;

    private String desc;

    private boolean isJoint;

    private String name;

    private String notice;

    private long noticeTime;

    private String pid;

    private int status;
    /**
     * Public, with no setter, so callers write it directly.
     */
    public long uniqueId;

    private long updateTime;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefault(boolean aDefault) {
        this.isDefault = aDefault;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setJoint(boolean joint) {
        this.isJoint = joint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNoticeTime(long noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reply shape, carrying the pid string for the project.
     */
    public static class ResponseData {
        public String pid;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/sync/project/";
    }
}
