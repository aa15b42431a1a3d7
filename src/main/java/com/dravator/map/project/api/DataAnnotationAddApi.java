/*
 * Request to add data annotations to a project; its fields are sent as the request parameters.
 * Callers fill a list of AnnotationData, and the server answers with ResponseData pairs.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class DataAnnotationAddApi implements IRequestApi {
    /**
     * Set through setAnnotations; each entry describes one annotation.
     */
    private List<AnnotationData> annotations;

    public void setAnnotations(List<AnnotationData> annotations) {
        this.annotations = annotations;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/annotation/";
    }

    /**
     * One annotation: its text, the client id chosen on the device, the id of the data it belongs
     * to, and its create and update times.
     */
    public static class AnnotationData{
        private String annotation;
        private long clientId;
        private long createTime;
        private long dataId;
        private long updateTime;

        public void setAnnotation(String annotation) {
            this.annotation = annotation;
        }

        public void setClientId(long clientId) {
            this.clientId = clientId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDataId(long dataId) {
            this.dataId = dataId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * One server reply entry, which pairs the clientId that was sent with the id the server
     * assigned.
     */
    public class ResponseData{
        public long clientId;
        public long id;
    }
}
