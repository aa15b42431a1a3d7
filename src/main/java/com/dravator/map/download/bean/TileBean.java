/*
 * ObjectBox entity for one tile: x, y, z indices, an indexed url, a parent string, a download flag
 * and image bytes.
 */
package com.dravator.map.download.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class TileBean {
    public int x;
    public int y;
    public int z;
    @Index
    public String url;
    @Id
    public long id;
    public boolean isDownload;
    public String parent;
    public byte[] bytes;
}
