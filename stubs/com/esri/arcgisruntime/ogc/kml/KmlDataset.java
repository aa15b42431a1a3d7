// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlDataset (not served on Maven Central).
// The KML is read by the app's own KML reader (com.dravator.library_kml.simplekml.Serializer).
package com.esri.arcgisruntime.ogc.kml;

import com.dravator.library_kml.simplekml.Serializer;
import com.dravator.library_kml.simplekml.model.Coordinate;
import com.dravator.library_kml.simplekml.model.Document;
import com.dravator.library_kml.simplekml.model.ExtendedData;
import com.dravator.library_kml.simplekml.model.Feature;
import com.dravator.library_kml.simplekml.model.Folder;
import com.dravator.library_kml.simplekml.model.GroundOverlay;
import com.dravator.library_kml.simplekml.model.Kml;
import com.dravator.library_kml.simplekml.model.LineString;
import com.dravator.library_kml.simplekml.model.LineStyle;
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
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.loadable.LoadableSupport;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A KML or KMZ file (a path, a file: URL or an http(s) URL), read when loaded into a tree of nodes: documents and
 * folders holding placemarks (name, description, WGS 84 geometry, style, extended data) and ground overlays. A
 * placemark's style is its own inline style, else the one its styleUrl names (a style map by its "normal" pair).
 */
public final class KmlDataset implements Loadable {
    private final String uri;
    private final LoadableSupport loadable = new LoadableSupport(this, this::read);
    private volatile List<KmlNode> rootNodes = Collections.emptyList();

    public KmlDataset(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** The top-level nodes; empty until loaded. */
    public List<KmlNode> getRootNodes() {
        return rootNodes;
    }

    private void read() throws Exception {
        Kml kml;
        try (InputStream in = kmlStream(new BufferedInputStream(open()))) {
            kml = new Serializer().read(in);
        }
        Map<String, StyleSelector> styles = new HashMap<>();
        List<KmlNode> nodes = new ArrayList<>();
        KmlNode root = toNode(kml.getFeature(), styles);
        if (root != null) {
            nodes.add(root);
        }
        rootNodes = Collections.unmodifiableList(nodes);
    }

    private InputStream open() throws IOException {
        if (uri == null || uri.isEmpty()) {
            throw new ArcGISRuntimeException("The KML dataset has no URI");
        }
        String lower = uri.toLowerCase();
        if (lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:")) {
            return new URL(uri).openStream();
        }
        return new FileInputStream(new File(uri));
    }

    /** The KML itself, or for a KMZ (a zip) its first .kml entry. */
    private static InputStream kmlStream(BufferedInputStream in) throws IOException {
        in.mark(4);
        boolean zip = in.read() == 'P' && in.read() == 'K';
        in.reset();
        if (!zip) {
            return in;
        }
        ZipInputStream zipIn = new ZipInputStream(in);
        ZipEntry entry;
        while ((entry = zipIn.getNextEntry()) != null) {
            if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".kml")) {
                return zipIn;
            }
        }
        zipIn.close();
        throw new ArcGISRuntimeException("The KMZ file holds no KML document");
    }

    private KmlNode toNode(Feature feature, Map<String, StyleSelector> styles) {
        if (feature == null) {
            return null;
        }
        if (feature instanceof Document || feature instanceof Folder) {
            KmlContainer container;
            List<Feature> children;
            if (feature instanceof Document) {
                if (feature.getStyleSelector() != null) {
                    for (StyleSelector selector : feature.getStyleSelector()) {
                        if (selector.getId() != null) {
                            styles.put(selector.getId(), selector);
                        }
                    }
                }
                container = new KmlDocument(feature.getName(), feature.getDescription());
                children = ((Document) feature).getFeatureList();
            } else {
                container = new KmlFolder(feature.getName(), feature.getDescription());
                children = ((Folder) feature).getFeatureList();
            }
            if (children != null) {
                for (Feature child : children) {
                    KmlNode node = toNode(child, styles);
                    if (node != null) {
                        container.addChildNode(node);
                    }
                }
            }
            return container;
        }
        if (feature instanceof Placemark) {
            Placemark placemark = (Placemark) feature;
            return new KmlPlacemark(feature.getName(), feature.getDescription(),
                    toGeometry(placemark.getGeometryList()), toStyle(resolveStyle(feature, styles)),
                    attributes(feature.getExtendedData()));
        }
        if (feature instanceof GroundOverlay) {
            // In this stub a ground overlay keeps only its name and description, with no image or
            // geometry, whereas the SDK's KmlGroundOverlay carries its icon and its geometry.
            return new KmlGroundOverlay(feature.getName(), feature.getDescription());
        }
        // Any other feature gives no node in this stub, so network links and photo or screen
        // overlays are left out of the tree, while the ArcGIS Runtime SDK lists network links as
        // KmlNetworkLink nodes.
        return null;
    }

    private static Style resolveStyle(Feature feature, Map<String, StyleSelector> styles) {
        List<StyleSelector> inline = feature.getStyleSelector();
        if (inline != null && !inline.isEmpty()) {
            return normalStyle(inline.get(0), styles);
        }
        String styleUrl = feature.getStyleUrl();
        if (styleUrl == null || styleUrl.isEmpty()) {
            return null;
        }
        return normalStyle(styles.get(styleUrl.substring(styleUrl.indexOf('#') + 1)), styles);
    }

    private static Style normalStyle(StyleSelector selector, Map<String, StyleSelector> styles) {
        if (selector instanceof Style) {
            return (Style) selector;
        }
        if (selector instanceof StyleMap && ((StyleMap) selector).getPairList() != null) {
            for (Pair pair : ((StyleMap) selector).getPairList()) {
                if ("normal".equals(pair.getKey()) && pair.getStyleUrl() != null) {
                    String url = pair.getStyleUrl();
                    StyleSelector target = styles.get(url.substring(url.indexOf('#') + 1));
                    return target instanceof Style ? (Style) target : null;
                }
            }
        }
        return null;
    }

    private static KmlStyle toStyle(Style style) {
        if (style == null) {
            return null;
        }
        KmlStyle kmlStyle = new KmlStyle();
        LineStyle line = style.getLineStyle();
        if (line != null) {
            kmlStyle.setLineStyle(new KmlLineStyle(color(line.getColor()),
                    line.getWidth() == null ? 1 : line.getWidth()));
        }
        PolyStyle poly = style.getPolyStyle();
        if (poly != null) {
            KmlPolygonStyle polygonStyle = new KmlPolygonStyle(color(poly.getColor()));
            polygonStyle.setFilled(poly.getFill() == null || poly.getFill() != 0);
            polygonStyle.setOutlined(poly.getOutline() == null || poly.getOutline() != 0);
            kmlStyle.setPolygonStyle(polygonStyle);
        }
        return kmlStyle;
    }

    /** A KML colour (aabbggrr hex, white when absent) as an Android ARGB int. */
    private static int color(String kmlColor) {
        if (kmlColor == null || kmlColor.trim().isEmpty()) {
            return 0xFFFFFFFF;
        }
        String hex = kmlColor.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        long abgr = Long.parseLong(hex, 16);
        if (hex.length() <= 6) {
            abgr |= 0xFF000000L;
        }
        long a = (abgr >> 24) & 0xFF, b = (abgr >> 16) & 0xFF, g = (abgr >> 8) & 0xFF, r = abgr & 0xFF;
        return (int) ((a << 24) | (r << 16) | (g << 8) | b);
    }

    private static Map<String, Object> attributes(ExtendedData extendedData) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        if (extendedData != null && extendedData.getSchemaDataList() != null) {
            for (SchemaData schemaData : extendedData.getSchemaDataList()) {
                if (schemaData.getSimpleDataList() != null) {
                    for (SimpleData simpleData : schemaData.getSimpleDataList()) {
                        attributes.put(simpleData.getName(), simpleData.getValue());
                    }
                }
            }
        }
        return attributes;
    }

    /**
     * One geometry for the placemark's geometries: points make a point (the first), lines a polyline and
     * polygons a polygon, with one part per line or ring; polygons win over lines, lines over points.
     */
    private static Geometry toGeometry(List<com.dravator.library_kml.simplekml.model.Geometry> geometries) {
        List<List<Coordinate>> lines = new ArrayList<>();
        List<List<Coordinate>> rings = new ArrayList<>();
        List<Coordinate> points = new ArrayList<>();
        collect(geometries, points, lines, rings);
        if (!rings.isEmpty()) {
            PolygonBuilder builder = new PolygonBuilder(SpatialReferences.getWgs84());
            for (List<Coordinate> ring : rings) {
                builder.addPart(points(ring, true));
            }
            return builder.toGeometry();
        }
        if (!lines.isEmpty()) {
            PolylineBuilder builder = new PolylineBuilder(SpatialReferences.getWgs84());
            for (List<Coordinate> line : lines) {
                builder.addPart(points(line, false));
            }
            return builder.toGeometry();
        }
        if (!points.isEmpty()) {
            return new Point(points.get(0).getLongitude(), points.get(0).getLatitude(), SpatialReferences.getWgs84());
        }
        return null;
    }

    private static void collect(List<com.dravator.library_kml.simplekml.model.Geometry> geometries,
                                List<Coordinate> points, List<List<Coordinate>> lines, List<List<Coordinate>> rings) {
        if (geometries == null) {
            return;
        }
        for (com.dravator.library_kml.simplekml.model.Geometry geometry : geometries) {
            if (geometry instanceof com.dravator.library_kml.simplekml.model.Point) {
                Coordinate c = ((com.dravator.library_kml.simplekml.model.Point) geometry).getCoordinates();
                if (c != null) {
                    points.add(c);
                }
            } else if (geometry instanceof LineString) {
                LineString line = (LineString) geometry;
                if (line.getCoordinates() != null && line.getCoordinates().getList() != null) {
                    lines.add(line.getCoordinates().getList());
                }
            } else if (geometry instanceof LinearRing) {
                LinearRing ring = (LinearRing) geometry;
                if (ring.getCoordinates() != null && ring.getCoordinates().getList() != null) {
                    rings.add(ring.getCoordinates().getList());
                }
            } else if (geometry instanceof Polygon) {
                Polygon polygon = (Polygon) geometry;
                if (polygon.getOuterBoundaryIs() != null && polygon.getOuterBoundaryIs().getLinearRing() != null
                        && polygon.getOuterBoundaryIs().getLinearRing().getCoordinates() != null) {
                    List<Coordinate> ring = polygon.getOuterBoundaryIs().getLinearRing().getCoordinates().getList();
                    if (ring != null) {
                        rings.add(ring);
                    }
                }
            } else if (geometry instanceof MultiGeometry) {
                collect(((MultiGeometry) geometry).getGeometryList(), points, lines, rings);
            }
        }
    }

    /** The coordinates as points; a ring's closing coordinate (a repeat of its first) is dropped. */
    private static PointCollection points(List<Coordinate> coordinates, boolean ring) {
        int n = coordinates.size();
        if (ring && n > 1 && coordinates.get(0).getLongitude() == coordinates.get(n - 1).getLongitude()
                && coordinates.get(0).getLatitude() == coordinates.get(n - 1).getLatitude()) {
            n--;
        }
        PointCollection points = new PointCollection(SpatialReferences.getWgs84());
        for (int i = 0; i < n; i++) {
            Coordinate c = coordinates.get(i);
            points.add(new Point(c.getLongitude(), c.getLatitude(), SpatialReferences.getWgs84()));
        }
        return points;
    }

    @Override
    public LoadStatus getLoadStatus() {
        return loadable.getLoadStatus();
    }

    @Override
    public ArcGISRuntimeException getLoadError() {
        return loadable.getLoadError();
    }

    @Override
    public void loadAsync() {
        loadable.loadAsync();
    }

    @Override
    public void retryLoadAsync() {
        loadable.retryLoadAsync();
    }

    @Override
    public void cancelLoad() {
        loadable.cancelLoad();
    }

    @Override
    public void addDoneLoadingListener(Runnable listener) {
        loadable.addDoneLoadingListener(listener);
    }

    @Override
    public boolean removeDoneLoadingListener(Runnable listener) {
        return loadable.removeDoneLoadingListener(listener);
    }

    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        loadable.addLoadStatusChangedListener(listener);
    }

    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
        return loadable.removeLoadStatusChangedListener(listener);
    }
}
