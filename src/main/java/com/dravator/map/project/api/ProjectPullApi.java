/*
 * Pull request for project sync. It sends a timestamp and a device IMEI. The Response carries a
 * new timestamp and a list of ProjectData.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class ProjectPullApi implements IRequestApi {
    private long timeStamp;
    private String IMEI;

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/sync/pull/project/";
    }

    /**
     * Holds the server's timestamp and the projects returned with it.
     */
    public static class Response{
        private long timeStamp;
        private List<ProjectData> data;
    }

    /**
     * Has the same fields as ProjectFormApi.ProjectData but no conversion methods; only uniqueId,
     * showLocation and jointId are public.
     */
    public class ProjectData{
        private String pid;
        private long createTime;
        private long updateTime;
        private String code;
        private String name;
        private String notice;
        private long noticeTime;
        private boolean isDefault;
        private boolean isJoint;
        private String uid;
        private String desc;
        private boolean deleteFlag;
        private boolean isAdmin;
        public long uniqueId;
        public boolean showLocation; // 是否对外共享坐标信息
        public String jointId; // 项目协同邀请码
    }
}
