/*
 * Pull request for form sync. It sends a timestamp and a device IMEI. The Response carries a new
 * timestamp and a list of FormData.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class FormPullApi implements IRequestApi {
    private long timeStamp;
    private String IMEI;

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/sync/pull/form/";
    }

    /**
     * Holds the server's timestamp and the forms returned with it.
     */
    public static class Response{
        private long timeStamp;
        private List<FormData> data;
    }

    /**
     * Has the same fields as ProjectFormApi.FormData but no conversion methods; only uniqueId is
     * public.
     */
    public class FormData {
        private long id;
        public long uniqueId;
        private String pid;
        private String template;
        private String shape;
        private String name;
        private String uid;
        private boolean isDefault;
        private boolean deleteFlag;
        private long createTime;
        private long updateTime;
    }
}
