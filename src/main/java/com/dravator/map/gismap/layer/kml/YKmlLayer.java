/*
 * Walks a parsed KML feature tree and turns its placemarks into ArcGIS graphics on a
 * YGraphicsOverlay. processFeature registers a Document's shared styles in styleSelectorMap before
 * visiting its children, so placemarks can resolve their styleUrl references; Folders are visited
 * recursively. For each placemark, addPlacemark resolves one Style and a description into a
 * KmlPlacemark. addGeometry then converts every geometry into a WGS84 polyline, polygon or
 * picture-marker graphic, recursing into MultiGeometry. bitmapCache lives across calls, so a
 * remote icon that downloads and decodes successfully is fetched once per URL.
 */
package com.dravator.map.gismap.layer.kml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.dravator.library_kml.simplekml.model.Boundary;
import com.dravator.library_kml.simplekml.model.Coordinate;
import com.dravator.library_kml.simplekml.model.Document;
import com.dravator.library_kml.simplekml.model.ExtendedData;
import com.dravator.library_kml.simplekml.model.Feature;
import com.dravator.library_kml.simplekml.model.Folder;
import com.dravator.library_kml.simplekml.model.Geometry;
import com.dravator.library_kml.simplekml.model.GroundOverlay;
import com.dravator.library_kml.simplekml.model.IconStyle;
import com.dravator.library_kml.simplekml.model.Kml;
import com.dravator.library_kml.simplekml.model.LineString;
import com.dravator.library_kml.simplekml.model.LinearRing;
import com.dravator.library_kml.simplekml.model.MultiGeometry;
import com.dravator.library_kml.simplekml.model.Pair;
import com.dravator.library_kml.simplekml.model.Placemark;
import com.dravator.library_kml.simplekml.model.PolyStyle;
import com.dravator.library_kml.simplekml.model.Polygon;
import com.dravator.library_kml.simplekml.model.SchemaData;
import com.dravator.library_kml.simplekml.model.SimpleData;
import com.dravator.library_kml.simplekml.model.Style;
import com.dravator.library_kml.simplekml.model.StyleMap;
import com.dravator.library_kml.simplekml.model.StyleSelector;
import com.dravator.map.gismap.MarkerBitmapPool;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.callout.CalloutUtils;
import com.dravator.map.gismap.http.OkHttpUtils;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.utils.ColorUtil;
import com.dravator.map.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Description:  解析KML
 */
public class YKmlLayer {

    /**
     * Keyed by the full icon href. It is only filled for http icons that were missing from
     * MarkerBitmapPool and were downloaded and decoded successfully; pool hits are not stored
     * here.
     */
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Maps style ids from Document-level style selectors to the selectors themselves. It is never
     * cleared, so a later Document with the same id overwrites the earlier entry.
     */
    public HashMap<String, StyleSelector> styleSelectorMap = new HashMap<>();
    public Kml kml = null;
    public String url = "";
    public LoadOverlayCallback loadOverlayCallback;

    public YKmlLayer(String url) {
        super();
        this.url = url;
    }

    /**
     * A feature that is neither a Document nor a Folder, such as a bare Placemark passed in
     * directly, produces nothing.
     */
    public final void processFeature(Feature feature, YGraphicsOverlay graphicsOverlay) {
        if (feature == null) return;
        // Styles are registered before the children are visited, so placemarks in this document
        // can find them by styleUrl. Only Placemark and Folder children are handled, so a nested
        // Document is not descended into.
        if (feature instanceof Document) {
            List<StyleSelector> styleSelectorList = feature.getStyleSelector();
            if (styleSelectorList != null) {
                for (StyleSelector styleSelector : styleSelectorList) {
                    // A selector with a duplicate id replaces the earlier one.
                    styleSelectorMap.put(styleSelector.getId(), styleSelector);
                }
            }
            //todo 添加document name type展示
            String documentName = feature.getName();
            List<Feature> featureList = ((Document) feature).getFeatureList();
            // A null feature list stops here, but any styles above have already been registered
            // for later calls.
            if (featureList == null) return;
            for (Feature childFeature : featureList) {
                if (childFeature instanceof Placemark) {
                    addPlacemark((Placemark) childFeature, graphicsOverlay);
                } else if (childFeature instanceof Folder) {
                    // Folder recursion reuses the same styleSelectorMap; the Folder branch
                    // registers no styles of its own.
                    processFeature(childFeature, graphicsOverlay);
                } else if (childFeature instanceof GroundOverlay) {
                    // ground overlays are not rendered
                }
            }
        } else if (feature instanceof Folder) {
            //todo 添加folder name type展示
            List<Feature> featureList = ((Folder) feature).getFeatureList();
            if (featureList == null) return;
            String folderName = feature.getName();
            if (!TextUtils.isEmpty(folderName)) {

            }
            for (Feature childFeature : featureList) {
                if (childFeature instanceof Placemark) {
                    addPlacemark((Placemark) childFeature, graphicsOverlay);
                } else if (childFeature instanceof Folder) {
                    processFeature(childFeature, graphicsOverlay);
                } else if (childFeature instanceof GroundOverlay) {
                    // ground overlays are not rendered
                }
            }
        }
    }

    /**
     * 添加placemark
     */
    public final void addPlacemark(Placemark placemark, YGraphicsOverlay graphicsOverlay) {
        // Builds one KmlPlacemark per placemark, and every geometry of that placemark shares it,
        // together with its style and description.
        List<Geometry> geometryList = placemark.getGeometryList();
        KmlPlacemark kmlPlacemark = new KmlPlacemark();
        String name = placemark.getName();
        String description = placemark.getDescription();
        ExtendedData extendedData = placemark.getExtendedData();
        Style style = null;
        // placemark 自身包括了style 样式, 如果包括系统就用当前style。
        // 没有的话查看是否styleurl,查看全局style是否有此style,用此style
        String styleUrl = placemark.getStyleUrl();
        if (!TextUtils.isEmpty(styleUrl)) {
            // This removes every '#' in the string, not only a leading one. For example, "#s1"
            // becomes "s1", while "other.kml#s1" becomes "other.kmls1", which matches no entry and
            // leaves the style null.
            String styleUrlKey = styleUrl.replace("#", "");
            StyleSelector styleSelector = styleSelectorMap.get(styleUrlKey);
            // 不能只判断 styleselector存不存在, 需要判断style不为空, stylemap不为空
            if (styleSelector instanceof Style) {
                style = (Style) styleSelector;
            } else if (styleSelector instanceof StyleMap) {
                String normal = "";
                // Only the pair keyed "normal" is used, and the first such pair wins; other keys
                // such as "highlight" are ignored.
                for (Pair pair : ((StyleMap) styleSelector).getPairList()) {
                    String key = pair.getKey();
                    if (key.equals("normal")) {
                        normal = pair.getStyleUrl();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(normal)) {
                    normal = normal.replace("#", "");
                    // The StyleMap is resolved only one level: the normal pair's url is looked up
                    // directly in the document-level map.
                    style = (Style) styleSelectorMap.get(normal);
                }
            }
        }
        // The inline style is resolved after the styleUrl and assigns the same variable, so it
        // overrides the styleUrl result. Only the first inline selector is considered.
        List<StyleSelector> styleSelectorList = placemark.getStyleSelector();
        if (styleSelectorList != null && styleSelectorList.size() > 0) {
            StyleSelector styleSelector = styleSelectorList.get(0);
            if (styleSelector instanceof Style) {
                style = (Style) styleSelector;
            } else if (styleSelector instanceof StyleMap) {
                String normal = "";
                for (Pair pair : ((StyleMap) styleSelector).getPairList()) {
                    String key = pair.getKey();
                    if (key.equals("normal")) {
                        normal = pair.getStyleUrl();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(normal)) {
                    normal = normal.replace("#", "");
                    // An inline StyleMap's normal pair is still looked up in the document-level
                    // styleSelectorMap.
                    style = (Style) styleSelectorMap.get(normal);
                }
            }
        }

        kmlPlacemark.name = name;
        kmlPlacemark.style = style;
        // ExtendedData is used only when the description is empty. If there is no SchemaData
        // either, the description stays null.
        if (!TextUtils.isEmpty(description)) {
            kmlPlacemark.description = description;
        } else {
            if (extendedData != null) {
                List<SchemaData> schemaDataList = extendedData.getSchemaDataList();
                if (schemaDataList != null && schemaDataList.size() > 0) {
                    // All SchemaData blocks merge into one map, so a SimpleData name that repeats
                    // in a later schema overwrites the earlier value.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    for (int i = 0; i < schemaDataList.size(); i++) {
                        SchemaData schemaData = schemaDataList.get(i);
                        List<SimpleData> simpleDataList = schemaData.getSimpleDataList();
                        if (simpleDataList != null && simpleDataList.size() > 0) {
                            for (int j = 0; j < simpleDataList.size(); j++) {
                                SimpleData simpleData = simpleDataList.get(j);
                                hashMap.put(simpleData.getName(), simpleData.getValue());
                            }
                        }
                    }
                    // The merged name/value map goes to CalloutUtils.buildDescription, and its
                    // result becomes the placemark's description.
                    description = CalloutUtils.buildDescription(hashMap);
                    kmlPlacemark.description = description;
                }
            }
        }

        // The style and description are resolved even when the placemark has no geometries, but
        // nothing is drawn in that case.
        if (geometryList == null) {
            return;
        }
        for (int i = 0; i < geometryList.size(); i++) {
            addGeometry(kmlPlacemark, geometryList.get(i), graphicsOverlay);
        }
    }

    /**
     * 添加geometry
     */
    public final void addGeometry(KmlPlacemark kmlPlacemark, Geometry geometry,
                                  YGraphicsOverlay graphicsOverlay) {
        if (geometry == null) {
            return;
        }
        // The style may be null; KmlStyleUtils and the defaults below then supply color and width.
        Style style = kmlPlacemark.style;

        if (geometry instanceof LineString) {
            LineString lineString = (LineString) geometry;
            // Each KML coordinate becomes a WGS84 point in longitude-then-latitude order.
            List<Coordinate> coordinateList = lineString.getCoordinates().getList();
            if (coordinateList == null) return;

            SpatialReference spatialReference = SpatialReferences.getWgs84();
            PointCollection pointCollection = new PointCollection(spatialReference);

            for (int i = 0; i < coordinateList.size(); i++) {
                double lon = coordinateList.get(i).getLongitude();
                double lat = coordinateList.get(i).getLatitude();

                SpatialReference polyLinePointRef = SpatialReferences.getWgs84();
                Point polyLinePoint = new Point(lon, lat, polyLinePointRef);
                pointCollection.add(polyLinePoint);
            }

            // Lines are always drawn solid; only their color and width come from the KML style.
            SimpleLineSymbol.Style lineStyle = SimpleLineSymbol.Style.SOLID;
            int lineColor = KmlStyleUtils.getLineColor(style);
            float width = KmlStyleUtils.getLineWidth(style);
            SimpleLineSymbol lineSymbol = new SimpleLineSymbol(lineStyle, lineColor, width);
            Polyline polyline = new Polyline(pointCollection);

            HashMap<String, Object> attributes = new HashMap<>();
            // A null or empty description or name is stored as "", so every graphic carries both
            // "kmlDesc" and "name" keys.
            attributes.put("kmlDesc", TextUtils.isEmpty(kmlPlacemark.description) ? "" : kmlPlacemark.description);
            attributes.put("name", TextUtils.isEmpty(kmlPlacemark.name) ? "" : kmlPlacemark.name);
            Graphic graphic = new Graphic(polyline, attributes, lineSymbol);
            graphicsOverlay.addBean(new GraphicBean(graphic));

        } else if (geometry instanceof Polygon) {
            Polygon polygon = (Polygon) geometry;
            // Only the outer boundary is read; inner boundaries are not added to the polygon.
            Boundary outerBoundaryIs = polygon.getOuterBoundaryIs();
            if (outerBoundaryIs == null) return;
            LinearRing linearRing = outerBoundaryIs.getLinearRing();
            if (linearRing == null) return;
            List<Coordinate> coordinateList = linearRing.getCoordinates().getList();
            if (coordinateList == null) return;

            SpatialReference spatialReference = SpatialReferences.getWgs84();
            PointCollection pointCollection = new PointCollection(spatialReference);

            for (int i = 0; i < coordinateList.size(); i++) {
                double lon = coordinateList.get(i).getLongitude();
                double lat = coordinateList.get(i).getLatitude();

                SpatialReference polyLinePointRef = SpatialReferences.getWgs84();
                Point polyLinePoint = new Point(lon, lat, polyLinePointRef);
                pointCollection.add(polyLinePoint);
            }
            com.esri.arcgisruntime.geometry.Polygon arcgisPolygon =
                    new com.esri.arcgisruntime.geometry.Polygon(pointCollection);

            // Polygons with zero or one point are dropped without a graphic, while two or more
            // points are drawn.
            if (pointCollection.size() > 1) {

                SimpleLineSymbol.Style outlineStyle = SimpleLineSymbol.Style.SOLID;
                if (style != null) {
                    PolyStyle polyStyle = style.getPolyStyle();
                    if (polyStyle != null) {
                        if (polyStyle.getOutline() != null) {
                            // An outline value of 0 switches the border to the NULL line style,
                            // but the symbol is still built with the color and width from the
                            // LineStyle.
                            if (polyStyle.getOutline() == 0) {
                                outlineStyle = SimpleLineSymbol.Style.NULL;
                            }
                        }
                    }
                }
                // The polygon outline takes its color and width from the LineStyle, not the
                // PolyStyle.
                int outlineColor = KmlStyleUtils.getLineColor(style);
                float outlineWidth = KmlStyleUtils.getLineWidth(style);
                SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(outlineStyle, outlineColor, outlineWidth);

                SimpleFillSymbol.Style fillStyle = SimpleFillSymbol.Style.SOLID;

                if (style != null) {
                    PolyStyle polyStyle = style.getPolyStyle();
                    if (polyStyle != null) {
                        if (polyStyle.getFill() != null) {
                            // A fill value of 0 switches to the NULL fill, so only the outline is
                            // rendered.
                            if (polyStyle.getFill() == 0) {
                                fillStyle = SimpleFillSymbol.Style.NULL;
                            }
                        }
                    }
                }
                // The fill uses the same default hex string as the line color when the PolyStyle
                // has no color.
                String color = "FC8145";
                if (style != null) {
                    PolyStyle polyStyle = style.getPolyStyle();
                    if (polyStyle != null && !TextUtils.isEmpty(polyStyle.getColor())) {
                        color = polyStyle.getColor();
                    }
                }
                int intColor = Color.parseColor(ColorUtil.convertKmlColor("#" + color));

                SimpleFillSymbol polygonSymbol = new SimpleFillSymbol(fillStyle, intColor, outlineSymbol);

                HashMap<String, Object> attributes = new HashMap<>();
                attributes.put("kmlDesc", TextUtils.isEmpty(kmlPlacemark.description) ? "" : kmlPlacemark.description);
                attributes.put("name", TextUtils.isEmpty(kmlPlacemark.name) ? "" : kmlPlacemark.name);
                Graphic graphic = new Graphic(arcgisPolygon, attributes, polygonSymbol);
                graphicsOverlay.addBean(new GraphicBean(graphic));
            }

        } else if (geometry instanceof com.dravator.library_kml.simplekml.model.Point) {
            com.dravator.library_kml.simplekml.model.Point point =
                    (com.dravator.library_kml.simplekml.model.Point) geometry;
            // A point without a coordinate adds no graphic.
            Coordinate coordinate = point.getCoordinates();
            if (coordinate != null) {
                double pointLon = coordinate.getLongitude();
                double pointLat = coordinate.getLatitude();

                SpatialReference pointRef = SpatialReferences.getWgs84();
                com.esri.arcgisruntime.geometry.Point esriPoint = new com.esri.arcgisruntime.geometry.Point(pointLon, pointLat, pointRef);

                HashMap<String, Object> attributes = new HashMap<>();
                attributes.put("kmlDesc", TextUtils.isEmpty(kmlPlacemark.description) ? "" : kmlPlacemark.description);
                attributes.put("name", TextUtils.isEmpty(kmlPlacemark.name) ? "" : kmlPlacemark.name);
                // Without a resolved style the point gets the default marker "lose.png".
                Bitmap bitmap = null;
                if (style != null) {
                    IconStyle iconStyle = style.getIconStyle();
                    // A style without an icon falls back to "lose.png" like an empty href.
                    String iconUrl = iconStyle != null && iconStyle.getIcon() != null ? iconStyle.getIcon().getHref() : null;
                    String color = iconStyle != null ? iconStyle.getColor() : null;
                    if (!TextUtils.isEmpty(iconUrl)) {
                        // A cache hit skips both the pool lookup and the download.
                        Bitmap bitmapBuffet = this.bitmapCache.get(iconUrl);
                        if (bitmapBuffet == null) { // 防止组合图标重复加载
                            // Only hrefs that start with "http", which also covers "https", are
                            // loaded here. Any other href with no cache entry falls through to the
                            // "lose.png" fallback below.
                            if (iconUrl.startsWith("http")) {
                                byte[] bytes = null;
                                // The file name after the last '/' is lowercased and checked in
                                // MarkerBitmapPool first, so an href ending "/icons/Pin.PNG" is
                                // looked up as "pin.png".
                                String f_name = iconUrl.substring(iconUrl.lastIndexOf("/") + 1);
                                bitmapBuffet = MarkerBitmapPool.getInstance().loadBitmap(f_name.toLowerCase()); // 先查表
                                if (bitmapBuffet == null) { // 容错
                                    bytes = OkHttpUtils.getInstance().downloadBytes(iconUrl);
                                    if (bytes == null || bytes.length == 0) { // 容错

                                    } else {
                                        // BitmapFactory.decodeByteArray returns null for bytes it
                                        // cannot decode, which also leads to the "lose.png"
                                        // fallback.
                                        bitmapBuffet = BitmapFactory.decodeByteArray(bytes, 0, bytes.length); // 不查表格(网络图标)
                                    }
                                    if (bitmapBuffet != null) {
                                        // Only successful downloads are cached, so a failed URL is
                                        // tried again by the next point that uses it.
                                        bitmapCache.put(iconUrl, bitmapBuffet);
                                    }
                                }
                            }
                        }
                        if (bitmapBuffet == null) {
                            bitmapBuffet = MarkerBitmapPool.getInstance().loadBitmap("lose.png");
                        }
                        // Tinting happens on every call, while the cache keeps the untinted
                        // bitmap, so one icon can be reused with different colors. The color
                        // string goes through the same "#" plus ColorUtil.convertKmlColor path as
                        // line colors.
                        if (!TextUtils.isEmpty(color)) {
                            bitmap = ImageUtils.tintBitmap(bitmapBuffet, Color.parseColor(ColorUtil.convertKmlColor("#" + color))); // 染色图标
                        } else {
                            bitmap = bitmapBuffet;
                        }
                    } else {
                        bitmap = MarkerBitmapPool.getInstance().loadBitmap("lose.png");
                    }
                } else {
                    bitmap = MarkerBitmapPool.getInstance().loadBitmap("lose.png");
                }

                // If even "lose.png" cannot be loaded, the point is skipped without a graphic.
                if (bitmap != null) {
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    PictureMarkerSymbol markerSymbol = new PictureMarkerSymbol(drawable);

                    Graphic graphic = new Graphic(esriPoint, attributes, markerSymbol);
                    String placemarkName = kmlPlacemark.name;
                    // Unlike lines and polygons, point graphics also pass the placemark name into
                    // the GraphicBean.
                    graphicsOverlay.addBean(new GraphicBean(graphic, placemarkName, -1, 12));
                }
            }
        } else if (geometry instanceof MultiGeometry) {
            MultiGeometry multiGeometry = (MultiGeometry) geometry;
            List<Geometry> innerGeos = multiGeometry.getGeometryList();
            // Each inner geometry is drawn with the same placemark style and description. Nested
            // MultiGeometry recurses further, and null entries return at the top of this method.
            for (Geometry innerGeo : innerGeos) {
                addGeometry(kmlPlacemark, innerGeo, graphicsOverlay);
            }
        }
    }

    /**
     * Carries the resolved name, style and description of one placemark to every geometry that
     * addGeometry draws for it.
     */
    public static class KmlPlacemark {
        public String name;
        public Style style;
        public String description;

        public enum GeometryType {
            point,
            line,
            polygon
        }
    }
}
