/*
 * Record for one saved tile-download job, stored by ObjectBox and Serializable so it can travel in
 * an Intent extra, as DownloadTileMapActivity reads it. Its fields are public and also exposed
 * through getters and setters, which DownloadItemBeanCursor uses when writing.
 */
package com.dravator.map.download.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class DownloadItemBean implements Serializable {
    /**
     * Zero on a new record; DownloadItemBeanCursor.put writes the id the store assigns back into
     * this field.
     */
    @Id
    public long id;
    public String uid;
    public String name;
    public String mapName;
    public String projection;
    /**
     * Geometry JSON that DownloadTileMapActivity passes to Geometry.fromJson and casts to Polygon.
     */
    public String polygon;
    public String levels;
    /**
     * Used by DownloadTileMapActivity as the URL of the tile layer it shows.
     */
    public String url;
    public String hosts;
    /**
     * Denominator of the progress percent that the list adapter computes from downloadCount.
     */
    public int tileCount;
    public int downloadCount;
    /**
     * The list adapter recognizes 0 to 3: 0 and 2 get the same label, 1 another, and 3 hides the
     * status view.
     */
    public int status;
    public long createTime;
    public int imageSize;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getHosts() {
        return hosts;
    }

    public void setHosts(String hosts) {
        this.hosts = hosts;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getProjection() {
        return projection;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTileCount() {
        return tileCount;
    }

    public void setTileCount(int tileCount) {
        this.tileCount = tileCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * Prints only id, name and status, leaving out the polygon JSON and other long strings.
     */
    @Override
    public String toString() {
        return "DownloadItemBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", status=" + status +
                '}';
    }

}
