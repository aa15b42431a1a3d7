/*
 * Converts one GeoJSON polygon and its properties into an ArcGIS fill Graphic and adds it to a
 * YGraphicsOverlay. Each ring becomes one part of a WGS84 polygon. The properties, plus the layer
 * key, become the graphic's attributes. The fill color depends on the hasmap property and on that
 * key.
 */
package com.dravator.map.gismap.layer;

import android.graphics.Color;

import com.cocoahero.android.geojson.Polygon;
import com.cocoahero.android.geojson.Position;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.utils.MapJsonObjUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DZTFOverlayUtils {


    /**
     * 向覆盖层中添加一个Polygon
     *
     * @param polygon 多边形
     * @param props 属性
     * @param key 图层key，决定填充颜色
     */
    public static void addPolygonOverlay(Polygon polygon, JSONObject props, String key,  YGraphicsOverlay overlay) {
        Map<String, Object> propMap = MapJsonObjUtils.parseToObjectMap(props.toString());
        // The layer key is stored under key and replaces any key property parsed from props.
        propMap.put("key", key);
        // Stays 0 when props has no hasmap, because getString throws and the catch leaves this
        // default.
        String hasmap = "0";
        try {
            hasmap = props.getString("hasmap");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PolygonBuilder builder = new PolygonBuilder(SpatialReferences.getWgs84());
        // Rings are added in GeoJSON order, each as a separate part, and each position maps
        // longitude to x and latitude to y.
        for(int i=0; i<polygon.getRings().size(); i++){
            PointCollection points = new PointCollection(SpatialReferences.getWgs84());
            for(Position pos : polygon.getRings().get(i).getPositions()) {
                Point point = new Point(pos.getLongitude(), pos.getLatitude(), SpatialReferences.getWgs84());
                points.add(point);
            }
            builder.addPart(points);
        }
        // The fill is fully transparent unless hasmap is 1 and the key matches one of the three
        // listed keys, ignoring case. For example, hasmap 1 with key ztu_tf_1_20 gives #00ff00,
        // while any other key stays transparent and leaves only the outline visible.
        String fillColor = "#00000000";
        if("1".equalsIgnoreCase(hasmap)) {
            if(key.equalsIgnoreCase("ZTU_TF_1_5")) {
                fillColor = "#ffd700";
            } else if (key.equalsIgnoreCase("ZTU_TF_1_20")) {
                fillColor = "#00ff00";
            } else if (key.equalsIgnoreCase("ZTU_TF_1_25")) {
                fillColor = "#1e90ff";
            }
        }
        // Every polygon gets this 1-unit solid gray outline, whatever its fill.
        SimpleLineSymbol lineSymbol =
                new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.parseColor("#777777"), 1);
        SimpleFillSymbol simpleFillSymbol =
                new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.parseColor(fillColor), lineSymbol);

        Graphic it = new Graphic(builder.toGeometry(), propMap, simpleFillSymbol);
        //向覆盖层添加数据
        GraphicBean bean = new GraphicBean(it);
        overlay.addBean(bean);
    }
}
