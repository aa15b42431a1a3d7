/*
 * Turns map records or a GPX route into KML built with dom4j, then packs it into a KMZ zip under
 * dsj/kmz in external storage together with any point icons from assets. Both export methods clear
 * usedIconNames and add Placemarks through the add*Placemark helpers. Those helpers append
 * geometry and Style elements, and for points they also record the icon name. The XML text and
 * that icon set are then handed to writeKmzFile. The set lives on the shared instance, so one
 * export must finish before the next starts or their icon sets mix.
 */
package com.dravator.map.export;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.PathUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.gismap.callout.CalloutUtils;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.utils.FilePathUtils;
import com.dravator.map.utils.MapJsonObjUtils;
import com.dravator.map.utils.YTimeUtils;
import com.alvelin.core.utils.AssetsUtil;

import io.raltatix.androidgpxparser.parser.GPXParser;
import io.raltatix.androidgpxparser.parser.domain.Gpx;
import io.raltatix.androidgpxparser.parser.domain.Track;
import io.raltatix.androidgpxparser.parser.domain.TrackPoint;
import io.raltatix.androidgpxparser.parser.domain.TrackSegment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.xmlpull.v1.XmlPullParserException;

public class KmlUtils {

    /**
     * Created lazily by getInstance, without any locking.
     */
    public static KmlUtils instance;
    /**
     * Icon file names referenced by the point placemarks of the current export; writeKmzFile packs
     * each one into the archive.
     */
    public HashSet<String> usedIconNames = new HashSet<>();

    /**
     * 将rgb颜色转成kml 颜色值
     * @param defColor 颜色值前缀
     */
    public static String toKmlColor(int color, String defColor) {
        String kmlColor = defColor;
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // KML colors are ordered aabbggrr, so the channels are written alpha, blue, green, red,
        // two hex digits each, after the prefix. For example, #FF3366CC gives a=FF r=33 g=66 b=CC
        // and produces "FFCC6633", and #80FF0000 produces "800000FF". Every caller in this class
        // passes an empty prefix.
        kmlColor = String.format(Locale.getDefault(),
                kmlColor + "%02X%02X%02X%02X",
                a,
                b,
                g,
                r);
        return kmlColor;
    }

    public static KmlUtils getInstance() {
        if (instance == null) {
            instance = new KmlUtils();
        }
        return instance;
    }

    public final String writeKmzFile(String kml,
                                     String name,
                                     HashSet<String> usedImages) throws IOException {
        // The target folder is dsj/kmz under external storage. FilePathUtils.getUniqueFile picks
        // the final file from name.kmz.
        File kmzDir = new File(PathUtils.getExternalStoragePath()
                + File.separator + "dsj"
                + File.separator + "kmz");

        File file = FilePathUtils.getUniqueFile(new File(kmzDir, name + ".kmz"));
        // The streams are opened before the try, so a failure while opening the file propagates
        // with nothing to delete.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        ZipOutputStream zipOutputStream = new ZipOutputStream(bufferedOutputStream);
        // Stays false until the archive is fully closed. The finally block uses it to close and
        // delete a partial file after any exception.
        boolean written = false;
        try {

        // 将主要的kml文件增加进压缩包中
        ZipEntry zipEntry = new ZipEntry("doc.kml");// 创建一个ZipEntry
        zipOutputStream.putNextEntry(zipEntry);// 存放ZipEntry
        // The KML text is stored as UTF-8 bytes and copied in 8 KB chunks.
        InputStream is = new ByteArrayInputStream(kml.getBytes(StandardCharsets.UTF_8));
        int len = 0;
        byte buffer[] = new byte[8192];
        while ((len = is.read(buffer)) > 0) {
            zipOutputStream.write(buffer, 0, len);
        }
        is.close();
        zipOutputStream.closeEntry();// 使用完ZipEntry要关闭
        // 将用到的图片写进kmz中
        for(String image : usedImages) {
            // 从assets的icon目录读取图片
            Bitmap bitmap = AssetsUtil.loadBitmap("icon/" + image);// 获得bitmap
            // Each icon is loaded from the assets icon folder and re-encoded as PNG, where the
            // quality value has no effect because the format is lossless. It is stored under its
            // bare name, so the plain href written by addPointPlacemark resolves inside the
            // archive.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); // 图片保存成byte数组
            InputStream bcs = new ByteArrayInputStream(baos.toByteArray());// 根据数组获得输入流

            ZipEntry bcsEntry = new ZipEntry(image);// 创建一个ZipEntry
            zipOutputStream.putNextEntry(bcsEntry);// 存放ZipEntry
            int bit = -1;
            // Bytes are copied one at a time from the in-memory PNG.
            while ((bit = bcs.read()) != -1) {
                zipOutputStream.write(bit);
            }
            bcs.close();
            zipOutputStream.closeEntry();// 使用完ZipEntry要关闭
        }

        zipOutputStream.closeEntry();
        // Closing the ZipOutputStream finishes the archive and closes the buffered and file
        // streams beneath it.
        zipOutputStream.close();
        written = true;
        } finally {
            // On the failure path, the zip chain is closed if possible, the file stream is closed,
            // and the partial file is deleted before the exception propagates.
            if (!written) {
                try {
                    zipOutputStream.close();
                } catch (IOException ignored) {
                }
                fileOutputStream.close();
                file.delete();
            }
        }

        // Returns the path of the file actually written.
        return file.getPath();
    }

    public final void addPointPlacemark(Element parentElement, Point point, GeometryStyle geometryStyle ) {
        // Appends a Point geometry and its IconStyle to the given Placemark element.
        Element pointElement = parentElement.addElement("Point");
        pointElement.addElement("altitudeMode").addText("clampToGround");

        // Coordinates are written as x,y,0, because KML lists longitude before latitude; the
        // altitude is 0 with clampToGround.
        Element coordinatesElement =  pointElement.addElement("coordinates");
        // 点 处理
        coordinatesElement.addText(point.getX() + "," + point.getY() + ",0");

        // The style color is a Color.parseColor string, so "#FF0000" becomes "FF0000FF" here. An
        // unparsable string throws IllegalArgumentException.
        String kmlColor = toKmlColor(Color.parseColor(geometryStyle.getColor()), "");

        Element styleElement = parentElement.addElement("Style");
        Element iconStyleElement = styleElement.addElement("IconStyle");
        Element iconElement = iconStyleElement.addElement("Icon");
        // The href is the bare icon name. Recording it in usedIconNames makes writeKmzFile pack an
        // asset of that name beside doc.kml.
        iconElement.addElement("href").addText(geometryStyle.getIcon());
        iconStyleElement.addElement("color").addText(kmlColor);
        iconStyleElement.addElement("scale").addText("1.0");

        usedIconNames.add(geometryStyle.getIcon());
    }

    public final void addPolygonPlacemark(Element parentElement, Polygon polygon, GeometryStyle geometryStyle) {
        Element polygonElement = parentElement.addElement("Polygon");
        polygonElement.addElement("altitudeMode").addText("clampToGround");

        Element outerBoundaryIsElement = polygonElement.addElement("outerBoundaryIs");
        Element linearRingElement = outerBoundaryIsElement.addElement("LinearRing");

        String value = "";
        // Only the first part is written, as the outer boundary; any further parts of the polygon
        // are not exported.
        ImmutablePart part = polygon.getParts().get(0);
        Point point;
        for (int i = 0; i < part.getPointCount(); i++) {
            point = part.getPoint(i);
            // The first tuple has no leading space, and each later one is wrapped in spaces, so
            // three points give "1,2,0 3,4,0  5,6,0 ". KML separates tuples by whitespace.
            if (TextUtils.isEmpty(value)) {
                value = point.getX() + "," + point.getY() + ",0";
            } else {
                value += " " + point.getX() + "," + point.getY() + ",0" + " ";
            }
        }

        Element coordinatesElement = linearRingElement.addElement("coordinates");
        coordinatesElement.addText(value);

        // The outline uses color and the fill uses fillColor, both through toKmlColor; width is
        // written as its text form.
        String lineColor = toKmlColor(Color.parseColor(geometryStyle.getColor()), "");
        String fillColor = toKmlColor(Color.parseColor(geometryStyle.getFillColor()), "");

        Element styleElement = parentElement.addElement("Style");
        Element lineStyleElement = styleElement.addElement("LineStyle");
        lineStyleElement.addElement("color").addText(lineColor);
        lineStyleElement.addElement("width").addText(geometryStyle.getWidth() + "");
        Element polyStyleElement = styleElement.addElement("PolyStyle");
        polyStyleElement.addElement("color").addText(fillColor);
    }

    public final void addPolylinePlacemark(Element parentElement, Polyline polyline, GeometryStyle geometryStyle) {
        Element polylineElement = parentElement.addElement("LineString");
        polylineElement.addElement("altitudeMode").addText("clampToGround");

        String value = "";
        // As with polygons, only the first part is written, using the same space-joined x,y,0
        // tuples. The style has color and width but no fill.
        ImmutablePart part = polyline.getParts().get(0);
        Point point;
        for (int i = 0; i < part.getPointCount(); i++) {
            point = part.getPoint(i);
            if (TextUtils.isEmpty(value)) {
                value = point.getX() + "," + point.getY() + ",0";
            } else {
                value += " " + point.getX() + "," + point.getY() + ",0" + " ";
            }
        }

        polylineElement.addElement("coordinates").addText(value);

        String lineColor = toKmlColor(Color.parseColor(geometryStyle.getColor()), "");
        Element styleElement = parentElement.addElement("Style");
        Element lineStyleElement = styleElement.addElement("LineStyle");
        lineStyleElement.addElement("color").addText(lineColor);
        lineStyleElement.addElement("width").addText(geometryStyle.getWidth() + "");
    }

    public String exportRecordsToKml(String name,
                                     List<RecordBean> recordBeans,
                                     String calloutTemplate) {
        // Clears icon names left from an earlier export, so they are not packed into this KMZ.
        usedIconNames.clear();

        // 创建model节点
        Element model_xml = DocumentHelper.createElement("kml");
        Document document = DocumentHelper.createDocument(model_xml);

        // Namespaces are added as plain attributes on the root. The name is used as the document
        // title, the folder name and the KMZ file name.
        model_xml.addAttribute("xmlns", "http://www.opengis.net/kml/2.2")
                .addAttribute("xmlns:gx", "http://www.google.com/kml/ext/2.2")
                .addAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance")
                .addAttribute("xsi:schemaLocation", "http://www.opengis.net/kml/2.2 http://schemas.opengis.net/kml/2.2.0/ogckml22.xsd http://www.google.com/kml/ext/2.2 http://code.google.com/apis/kml/schema/kml22gx.xsd");

        Element kml = model_xml.addElement("Document");
        // 文档名
        kml.addElement("name").addText(name);
        kml.addElement("Snippet").addText("");

        Element folderElement = kml.addElement("Folder");
        folderElement.addAttribute("id", "FeatureLayer0");
        folderElement.addElement("name").addText(name);
        folderElement.addElement("Snippet").addText("");

        // 添加记录
        RecordBean recordBean;
        for (int i = 0; i < recordBeans.size(); i++) {
            recordBean = recordBeans.get(i);

            Element placemarkElement = folderElement.addElement("Placemark");
            // The record id becomes the Placemark id, and a null name is written as the text
            // "null".
            placemarkElement.addAttribute("id", recordBean.getId() + "");
            placemarkElement.addElement("name").addText(recordBean.getName() + "");
            placemarkElement.addElement("Snippet").addText("");

            MapJsonObjUtils.parseToObjectMap(recordBean.getData());

            // 创建气泡显示
            String content = CalloutUtils.buildRecordHtml(recordBean.getData(), null, calloutTemplate);
            // The callout HTML from CalloutUtils goes into CDATA, so its markup is kept unescaped.
            placemarkElement.addElement("description").addCDATA(content);

            // The geometry is rebuilt from its stored JSON. Types other than point, polyline and
            // polygon get a Placemark with a name and description but no geometry or style.
            Geometry geometry = Geometry.fromJson(recordBean.getGeometry());
            GeometryStyle geometryStyle = recordBean.getGeometryStyle();
            // 按几何类型生成
            if (geometry.getGeometryType() == GeometryType.POINT) {
                Point point = (Point) geometry;
                addPointPlacemark(placemarkElement, point, geometryStyle);
            } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                Polyline polyline = (Polyline) geometry;
                addPolylinePlacemark(placemarkElement, polyline, geometryStyle);
            } else if (geometry.getGeometryType() == GeometryType.POLYGON) {
                Polygon polygon = (Polygon) geometry;
                addPolygonPlacemark(placemarkElement, polygon, geometryStyle);
            }
        }

        // If writing fails, the stack trace is printed and an empty string is returned.
        String kmzPath = "";
        try {
            kmzPath = writeKmzFile(document.asXML(), name, usedIconNames);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return kmzPath;
    }

    /**
     * Reads the route's GPX file, so an unreadable file or bad GPX surfaces as the declared
     * exceptions, while a KMZ write failure still returns an empty string.
     */
    public String exportRouteToKml(RouteRecord routeRecord) throws IOException, XmlPullParserException {
        usedIconNames.clear();
        // 创建model节点
        Element model_xml = DocumentHelper.createElement("kml");
        Document document = DocumentHelper.createDocument(model_xml);

        model_xml.addAttribute("xmlns", "http://www.opengis.net/kml/2.2")
                .addAttribute("xmlns:gx", "http://www.google.com/kml/ext/2.2")
                .addAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance")
                .addAttribute("xsi:schemaLocation", "http://www.opengis.net/kml/2.2 http://schemas.opengis.net/kml/2.2.0/ogckml22.xsd http://www.google.com/kml/ext/2.2 http://code.google.com/apis/kml/schema/kml22gx.xsd");

        Element kml = model_xml.addElement("Document");
        // 文档名
        kml.addElement("name").addText(routeRecord.getName());
        kml.addElement("Snippet").addText("");

        Element folderElement = kml.addElement("Folder");
        folderElement.addAttribute("id", "FeatureLayer0");
        folderElement.addElement("name").addText(routeRecord.getName());
        folderElement.addElement("Snippet").addText("");

        GPXParser gpxParser = new GPXParser();
        Gpx gpx = gpxParser.parse(new FileInputStream(routeRecord.getRouteGpxPath()));

        Element trackElement = folderElement.addElement("Placemark");
        trackElement.addAttribute("id", routeRecord.getId() + "");
        trackElement.addElement("name").addText(routeRecord.getName() + "");
        trackElement.addElement("Snippet").addText("");

        // The duration is in milliseconds and the distance in meters, as the conversions below
        // assume.
        long duration = routeRecord.duration;

        double distance = routeRecord.distance;
        // 计算速度等数据
        double speed = 0;
        // Zero duration or zero distance gives a speed of 0. Otherwise duration is in ms and is
        // converted to fractional seconds: 1800 m over 90000 ms is 1800 / 90 = 20 m/s, which is
        // 72 km/h.
        if (duration == 0 || distance == 0) {
            speed = 0;
        } else {
            // 米/s
            speed = distance / (duration / 1000d);
            //速度转化成km/h
            speed = speed * 3.6f;
        }
        // Distance is shown in km with two decimals; for example, 1800 m is 1.8 km before
        // formatting. The time text comes from YTimeUtils.formatDuration, and the speed is the
        // km/h value computed above.
        String distanceStr = NumberUtils.format(distance / 1000f, 2) + "km";
        // The labels are name, description, distance, time, average speed, start and end.
        // CalloutUtils.buildDescription turns this map into the callout HTML.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("名称", routeRecord.getName());
        dataMap.put("描述", routeRecord.getDesc());
        dataMap.put("距离", distanceStr);
        dataMap.put("时间", YTimeUtils.formatDuration(duration));
        dataMap.put("平均速度", NumberUtils.format(speed, 2) + "km/h");
        dataMap.put("起点", routeRecord.getStartAddress());
        dataMap.put("终点", routeRecord.getEndAddress());

        String calloutTemplate = CalloutUtils.buildDescription(dataMap);
        // 创建气泡显示
        trackElement.addElement("description").addCDATA(calloutTemplate);

        Track track;
        List<TrackSegment> trackSegments;
        TrackPoint trackPoint;
        PointCollection pointCollection;
        List<Track> tracks = gpx.tracks;
        // Every segment of every track becomes its own LineString and Style. The first goes into
        // the route Placemark, each later one into a Placemark of its own.
        for (int i = 0; i < tracks.size(); i++) {
            track = tracks.get(i);

            trackSegments = track.segments;

            for (int j = 0; j < trackSegments.size(); j++) {

                // Each segment's track points become one WGS84 polyline, with longitude as x and
                // latitude as y.
                pointCollection = new PointCollection(SpatialReferences.getWgs84());
                for (TrackPoint t : trackSegments.get(j).points) {
                    trackPoint = t;
                    pointCollection.add(new Point(trackPoint.longitude.doubleValue(), trackPoint.latitude.doubleValue(), SpatialReferences.getWgs84()));
                }
                Polyline polyline = new Polyline(pointCollection);
                // Placemarks created for later segments get no id, name or description. For
                // example, tracks with 1 and 2 segments give three LineStrings: one in the route
                // Placemark and two in new ones.
                Element segmentElement = trackElement.element("LineString") == null
                        ? trackElement : folderElement.addElement("Placemark");
                // No point placemark is added, so usedIconNames stays empty and the KMZ holds only
                // doc.kml.
                addPolylinePlacemark(segmentElement, polyline, routeRecord.getGeometryStyle());
            }
        }
        String kmzPath = "";
        try {
            // Unlike GPX errors, a failure while writing the KMZ is printed and turns into an
            // empty returned path.
            kmzPath = writeKmzFile(document.asXML(), routeRecord.getName(), usedIconNames);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return kmzPath;

    }
}
