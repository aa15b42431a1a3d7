/*
 * Persisted project record that is also an expandable node in a tree list, with the project's
 * forms as its children. ProjectBeanCursor stores it: public fields are read directly and private
 * ones through their getters. ProjectBean_ supplies the property ids. The forms are not stored
 * with the project; they are loaded from FormDao by this project's id when first asked for, and
 * then cached in the object.
 */
package com.dravator.map.project.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dravator.map.project.dao.FormDao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity
public class ProjectBean extends BaseExpandNode implements Serializable {
    /**
     * Key assigned by the store; it is 0 before the first put, and ProjectBeanCursor.put writes
     * the assigned value back here.
     */
    @Id
    public long id;
    public String code;
    public String desc;//描述
    public long uniqueId;//本地唯一Id


    public String notice;
    /**
     * Private fields are stored too. The cursor reads them through isDefault(), isAdmin(),
     * isOpen(), getStatus(), getDelete(), getCreateTime() and getUpdateTime(), so those getters
     * must keep their names and types.
     */
    private boolean isDefault;//是否为默认项目
    public String jointId;//共建id
    public boolean isJoint;//是否为共建
    //公告发布时间
    public long noticeTime;
    public boolean showLocation;
    public String name;
    private boolean isOpen = false;
    private boolean isAdmin;
    public String pid;//服务器端的id
    public String uid;
    private int status;//同步状态
    private int delete;//客户端删除标志
    private long createTime;
    private long updateTime;

    /**
     * Kept out of the store and filled by getChildren on first use. It is not Java-transient, so
     * it goes along when the object is serialized.
     */
    @Transient
    private ArrayList<FormBean> children;

    public String getCode() {
        return code;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDelete() {
        return delete;
    }

    public String getDesc() {
        return desc;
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

    public String getNotice() {
        return notice;
    }

    public long getNoticeTime() {
        return noticeTime;
    }

    public String getPid() {
        return pid;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isJoint() {
        return isJoint;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJoint(boolean joint) {
        isJoint = joint;
    }

    public void setJointId(String jointId) {
        this.jointId = jointId;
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

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Gives the tree adapter this project's forms, or a new empty list when none were loaded, so
     * the result is never null. When forms exist, the cached list itself is returned, so changes
     * made through it alter the cache.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        ArrayList<FormBean> formBeans = getChildren();
        // Passes through the raw List type because an ArrayList<FormBean> cannot be cast directly
        // to List<BaseNode>.
        return formBeans == null ? new ArrayList<>() : (List<BaseNode>) (List) formBeans;
    }

    /**
     * Queries FormDao once by this project's id and caches the result, so later calls keep
     * returning that list even after forms change in the store. A null result is not cached, so
     * the next call queries again. The cast requires findByParentId to return an ArrayList.
     */
    public ArrayList<FormBean> getChildren() {
        if (children == null) {
            children = (ArrayList<FormBean>) FormDao.getInstance().findByParentId(this.id);
        }
        return children;
    }

    /**
     * Queries FormDao on every call and leaves the cached children as they are, so getChildNode
     * still shows the earlier list.
     */
    public ArrayList<FormBean> getNewChildren() {
        return (ArrayList<FormBean>) FormDao.getInstance().findByParentId(this.id);
    }
}
