/*
 * Looks up a project by its joint id. The Response exposes the project name and an Admin, whose
 * round and square avatar URLs can be read. Response and Admin are static nested classes, so they
 * can be created without an outer instance.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProjectInfoApi implements IRequestApi {

    private String jointId;

    public void setJointId(String jointId) {
        this.jointId = jointId;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/project/project/jointId/";
    }

    /**
     * Many fields are parsed, but only admin and name have getters.
     */
    public static class Response{
        private String pid;
        private boolean isDefault;
        private String jointId;
        private String name;
        private String desc;
        private Admin admin;
        private boolean isJoint;
        private String code;
        private long createTime;
        private long updateTime;
        private String notice;
        private String uid;
        private boolean isAdmin;
        private long uniqueId;

        public Admin getAdmin() {
            return admin;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The admin's role, uid and name are parsed; only the two avatars can be read.
     */
    public static class Admin{
        private String role;
        private String uid;
        private String name;
        private String avatarCircle;
        private String avatarSquare;

        public String getAvatarCircle() {
            return avatarCircle;
        }

        public String getAvatarSquare() {
            return avatarSquare;
        }
    }
}
