/*
 * ObjectBox entity holding one route record or directory entry: name, addresses, measured totals,
 * a parent id, routeGpxPath, a style string and the isDir and isSelect flags. The public fields
 * and the plain accessors expose the same state. RouteRecordCursor.put writes that state to the
 * store, and PostTraceApi.Body.addTrace copies part of it into an upload item. getGeometryStyle
 * turns the style text into a GeometryStyle, or falls back to a fixed default.
 */
package com.dravator.map.trace.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dravator.map.bean.GeometryStyle;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class RouteRecord implements Serializable {

    /**
     * 0 means not yet stored. On put, ObjectBox assigns the key, and RouteRecordCursor.put writes it
     * back here.
     */
    @Id
    public long id;
    public String name;
    public String traceType;
    /**
     * style is GeometryStyle JSON text; when it is null or empty, getGeometryStyle returns the
     * default style instead.
     */
    public String style;
    public String desc;
    public double maxAltitude;
    public double distance;
    public String endAddress;
    public double maxSpeed;
    public long parentId;
    public long duration;
    public long createTime;
    public String startAddress;
    public String remark;
    public String routeGpxPath;
    /**
     * isDir and isSelect are persisted as well, because RouteRecordCursor.put writes both of them
     * as 1 or 0.
     */
    public boolean isDir;
    public String uid;
    public boolean isSelect;


    /**
     * Each accessor only reads or writes its matching field, with no checks or copying.
     */
    public long getCreateTime() {
        return this.createTime;
    }

    public String getDesc() {
        return this.desc;
    }

    public double getDistance() {
        return this.distance;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getEndAddress() {
        return this.endAddress;
    }

    /**
     * A non-empty style is parsed with GsonUtils on every call, so each result is a new object and
     * editing it does not change style; malformed JSON is not caught here.
     */
    public GeometryStyle getGeometryStyle(){
        if (!TextUtils.isEmpty(style)){
            return GsonUtils.fromJson(style, GeometryStyle.class);
        }
        // Example: a null or "" style gives a new GeometryStyle of width 2 and color #567837,
        // which is not saved back into style.
        GeometryStyle geometryStyle=new GeometryStyle();
        geometryStyle.setWidth(2);
        geometryStyle.setColor("#567837");
        return geometryStyle;
    }

    public long getId() {
        return this.id;
    }

    public double getMaxAltitude() {
        return this.maxAltitude;
    }

    public double getMaxSpeed() {
        return this.maxSpeed;
    }

    public String getName() {
        return this.name;
    }

    public long getParentId() {
        return this.parentId;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getRouteGpxPath() {
        return this.routeGpxPath;
    }

    public String getStartAddress() {
        return this.startAddress;
    }
    public String getStyle() {
        return style;
    }

    public String getTraceType() {
        return this.traceType;
    }

    public String getUid() {
        return this.uid;
    }

    public boolean isDir() {
        return this.isDir;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The setter drops the is prefix: setDir writes the isDir field.
     */
    public void setDir(boolean isDir) {
        this.isDir = isDir;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    /**
     * A non-zero id makes the next RouteRecordCursor.put write under that key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setMaxAltitude(double maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRouteGpxPath(String routeGpxPath) {
        this.routeGpxPath = routeGpxPath;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }
    public void setStyle(String style) {
        this.style = style;
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
