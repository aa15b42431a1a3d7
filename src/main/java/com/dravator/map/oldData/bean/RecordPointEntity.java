/*
 * Holds one point record from the older data store and converts it into the current RecordBean
 * form. getRecordBean parses the flat JSON in data and rewrites each image field from a
 * comma-separated path list into a JSON list of picture entries. It stores that map back into this
 * entity's data. It then builds the new record with a WGS84 point geometry, a restyled icon and
 * color, and a new SnowFlake unique id. Calling it therefore changes this object as well as
 * returning a new one.
 */
package com.dravator.map.oldData.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.utils.ColorUtil;
import com.dravator.map.utils.MapJsonObjUtils;
import com.dravator.map.utils.SnowFlake;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.PictureEntity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordPointEntity implements Serializable {

    private int id;

    private String uid;

    private String uniqueId;

    private String name;

    /**
     * Longitude as decimal text, parsed with Double.parseDouble during conversion.
     */
    private String lng;

    private String lat;

    /**
     * JSON read as a RecordPointStyle, whose color is an integer in decimal text and whose icon is
     * copied as is.
     */
    private String style;

    /**
     * JSON object of form values keyed by each form entity's submit key; image values start as
     * comma-separated file paths.
     */
    private String data;

    private String shape="point";

    private int del=0;

    private int isShow=1;

    private long anchor=0;

    private int status=0;

    private long updateTime;

    private long createTime;

    private String pid;

    public long getAnchor() {
        return anchor;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getData() {
        return data;
    }

    public int getDel() {
        return del;
    }

    public int getId() {
        return id;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    /**
     * 由旧记录点生成 RecordBean，经纬度为空时返回 null
     */
    public RecordBean getRecordBean(FormBean formBean, List<FormEntity> entities){
        if (!TextUtils.isEmpty(getLat()) && !TextUtils.isEmpty(getLng())) {
            Map<String, String> map = MapJsonObjUtils.parseToStringMap(getData());
            // Only entities whose type is "image", ignoring case, are rewritten; values under
            // other keys pass through unchanged.
            for (int i = 0; i < entities.size(); i++) {
                String key = entities.get(i).getSubmitKey();
                String value = map.get(key);
                if ("image".equalsIgnoreCase(entities.get(i).getType())) {
                    // A missing or empty image value leaves that key as it was in the map.
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    // For example "a.jpg,b.jpg" gives two picture entries; a size is set only for
                    // paths that exist as files, and the others keep the default size.
                    String[] split = value.split(",");
                    ArrayList<PictureEntity> list = new ArrayList<>();
                    for (int j = 0; j < split.length; j++) {
                        PictureEntity pictureEntity = new PictureEntity();
                        pictureEntity.setPath(split[j]);
                        File file = new File(pictureEntity.getPath());
                        if (file.exists()) {
                            pictureEntity.setSize(file.length());
                        }
                        list.add(pictureEntity);
                    }
                    map.put(key, GsonUtils.toJson(list));
                }
            }
            // The rewritten map must be stored before recordBean.setData reads this.data, or the
            // new record would get the unconverted image values.
            setData(MapJsonObjUtils.toJsonString(map));

            RecordBean recordBean = new RecordBean();
            recordBean.setName(this.name);
            recordBean.setData(this.data);
            recordBean.setShape("POINT");
            // The point takes longitude as x and latitude as y; non-numeric coordinate text throws
            // NumberFormatException and aborts the conversion.
            Point point = new Point(Double.parseDouble(getLng()), Double.parseDouble(getLat()), SpatialReferences.getWgs84());
            recordBean.setGeometry(point.toJson());
            RecordPointStyle recordPointStyle = GsonUtils.fromJson(getStyle(), RecordPointStyle.class);
            // The old color is parsed as a decimal int before ColorUtil turns it into the color
            // string the new style stores; non-numeric text throws NumberFormatException.
            String color = ColorUtil.toColorString(Integer.parseInt(recordPointStyle.getColor()));
            GeometryStyle geometryStyle = new GeometryStyle();
            geometryStyle.setIcon(recordPointStyle.getIcon());
            geometryStyle.setColor(color);
            recordBean.setStyle(GsonUtils.toJson(geometryStyle));
            // The old id, pid and uniqueId are not carried over; only uid and both timestamps are
            // copied, and the record gets a new SnowFlake id.
            recordBean.setId(0L);
            recordBean.setParentId(formBean.getId());
            recordBean.setUid(this.uid);
            recordBean.setUniqueId(SnowFlake.getInstance().nextId());
            recordBean.setUpdateTime(this.updateTime);
            recordBean.setCreateTime(this.createTime);

            recordBean.setFid(0L);
            recordBean.setStatus(0);
            // Size is computed last, from the finished record and the form, after data already
            // holds the picture JSON.
            recordBean.setSize(recordBean.getImageSize(formBean));
            return recordBean;

        }
        return null;
    }

    public String getShape() {
        return shape;
    }

    public int getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getUid() {
        return uid;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAnchor(long anchor) {
        this.anchor = anchor;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
