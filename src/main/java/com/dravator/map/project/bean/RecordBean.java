/*
 * Holds one stored map feature record in ObjectBox and turns its JSON text fields into map
 * objects. The geometry and style fields are JSON strings that each method parses again on every
 * call. The shape field (default "point") picks the outer branch of a method, and the parsed
 * geometry's actual type picks the branch inside it. getGraphicBean combines geometry, style, the
 * form data map and the parent form's note field into a labelled graphic. getShowName and
 * getImageSize read the data JSON against a form passed in, and RecordBeanCursor reads the plain
 * accessors when it saves the record.
 */
package com.dravator.map.project.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.utils.MapJsonObjUtils;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录要素
 */
@Entity
public class RecordBean implements Serializable {
    /**
     * 主键 自增
     */
    @Id
    private long id;

    /**
     * 表单数据唯一Id
     */
    public long uniqueId;

    /**
     * 父级ID 表单ID
     */
    private long parentId;

    /**
     * 网络ID
     */
    private long remoteId;
    /**
     * 附件Id
     */
    private long fid;
    /**
     * 发送文件组Id
     */
    private String pid;

    /**
     * 用户Id
     */
    private String uid;

    /**
     * 几何信息
     */
    private String geometry;
    /**
     * 样式信息
     */
    private String style;

    /**
     * 表单数据
     */
    private String data;


    /**
     * 名字
     */
    private String name;

    /**
     * 形状
     */
    private String shape = "point";

    /**
     * 文件大小
     */
    private long size;

    /**
     * 状态
     */
    private int status;

    /**
     * 删除标记
     */
    private int delete;

    /**
     * 批注总数量
     */
    private int annotationCount;
    /**
     * 没有读取的批注数
     */
    private int annotationUnreadCount;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 获取开始点
     */
    public Point getFirstPoint() {
        // The geometry JSON is parsed afresh on each call. Only the "polyline" and "polygon"
        // shapes are handled, so a record whose shape is "point" or any other value falls through
        // to null.
        Geometry geometry = Geometry.fromJson(this.geometry);
        if (getShape().equalsIgnoreCase("polyline")) {
            //点状要素
            if (geometry.getGeometryType() == GeometryType.POINT) {
                return (Point) geometry;
            } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                // Only the first part is read, so in a two-part polyline the second part's start
                // is ignored. A polyline with no parts would make get(0) throw.
                return ((Polyline) geometry).getParts().get(0).getStartPoint();
            }
        } else if (getShape().equalsIgnoreCase("polygon")) {
            //点状要素
            if (geometry.getGeometryType() == GeometryType.POINT) {
                return (Point) geometry;
            } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                return ((Polyline) geometry).getParts().get(0).getStartPoint();
            } else if (geometry.getGeometryType() == GeometryType.POLYGON) {
                // For a polygon this is the start of its first ring.
                return ((Polygon) geometry).getParts().get(0).getStartPoint();
            }
        }
        return null;
    }

    /**
     * 获取终点
     */
    public Point getLastPoint() {
        // Mirrors getFirstPoint branch for branch but takes end points, with the same shape rules
        // and the same null result.
        Geometry geometry = Geometry.fromJson(this.geometry);
        if (getShape().equalsIgnoreCase("polyline")) {
            //点状要素
            if (geometry.getGeometryType() == GeometryType.POINT) {
                return (Point) geometry;
            } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                return ((Polyline) geometry).getParts().get(0).getEndPoint();
            }
        } else if (getShape().equalsIgnoreCase("polygon")) {
            //点状要素
            if (geometry.getGeometryType() == GeometryType.POINT) {
                return (Point) geometry;
            } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                return ((Polyline) geometry).getParts().get(0).getEndPoint();
            } else if (geometry.getGeometryType() == GeometryType.POLYGON) {
                return ((Polygon) geometry).getParts().get(0).getEndPoint();
            }
        }
        return null;
    }

    /**
     * 解析样式
     */
    public GeometryStyle getGeometryStyle() {
        // Parses the style JSON each time it is called, so changes to the returned object are not
        // kept in the style field.
        return GsonUtils.fromJson(style, GeometryStyle.class);
    }

    /**
     * 创建地图图层所需的GraphicBean
     */
    public GraphicBean getGraphicBean() {
        // This local style shadows the style string field for the rest of the method, so later
        // style.create calls use the parsed object.
        GeometryStyle style = GsonUtils.fromJson(this.style, GeometryStyle.class);
        Geometry geometry = Geometry.fromJson(this.geometry);
        // The form values become the graphic's attribute map. The cast relies on the parser
        // returning a HashMap.
        HashMap<String, Object> objMap = (HashMap<String, Object>) MapJsonObjUtils.parseToObjectMap(data);
        String labelText = null;
        // Looks up the parent form by parentId on every call to learn which data field supplies
        // the label text.
        FormBean formBean = FormDao.getInstance().findById(parentId);
        if (formBean != null && !TextUtils.isEmpty(formBean.getNoteFieldKey())) {
            // Example: with note key "title" and data {"title":"Well 3"}, the label is "Well 3".
            // If the key is absent, the lookup gives null and the name is used instead.
            labelText = (String) objMap.get(formBean.getNoteFieldKey());
        }
        if (labelText == null) labelText = name;
        //记录相关信息
        objMap.put("recordId", id);
        // The record keys are added after the form values, so a form field that is also called
        // recordId, formId, recordUid or pid is overwritten in the attributes.
        objMap.put("formId", parentId);
        objMap.put("recordUid", uid);
        objMap.put("pid", pid);
        if (getShape().equalsIgnoreCase("point")) {
            // Point-shaped records get the style's picture symbol and a white label of size 12.
            com.esri.arcgisruntime.symbology.Symbol symbol = style.createPictureSymbol();
            Graphic graphic = new Graphic(geometry, objMap, symbol);
            GraphicBean graphicBean = new GraphicBean(graphic, labelText, Color.WHITE, 12);
            graphicBean.setId(id + "");
            return graphicBean;
        } else if (getShape().equalsIgnoreCase("polyline")) {
            //点状要素
            if (geometry.getGeometryType() == GeometryType.POINT) {
                // In a polyline or polygon record, a point geometry is drawn with the style's
                // marker symbol and carries no label.
                com.esri.arcgisruntime.symbology.Symbol symbol = style.createMarkerSymbol();
                Graphic graphic = new Graphic(geometry, objMap, symbol);
                GraphicBean graphicBean = new GraphicBean(graphic);
                graphicBean.setId(id + "");
                return graphicBean;
            } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                // Only a polyline geometry in a polyline record gets the style's line symbol
                // together with the label.
                com.esri.arcgisruntime.symbology.Symbol symbol = style.createLineSymbol();
                Graphic graphic = new Graphic(geometry, objMap, symbol);
                GraphicBean graphicBean = new GraphicBean(graphic, labelText, Color.WHITE, 12);
                graphicBean.setId(id + "");
                return graphicBean;
            }
        } else if (getShape().equalsIgnoreCase("polygon")) {
            if (geometry.getGeometryType() == GeometryType.POINT) {
                com.esri.arcgisruntime.symbology.Symbol symbol = style.createMarkerSymbol();
                Graphic graphic = new Graphic(geometry, objMap, symbol);
                GraphicBean graphicBean = new GraphicBean(graphic);
                graphicBean.setId(id + "");
                return graphicBean;
            } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                // In a polygon record, a polyline geometry ignores the stored style. It is drawn
                // as a solid blue line of width 2, without a label.
                SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.parseColor("#0069E6"), 2);
                Graphic graphic = new Graphic(geometry, objMap, simpleLineSymbol);
                GraphicBean graphicBean = new GraphicBean(graphic);
                graphicBean.setId(id + "");
                return graphicBean;
            } else if (geometry.getGeometryType() == GeometryType.POLYGON) {
                // A polygon geometry in a polygon record uses the style's fill symbol and the
                // label.
                com.esri.arcgisruntime.symbology.Symbol symbol = style.createFillSymbol();
                Graphic graphic = new Graphic(geometry, objMap, symbol);
                GraphicBean graphicBean = new GraphicBean(graphic, labelText, Color.WHITE, 12);
                graphicBean.setId(id + "");
                return graphicBean;
            }
        }
        // Reached when the shape matches none of the three names, or when the geometry type does
        // not fit the shape, such as a polygon geometry in a polyline record.
        return null;
    }

    /**
     * 获取图层缓存的唯一表示
     */
    public String getLayerCacheKey() {
        // The key depends only on the parent form, so every record of form 7 shares the key
        // "record_7".
        return "record_" + getParentId();
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public long getFid() {
        return this.fid;
    }

    public String getPid() {
        return pid;
    }

    public String getUid() {
        return uid;
    }

    public String getGeometry() {
        return geometry;
    }

    public String getStyle() {
        return style;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getShape() {
        return shape;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }


    public int getDelete() {
        return delete;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * RecordBeanCursor.put calls this with the id returned by the store.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getAnnotationCount() {
        return annotationCount;
    }

    public void setAnnotationCount(int annotationCount) {
        this.annotationCount = annotationCount;
    }

    public int getAnnotationUnreadCount() {
        return annotationUnreadCount;
    }

    public void setAnnotationUnreadCount(int annotationUnreadCount) {
        this.annotationUnreadCount = annotationUnreadCount;
    }

    public long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getShowName(FormBean formBean) {

        // When isNoteForName is 0, the record name is returned as it is, without parsing data.
        if (formBean.getIsNoteForName() == 0) {//名称
            return name;
        }
        String labelText = null;
        if (!TextUtils.isEmpty(formBean.getNoteFieldKey())) {
            // Unlike getGraphicBean, this takes the note key from the form passed in rather than
            // looking the form up by parentId.
            HashMap<String, Object> objMap = (HashMap<String, Object>) MapJsonObjUtils.parseToObjectMap(data);
            labelText = (String) objMap.get(formBean.getNoteFieldKey());
        }
        // A missing or null note value falls back to the record name, so the result is null only
        // when name is null too.
        if (labelText == null) labelText = name;
        return labelText;
    }

    /**
     * 计算图片的总大小
     */
    public long getImageSize(FormBean formBean) {
        // The template JSON lists the form's fields, and each field's submitKey is looked up in
        // the record's data map.
        StructureEntity structureEntity = GsonUtils.fromJson(formBean.getTemplate(), StructureEntity.class);
        List<FormEntity> formEntity = structureEntity.getForm();
        Map<String, String> recordData = MapJsonObjUtils.parseToStringMap(getData());
        long size = 0;
        for (int i = 0; i < formEntity.size(); i++) {
            String key = formEntity.get(i).getSubmitKey();
            String value = recordData.get(key);
            // Only fields typed "image" (in any letter case) with a non-empty value count.
            // Example: an image field holding two pictures of sizes 120 and 380 adds 500, while a
            // text field or an empty image field adds nothing.
            if ("image".equalsIgnoreCase(formEntity.get(i).getType())
                    && !TextUtils.isEmpty(value)) {//是图片的
                List<PictureEntity> pictureEntities = GsonUtils.fromJson(value, GsonUtils.getListType(PictureEntity.class));
                for (PictureEntity item : pictureEntities) {
                    size += item.getSize();
                }
            }
        }
        return size;
    }

    @Override
    public String toString() {
        // Covers the ids, geometry, style, data, name, shape and times. uniqueId, remoteId, size,
        // status, the delete flag and the annotation counts are left out.
        return "RecordBean{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", fid='" + fid + '\'' +
                ", pid='" + pid + '\'' +
                ", uid='" + uid + '\'' +
                ", geometry='" + geometry + '\'' +
                ", style='" + style + '\'' +
                ", data='" + data + '\'' +
                ", name='" + name + '\'' +
                ", shape='" + shape + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
