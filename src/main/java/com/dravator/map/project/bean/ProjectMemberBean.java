/*
 * Persisted record of one project member: pid, uid, name, role, color, avatars, geometry and
 * timestamps. All fields are private, so ProjectMemberBeanCursor reads every value through the
 * getters and writes the assigned key back through setId. ProjectMemberBean_ lists the same fields
 * as query properties.
 */
package com.dravator.map.project.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class ProjectMemberBean implements Serializable {
    /**
     * Key assigned by the store on first put; 0 marks an object that has not been stored yet.
     */
    @Id
    private long id;
    private String pid;
    private String uid;
    private String name;
    private String role;
    private boolean showLocation;
    private String color;
    private String jointId;//共建id
    private String avatarSquare;
    private String avatarCircle;
    private String geometry;
    private long createTime;
    private long updateTime;

    /**
     * The cursor calls these getters and setId, so renaming them or changing their types breaks
     * ProjectMemberBeanCursor and ProjectMemberBean_.
     */
    public String getAvatarCircle() {
        return avatarCircle;
    }

    public String getAvatarSquare() {
        return avatarSquare;
    }

    public String getColor() {
        return color;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getGeometry() {
        return geometry;
    }

    public long getId() {
        return id;
    }

    public String getJointId() {
        return jointId;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getRole() {
        return role;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public void setAvatarCircle(String avatarCircle) {
        this.avatarCircle = avatarCircle;
    }

    public void setAvatarSquare(String avatarSquare) {
        this.avatarSquare = avatarSquare;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    /**
     * ProjectMemberBeanCursor.put calls this with the id the store assigned, so a later put of the
     * same object updates it.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setJointId(String jointId) {
        this.jointId = jointId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
