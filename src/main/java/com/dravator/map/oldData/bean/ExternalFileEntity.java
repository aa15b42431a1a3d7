/*
 * Holds one record of the old file table as plain fields with getters and setters and no logic, so
 * values come back exactly as they were set.
 */
package com.dravator.map.oldData.bean;

import java.io.Serializable;

/**
 * A row of the old map_external_file_table: an imported file, or a folder of them (isFolder 1).
 * A file inside a folder has that folder's id as folderId; top-level files have 0.
 */
public class ExternalFileEntity implements Serializable {
    private int id;
    private String name;
    private String path;
    private String type;
    private String md5;
    private int isShow;
    private int isShowNote;
    /**
     * A folder's contents are the rows whose folderId equals that folder's id.
     */
    private int folderId;
    /**
     * Kept as an int flag, not a boolean, so it is compared against 1 rather than tested directly.
     */
    private int isFolder;
    private int opacity;
    /**
     * A long, so unlike the int fields it can hold a millisecond count.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIsShowNote(int isShowNote) {
        this.isShowNote = isShowNote;
    }

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public int getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(int isFolder) {
        this.isFolder = isFolder;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
