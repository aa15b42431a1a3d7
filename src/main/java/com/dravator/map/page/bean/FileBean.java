/*
 * Plain holder for one file entry's type, name, size, path and child count, with one getter and
 * setter per field and no validation, so unset fields stay null or zero.
 */
package com.dravator.map.page.bean;

public class FileBean {
    private FileType fileType;  //文件类型
    private String name;        //文件名
    private long size;          //文件大小
    private String path;        //文件路径
    /**
     * Starts at zero; nothing in this class links it to fileType being directory.
     */
    private int childCount;

    public int getChildCount() {
        return childCount;
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
