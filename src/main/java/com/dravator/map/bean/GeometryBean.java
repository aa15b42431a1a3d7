/*
 * Persists one drawn map shape, or a directory of shapes, as an ObjectBox entity whose geometry
 * and style are kept as JSON strings. updateGeometry stores an ArcGIS geometry's JSON and
 * upper-cased type in shape. For polygons and polylines it also stores geodetic area and length.
 * setStyle serializes a GeometryStyle into style. toGraphicBean reverses both, choosing a symbol
 * by shape and attaching name, description, id and formatted measurements as attributes. The
 * parent and children relations link entities of this same type into a tree.
 */
package com.dravator.map.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.Symbol;
import com.dravator.map.gismap.bean.GraphicBean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.HashMap;

@Entity
public class GeometryBean {
    @Id
    public long id;
    public String uid;
    public String geometry;
    public String style;
    public String name;
    public double length;
    public double area;
    public String shape;
    public String des;
    public long createTime;
    public long updateTime;
    public long parentId;

    /**
     * Backlink of parent: lists the entities whose parent points at this one, so it has no column
     * of its own.
     */
    @Backlink
    public ToMany<GeometryBean> children = new ToMany<>(this, GeometryBean_.children);
    public ToOne<GeometryBean> parent = new ToOne<>(this, GeometryBean_.parent);

    public boolean isDir;
    public boolean isSelect;
    public boolean isExpand;
    public boolean isShowNote=true;
    /**
     * Set by GeometryBeanCursor.put after each save so the relations can reach the store.
     */
    public transient BoxStore __boxStore;
    public int opacity=100;

    /**
     * Two decimals with the square-meter suffix; strictly above 1,000,000 the value is divided
     * down to square kilometers, so 2,500,000 gives 2.50 with the kilometer suffix.
     */
    public String getAreaText() {
        String areaText = NumberUtils.format(area,2)+"平方米";
        if(area>1000000){
            areaText = NumberUtils.format(area/1000000,2)+"平方千米";
        }
        return areaText;
    }

    public GeometryStyle parseStyle(){
        return GsonUtils.fromJson(style,GeometryStyle.class);
    }


    public GraphicBean toGraphicBean(){
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("名称",name);
        attributes.put("描述",des);
        attributes.put("drawId",id);
        Symbol symbol=null;
        GeometryStyle style = parseStyle();
        com.esri.arcgisruntime.geometry.Geometry arcGisGeometry=null;
        // shape is compared ignoring case because updateGeometry stores it upper-cased; any other
        // shape leaves the geometry null and the method returns null.
        if(shape.equalsIgnoreCase("polyline")){
            attributes.put("长度",getLengthText());
            arcGisGeometry = Geometry.fromJson(geometry);

            symbol = style.createLineSymbol();
        }else if(shape.equalsIgnoreCase("polygon")){
            attributes.put("周长",getLengthText());
            attributes.put("面积",getAreaText());
            arcGisGeometry = Geometry.fromJson(geometry);
            symbol = style.createFillSymbol();
        }else if(shape.equalsIgnoreCase("point")){
            arcGisGeometry = Geometry.fromJson(geometry);
            symbol = style.createPictureSymbol();
            // The cast assumes point JSON parses to a Point; X and Y are shown as longitude and
            // latitude with six decimals.
            Point  point= (Point) arcGisGeometry;
            attributes.put("经度",NumberUtils.format(point.getX(),6));
            attributes.put("纬度",NumberUtils.format(point.getY(),6));
        }
        GraphicBean graphicBean=null;
        if(arcGisGeometry !=null){
            Graphic graphic = new Graphic(arcGisGeometry ,attributes, symbol);
            graphicBean =new GraphicBean(graphic,name,-1,12);
            // The GraphicBean id is the entity id as text, matching the drawId attribute.
            graphicBean.setId(id+"");
        }
        return graphicBean;
    }


    /**
     * Same scheme as getAreaText: meters with two decimals, switching to kilometers strictly above
     * 1000, so 1500 gives 1.50 with the kilometer suffix.
     */
    public String getLengthText() {
        String areaText = NumberUtils.format(length,2)+"米";
        if(length>1000){
            areaText = NumberUtils.format(length/1000,2)+"千米";
        }
        return areaText;
    }


    /**
     * Area and length are measured geodetically along shape-preserving curves; polylines update
     * only length, and other types such as points keep whatever area and length were stored
     * before.
     */
    public void updateGeometry(Geometry geometry){
        double area=0,length=0;
        if(geometry.getGeometryType() == GeometryType.POLYGON){
            area = GeometryEngine.areaGeodetic(geometry, null, GeodeticCurveType.SHAPE_PRESERVING);
            length = GeometryEngine.lengthGeodetic(geometry, null, GeodeticCurveType.SHAPE_PRESERVING);
            this.area= area;
            this.length= length;
        }else if(geometry.getGeometryType() == GeometryType.POLYLINE){
            length = GeometryEngine.lengthGeodetic(geometry, null, GeodeticCurveType.SHAPE_PRESERVING);
            this.length= length;
        }
        // Stored as, for example, POLYGON or POINT; toGraphicBean matches it ignoring case.
        this.shape= geometry.getGeometryType().name().toUpperCase();
        this.geometry= geometry.toJson();
    }


    /**
     * style holds JSON, read back by parseStyle.
     */
    public void setStyle(GeometryStyle style) {
        this.style= GsonUtils.toJson(style);
    }


    @Override
    public String toString() {
        return "GeometryBean{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", geometry='" + geometry + '\'' +
                ", name='" + name + '\'' +
                ", length=" + length +
                ", area=" + area +
                ", shape='" + shape + '\'' +
                ", des='" + des + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", parentId=" + parentId +
                ", isDir=" + isDir +
                ", isSelect=" + isSelect +
                ", isExpand=" + isExpand +
                '}';
    }
}
