/*
 * Holds one row of the old app's project table as plain fields with getters and setters, and
 * converts it into a new-app FormBean. projectToFormBean reads only name, template and uid. It
 * fills every other form field with fixed values, the current time or a newly generated unique id.
 * None of the other columns held here affect the result.
 */
package com.dravator.map.export.bean;

import com.dravator.map.project.bean.FormBean;
import com.dravator.map.utils.SnowFlake;

import java.io.Serializable;

/**
 * A project of the old (version 1) app: a form template with its point records. Read from the old database
 * and carried in exported .dsj files; fields are named as the old table's columns.
 */
public class ProjectEntity implements Serializable {
    /**
     * The old row id; projectToFormBean does not carry it or pid over, so a caller that needs to
     * relate a form back to its source must keep this entity.
     */
    private int id;
    private String pid;
    /**
     * name and template, with uid, are the only fields that survive conversion, and they are
     * copied as they are, null included.
     */
    private String name;
    private String templateName;
    private String template;
    private long createTime;
    private long updateTime;
    /**
     * These int columns are kept as the old table stores them, and projectToFormBean reads none of
     * them.
     */
    private int del;
    private int status;
    private long anchor;
    private int isShow;
    private String uid;
    private int isImport;
    private String importPath;
    private int isRemote;
    private int isShareLocation;
    private int isShowNote;
    private int opacity;

    /**
     * The form this project becomes in the new app: its name and template, points only, stamped now, with
     * a fresh unique id and the same user; not yet stored (id 0) and with no parent.
     */
    public FormBean projectToFormBean() {
        FormBean formBean = new FormBean();
        formBean.setName(name);
        formBean.setTemplate(template);
        // Version 1 data holds only points.
        formBean.setShape("POINT");
        // The old row id is not reused here, whatever value the entity holds.
        formBean.setId(0L);
        // A single clock reading feeds both stamps, so the create and update times of the form are
        // equal; the old createTime and updateTime are discarded.
        long now = System.currentTimeMillis();
        formBean.setCreateTime(now);
        formBean.setUpdateTime(now);
        // Remote id and status are reset to 0 whatever isRemote and status held in the old row.
        formBean.setRemoteId(0L);
        formBean.setStatus(0);
        // A new id is drawn from the shared generator on each call rather than derived from the
        // entity, so converting the same entity twice gives two forms with different unique ids.
        formBean.setUniqueId(SnowFlake.getInstance().nextId());
        // uid passes through unchecked and may be null if the old row had none.
        formBean.setUid(uid);
        // Every converted project is marked as not joint, whatever its old flags say.
        formBean.setJoint(false);
        return formBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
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

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAnchor() {
        return anchor;
    }

    public void setAnchor(long anchor) {
        this.anchor = anchor;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIsImport() {
        return isImport;
    }

    public void setIsImport(int isImport) {
        this.isImport = isImport;
    }

    public String getImportPath() {
        return importPath;
    }

    public void setImportPath(String importPath) {
        this.importPath = importPath;
    }

    public int getIsRemote() {
        return isRemote;
    }

    public void setIsRemote(int isRemote) {
        this.isRemote = isRemote;
    }

    public int getIsShareLocation() {
        return isShareLocation;
    }

    public void setIsShareLocation(int isShareLocation) {
        this.isShareLocation = isShareLocation;
    }

    public int getIsShowNote() {
        return isShowNote;
    }

    public void setIsShowNote(int isShowNote) {
        this.isShowNote = isShowNote;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
