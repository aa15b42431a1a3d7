/*
 * Mutable, serializable record of one application message. It holds who applied (uid, nickname,
 * avatar), which project (pid, projectName), status and source, the message texts, and creation
 * and update times as longs. Every field of the outer class has a getter and a setter. A nested
 * SourceData object repeats many of these fields. The outer status and the nested status are
 * separate fields, so changing one leaves the other as it was.
 */
package com.dravator.map.user.bean;

import java.io.Serializable;

public class SyncApplyMsgBean implements Serializable {

    /**
     * id is an int here, while SourceData.id is a long.
     */
    private int id;
    private String uid;
    private String pid;
    private String nickname;
    private String avatarCircle;
    private String projectName;
    /**
     * status, source and their readAble counterparts are stored as separate strings; setting one
     * does not change the other.
     */
    private String status;
    private String source;
    private String sourceId;
    /**
     * message and applicationMsg are two independent text fields, and SourceData also has its own
     * applicationMsg.
     */
    private String message;
    private String applicationMsg;
    private String readAbleStatus;
    private String readAbleSource;
    /**
     * Times are plain long values; the class does no conversion on them.
     */
    private long createTime;
    private long updateTime;
    /**
     * Starts as null until setSourceData is called; getSourceData returns whatever was last set.
     */
    private SourceData sourceData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarCircle() {
        return avatarCircle;
    }

    public void setAvatarCircle(String avatarCircle) {
        this.avatarCircle = avatarCircle;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApplicationMsg() {
        return applicationMsg;
    }

    public void setApplicationMsg(String applicationMsg) {
        this.applicationMsg = applicationMsg;
    }

    public String getReadAbleStatus() {
        return readAbleStatus;
    }

    public void setReadAbleStatus(String readAbleStatus) {
        this.readAbleStatus = readAbleStatus;
    }

    public String getReadAbleSource() {
        return readAbleSource;
    }

    public void setReadAbleSource(String readAbleSource) {
        this.readAbleSource = readAbleSource;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public SourceData getSourceData() {
        return sourceData;
    }

    public void setSourceData(SourceData sourceData) {
        this.sourceData = sourceData;
    }

    /**
     * SourceData is a non-static inner class, so an instance needs an enclosing SyncApplyMsgBean.
     * Through this class only status can be changed after creation, and fields such as uid, pid,
     * createTime and updateTime have no getters.
     */
    public class SourceData implements Serializable {
        private long id;
        private String uid;
        private String pid;
        private String nickname;
        private String avatarCircle;
        private String projectName;
        private String status;
        private String applicationMsg;
        private long createTime;
        private long updateTime;

        public String getStatus() {
            return status;
        }

        /**
         * Changes only this nested status, not SyncApplyMsgBean.status.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatarCircle() {
            return avatarCircle;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getApplicationMsg() {
            return applicationMsg;
        }
    }
}
