/*
 * Reads a GPX file and adds its contents to a YGraphicsOverlay as WGS84 ArcGIS graphics. Every
 * track segment and every route becomes a polyline drawn with the line symbol of the given or
 * default GeometryStyle. Every waypoint becomes a point marker that carries its metadata as
 * attributes. The whole file is parsed before any graphic is added, so when reading or parsing
 * throws IOException or XmlPullParserException, the overlay is left unchanged. Graphics are added
 * in this order: tracks, then waypoints, then routes.
 */
package com.dravator.map.gismap.layer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.gismap.bean.GraphicBean;
import com.alvelin.core.utils.AssetsUtil;

import io.raltatix.androidgpxparser.parser.GPXParser;
import io.raltatix.androidgpxparser.parser.domain.Gpx;
import io.raltatix.androidgpxparser.parser.domain.Route;
import io.raltatix.androidgpxparser.parser.domain.RoutePoint;
import io.raltatix.androidgpxparser.parser.domain.Track;
import io.raltatix.androidgpxparser.parser.domain.TrackPoint;
import io.raltatix.androidgpxparser.parser.domain.TrackSegment;
import io.raltatix.androidgpxparser.parser.domain.WayPoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.joda.time.base.AbstractDateTime;
import org.xmlpull.v1.XmlPullParserException;

public class GpxOverlayUtils {
    public static  void loadGpx(File file, GeometryStyle geometryStyle,
                                YGraphicsOverlay overlay) throws IOException, XmlPullParserException {
        // A null style falls back to GeometryStyle.createDefault, so callers may pass null.
        if(geometryStyle == null){
            geometryStyle = GeometryStyle.createDefault();
        }
        GeometryStyle finalGeometryStyle = geometryStyle;
        GPXParser parser = new GPXParser();
        Gpx gpx = parser.parse(new FileInputStream(file));
        // The loops read gpx.tracks, wayPoints and routes directly, so each list must be non-null.
        for (int i=0; i<gpx.tracks.size(); i++) {
            Track tmpTrack = gpx.tracks.get(i);
            List<TrackSegment> trackSegs = tmpTrack.segments;
            // A track with several segments yields several polylines, each with the same track
            // name, description and type.
            for (int j=0; j<trackSegs.size();j++) {
                TrackSegment currTrackSeg = trackSegs.get(j);
                //创建线字符
                PointCollection polylineCol = new PointCollection(SpatialReferences.getWgs84());
                for(TrackPoint trackPoint : currTrackSeg.points) {
                    // longitude is passed as x and latitude as y, in WGS84.
                    com.esri.arcgisruntime.geometry.Point point =
                            new com.esri.arcgisruntime.geometry.Point(trackPoint.longitude.doubleValue(),
                                    trackPoint.latitude.doubleValue(), SpatialReferences.getWgs84());
                    polylineCol.add(point);
                }
                // The points are used in file order.
                Polyline polyline = new Polyline(polylineCol);
                HashMap<String, Object> mapAttr = new HashMap<>();
                mapAttr.put("名字", tmpTrack.name);
                mapAttr.put("描述", tmpTrack.desc);
                mapAttr.put("类型", tmpTrack.type);
                // createLineSymbol is called once for each graphic.
                Graphic it = new Graphic(polyline, mapAttr, finalGeometryStyle.createLineSymbol());
                GraphicBean bean1 = new GraphicBean(it);
                overlay.addBean(bean1);
            }
        }
        List<WayPoint> wayPoints = gpx.wayPoints;
        for (int i=0; i<wayPoints.size();i++){
            com.esri.arcgisruntime.geometry.Point mapPoint =
                    new com.esri.arcgisruntime.geometry.Point(wayPoints.get(i).longitude.doubleValue(),
                            wayPoints.get(i).latitude.doubleValue(), SpatialReferences.getWgs84());
            PictureMarkerSymbol symbol = null;
            String sym = wayPoints.get(i).sym;
            // The default marker is a red circle of size 10. It is kept whenever sym is empty or
            // no bitmap loads for it.
            MarkerSymbol markerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 10);
            if(!TextUtils.isEmpty(sym)){
                // Only the part before the first comma names the icon, so a sym of Flag,Blue looks
                // up icon/flag.png. A sym made only of commas splits to an empty array, which the
                // length check catches.
                String[] symbol_infos = sym.split(",");
                if(symbol_infos.length>0){
                    String fileName = symbol_infos[0];
                    Bitmap bitmap = AssetsUtil.loadBitmap("icon/" + fileName.toLowerCase() + ".png");
                    // A null bitmap leaves the default circle in place.
                    if(bitmap != null) {
                        symbol = new PictureMarkerSymbol(new BitmapDrawable(bitmap));
                        markerSymbol = symbol;
                    }
                }
            }
            HashMap<String, Object> attribute = new HashMap<>();
            // Longitude, latitude and elevation are stored as the objects the parser returns, not
            // as strings.
            attribute.put("经度", wayPoints.get(i).longitude);
            attribute.put("纬度", wayPoints.get(i).latitude);
            attribute.put("海拔", wayPoints.get(i).elevation);

            attribute.put("名字", wayPoints.get(i).name);
            attribute.put("描述", wayPoints.get(i).desc);
            AbstractDateTime abstractDateTime = wayPoints.get(i).time;
            // The 时间 attribute is present only when the waypoint has a time, formatted with the
            // yyyy-MM-dd HH:mm:ss pattern.
            if(abstractDateTime != null){
                attribute.put("时间", abstractDateTime.toString("yyyy-MM-dd HH:mm:ss"));
            }
            attribute.put("类型", wayPoints.get(i).type);
            Graphic it = new Graphic(mapPoint, attribute, markerSymbol);
            // An unnamed waypoint uses the single-argument GraphicBean. A named one also passes
            // its name, Color.WHITE and 12.
            if(TextUtils.isEmpty(wayPoints.get(i).name)) {
                GraphicBean bean = new GraphicBean(it);
                overlay.addBean(bean);
            } else {
                GraphicBean bean = new GraphicBean(it, wayPoints.get(i).name, Color.WHITE, 12);
                overlay.addBean(bean);
            }
        }
        List<Route> routes = gpx.routes;
        // Each route becomes a single polyline through its route points. Unlike tracks, routes
        // have no segments and get no 类型 attribute.
        for(int i=0; i < routes.size(); i++){
            Route tmpRoute = routes.get(i);
            List<RoutePoint> routePoints = tmpRoute.points;
            PointCollection polylineCol = new PointCollection(SpatialReferences.getWgs84());
            for (int j=0; j<routePoints.size(); j++){
                // As for track points, longitude is passed as x and latitude as y.
                com.esri.arcgisruntime.geometry.Point point =
                        new com.esri.arcgisruntime.geometry.Point(routePoints.get(j).longitude.doubleValue(),
                                routePoints.get(j).latitude.doubleValue(), SpatialReferences.getWgs84());
                polylineCol.add(point);
            }
            Polyline polyline = new Polyline(polylineCol);
            HashMap<String, Object> mapAttr = new HashMap<>();
            mapAttr.put("名字", tmpRoute.name);
            mapAttr.put("描述", tmpRoute.desc);
            // Routes use the same style's line symbol as tracks.
            Graphic it = new Graphic(polyline, mapAttr, finalGeometryStyle.createLineSymbol());
            GraphicBean bean1 = new GraphicBean(it);
            overlay.addBean(bean1);
        }
    }
}
