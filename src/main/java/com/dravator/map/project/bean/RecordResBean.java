/*
 * Stored ObjectBox entity pairing an archive url with a local path that starts as an empty string.
 * Only the id has a setter, which the cursor uses after saving.
 */
package com.dravator.map.project.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 要素资源
 */
@Entity
public class RecordResBean {
    @Id
    private long id;
    /**
     * 压缩包地址
     */
    private String url;
    /**
     * 内存地址
     */
    private String path = "";

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setId(long id) {
        this.id = id;
    }

}
