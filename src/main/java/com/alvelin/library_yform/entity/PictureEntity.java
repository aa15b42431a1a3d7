package com.alvelin.library_yform.entity;

import java.io.Serializable;

/**
 * One picture of an image field. An image field's value is the JSON array of these: path is the
 * local file, url the uploaded copy (empty until uploaded), size the file length in bytes. add
 * marks the grid's add tile, which is never stored.
 */
public class PictureEntity implements Serializable {

    private boolean add;
    private String path;
    private long size;
    private String url;

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
