/*
 * Fetches all projects and forms in one request, using its own OkHttpClient with shorter timeouts.
 * The Response holds two lists. FormData and ProjectData each offer two ways to move server data
 * into local beans: toFormBean and toProjectBean build a new bean, while copyToBean overwrites the
 * fields of an existing one. The toX and copyToBean methods of each class set the same fields, so
 * a field added to one should be added to the other.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ProjectFormApi implements IRequestApi, IRequestClient {


    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/all/";
    }

    @NonNull
    @Override
    public OkHttpClient getOkHttpClient() {
        // Starts from the shared client, so its settings are kept and only the three timeouts
        // change.
        OkHttpClient.Builder builder = EasyConfig.getInstance().getClient().newBuilder();
        // Connect, read and write timeouts are each 5000 ms, which is 5 seconds.
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(5000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5000, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    /**
     * The two lists are read through their getters.
     */
    public class Response{
        private List<FormData> form;
        private List<ProjectData> project;

        public List<FormData> getForm() {
            return form;
        }

        public List<ProjectData> getProject() {
            return project;
        }
    }

    /**
     * One form as sent by the server.
     */
    public class FormData{
        private long id;
        private String pid;
        private String template;
        private String shape;
        private String name;
        private String uid;
        private boolean isDefault;
        private boolean deleteFlag;
        private long createTime;
        private long updateTime;
        public long uniqueId;

        /**
         * The server's id goes to remoteId, and uniqueId is copied as it is; isDefault maps to
         * setDefault.
         */
        public FormBean toFormBean() {
            FormBean projectBean = new FormBean();
            projectBean.setRemoteId(id);
            projectBean.setUniqueId(uniqueId);
            projectBean.setPid(pid);
            projectBean.setTemplate(template);
            projectBean.setShape(shape);
            projectBean.setName(name);
            projectBean.setUid(uid);
            projectBean.setDefault(isDefault);
            projectBean.setCreateTime(createTime);
            projectBean.setUpdateTime(updateTime);
            return projectBean;
        }

        /**
         * Exposes updateTime so callers can compare it without building a bean.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Sets the same ten fields as toFormBean on an existing bean and calls no other setter on
         * it.
         */
        public void copyToBean(FormBean bean) {
            bean.setRemoteId(id);
            bean.setUniqueId(uniqueId);
            bean.setPid(pid);
            bean.setTemplate(template);
            bean.setShape(shape);
            bean.setName(name);
            bean.setUid(uid);
            bean.setDefault(isDefault);
            bean.setCreateTime(createTime);
            bean.setUpdateTime(updateTime);
        }
    }

    /**
     * One project as sent by the server, including the joint, admin and location-sharing flags.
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
        public boolean showLocation;
        public String jointId;

        /**
         * Builds a new ProjectBean with fourteen fields; isJoint goes to setJoint and isAdmin to
         * setAdmin.
         */
        public ProjectBean toProjectBean() {
            ProjectBean projectBean = new ProjectBean();
            projectBean.setPid(pid);
            projectBean.setCreateTime(createTime);
            projectBean.setUpdateTime(updateTime);
            projectBean.setCode(code);
            projectBean.setName(name);
            projectBean.setNotice(notice);
            projectBean.setNoticeTime(noticeTime);
            projectBean.setDesc(desc);
            projectBean.setJoint(isJoint);
            projectBean.setUid(uid);
            projectBean.setUniqueId(uniqueId);
            projectBean.setAdmin(isAdmin);
            projectBean.setShowLocation(showLocation);
            projectBean.setJointId(jointId);
            return projectBean;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Read before a bean is built, so callers can tell joint projects apart.
         */
        public boolean isJoint() {
            return isJoint;
        }

        /**
         * Sets the same fourteen fields as toProjectBean on an existing bean.
         */
        public void copyToBean(ProjectBean projectBean) {
            projectBean.setPid(pid);
            projectBean.setCreateTime(createTime);
            projectBean.setUpdateTime(updateTime);
            projectBean.setCode(code);
            projectBean.setName(name);
            projectBean.setNotice(notice);
            projectBean.setNoticeTime(noticeTime);
            projectBean.setDesc(desc);
            projectBean.setJoint(isJoint);
            projectBean.setUid(uid);
            projectBean.setUniqueId(uniqueId);
            projectBean.setAdmin(isAdmin);
            projectBean.setShowLocation(showLocation);
            projectBean.setJointId(jointId);
        }
    }
}
