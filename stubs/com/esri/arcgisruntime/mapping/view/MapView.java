// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.MapView (not served on Maven Central).
// The SDK's native renderer is not available: this view keeps the viewpoint and does the screen/map arithmetic, and
// draws only a plain background.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;

import com.esri.arcgisruntime.concurrent.CompletedFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.KmlLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.ogc.kml.KmlContainer;
import com.esri.arcgisruntime.ogc.kml.KmlNode;
import com.esri.arcgisruntime.ogc.kml.KmlPlacemark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows a map. The viewpoint is a centre (kept in Web Mercator), a scale and a rotation (degrees counter-clockwise);
 * screen and map points convert by Web Mercator arithmetic: one density-independent pixel (1/160 inch) covers
 * scale × 0.0254 / 160 map units. A bounding viewpoint set before the view has a size is applied once it has one.
 * Touches go to the view's touch listener, at first a DefaultMapViewOnTouchListener.
 */
public final class MapView extends GeoView {
    private static final double METERS_PER_INCH = 0.0254;
    private static final double DIPS_PER_INCH = 160;
    private static final double WEB_MERCATOR_HALF_WORLD = 20037508.342789244;

    private ArcGISMap map;
    private double centerX = Double.NaN;
    private double centerY = Double.NaN;
    private double scale = Double.NaN;
    private double rotation;
    private Viewpoint pendingViewpoint;
    private boolean navigating;
    private SketchEditor sketchEditor;
    private final Callout callout;
    private LocationDisplay locationDisplay;
    private Grid grid;
    private final List<ViewpointChangedListener> viewpointChangedListeners = new CopyOnWriteArrayList<>();
    private final List<MapRotationChangedListener> mapRotationChangedListeners = new CopyOnWriteArrayList<>();
    private final List<NavigationChangedListener> navigationChangedListeners = new CopyOnWriteArrayList<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        callout = new Callout(this);
        setOnTouchListener(new DefaultMapViewOnTouchListener(context, this));
    }

    /** Shows the map (and loads it); the map's initial viewpoint, else the whole world, is shown if none is. */
    public void setMap(ArcGISMap map) {
        this.map = map;
        if (map == null) {
            return;
        }
        map.loadAsync();
        if (Double.isNaN(scale) && pendingViewpoint == null) {
            Viewpoint initial = map.getInitialViewpoint();
            if (initial == null) {
                initial = new Viewpoint(new Envelope(-WEB_MERCATOR_HALF_WORLD, -WEB_MERCATOR_HALF_WORLD,
                        WEB_MERCATOR_HALF_WORLD, WEB_MERCATOR_HALF_WORLD, SpatialReferences.getWebMercator()));
            }
            applyViewpoint(initial);
        }
    }

    public ArcGISMap getMap() {
        return map;
    }

    /** The map's spatial reference (Web Mercator when the map names none); null without a map. */
    public SpatialReference getSpatialReference() {
        if (map == null) {
            return null;
        }
        return map.getSpatialReference() != null ? map.getSpatialReference() : SpatialReferences.getWebMercator();
    }

    public double getMapScale() {
        return scale;
    }

    public double getMapRotation() {
        return rotation;
    }

    /** Map units covered by one density-independent pixel; NaN while there is no viewpoint. */
    public double getUnitsPerDensityIndependentPixel() {
        return scale * METERS_PER_INCH / DIPS_PER_INCH;
    }

    // Viewpoint changes. There is no animation: each completes at the call.

    public void setViewpoint(Viewpoint viewpoint) {
        navigate(() -> applyViewpoint(viewpoint));
    }

    public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint) {
        setViewpoint(viewpoint);
        return CompletedFuture.of(true);
    }

    public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint, float durationSeconds) {
        return setViewpointAsync(viewpoint);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center) {
        return setViewpointCenterAsync(center, scale);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center, double scale) {
        Point c = toWebMercator(center);
        navigate(() -> setState(c.getX(), c.getY(), scale, rotation));
        return CompletedFuture.of(true);
    }

    public ListenableFuture<Boolean> setViewpointScaleAsync(double scale) {
        navigate(() -> setState(centerX, centerY, scale, rotation));
        return CompletedFuture.of(true);
    }

    public ListenableFuture<Boolean> setViewpointRotationAsync(double angleDegrees) {
        navigate(() -> setState(centerX, centerY, scale, angleDegrees));
        return CompletedFuture.of(true);
    }

    /** The current viewpoint as a centre and scale or as the visible extent; null while there is none. */
    public Viewpoint getCurrentViewpoint(Viewpoint.Type type) {
        if (Double.isNaN(scale)) {
            return null;
        }
        if (type == Viewpoint.Type.BOUNDING_GEOMETRY) {
            return new Viewpoint(getVisibleArea().getExtent(), rotation);
        }
        return new Viewpoint(fromWebMercator(centerX, centerY), scale, rotation);
    }

    /** The area the view shows (its four corners); null while there is no viewpoint. */
    public Polygon getVisibleArea() {
        if (Double.isNaN(scale)) {
            return null;
        }
        PointCollection corners = new PointCollection(getSpatialReferenceOrWebMercator());
        double w = getWidth(), h = getHeight();
        double[][] screen = {{0, 0}, {w, 0}, {w, h}, {0, h}};
        for (double[] s : screen) {
            double[] m = toMap(s[0], s[1]);
            corners.add(fromWebMercator(m[0], m[1]));
        }
        return new Polygon(corners);
    }

    public Point screenToLocation(android.graphics.Point screenPoint) {
        if (Double.isNaN(scale)) {
            return null;
        }
        double[] m = toMap(screenPoint.x, screenPoint.y);
        return fromWebMercator(m[0], m[1]);
    }

    public android.graphics.Point locationToScreen(Point mapPoint) {
        double[] s = toScreen(mapPoint);
        if (s == null) {
            return null;
        }
        return new android.graphics.Point((int) Math.round(s[0]), (int) Math.round(s[1]));
    }

    // Listeners.

    public void addViewpointChangedListener(ViewpointChangedListener listener) {
        viewpointChangedListeners.add(listener);
    }

    public boolean removeViewpointChangedListener(ViewpointChangedListener listener) {
        return viewpointChangedListeners.remove(listener);
    }

    public void addMapRotationChangedListener(MapRotationChangedListener listener) {
        mapRotationChangedListeners.add(listener);
    }

    public boolean removeMapRotationChangedListener(MapRotationChangedListener listener) {
        return mapRotationChangedListeners.remove(listener);
    }

    public void addNavigationChangedListener(NavigationChangedListener listener) {
        navigationChangedListeners.add(listener);
    }

    public boolean removeNavigationChangedListener(NavigationChangedListener listener) {
        return navigationChangedListeners.remove(listener);
    }

    // The view's parts.

    public SketchEditor getSketchEditor() {
        return sketchEditor;
    }

    public void setSketchEditor(SketchEditor sketchEditor) {
        if (this.sketchEditor != null) {
            this.sketchEditor.setMapView(null);
        }
        this.sketchEditor = sketchEditor;
        if (sketchEditor != null) {
            sketchEditor.setMapView(this);
        }
    }

    public Callout getCallout() {
        return callout;
    }

    public LocationDisplay getLocationDisplay() {
        if (locationDisplay == null) {
            locationDisplay = new LocationDisplay(this);
        }
        return locationDisplay;
    }

    public Grid getGrid() {
        return grid;
    }

    public void setGrid(Grid grid) {
        this.grid = grid;
    }

    // Identify.

    /**
     * The graphics within the tolerance (dp) of the screen point, per visible overlay that has any, topmost overlay
     * and graphic first; at most maximumResults graphics per overlay (all when negative). Popups are not supported,
     * so asking for popups only finds nothing.
     */
    public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlaysAsync(
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        List<IdentifyGraphicsOverlayResult> results = new ArrayList<>();
        if (!returnPopupsOnly) {
            List<GraphicsOverlay> overlays = graphicsOverlaysSnapshot();
            for (int i = overlays.size() - 1; i >= 0; i--) {
                List<Graphic> graphics = identify(overlays.get(i), screenPoint, tolerance, maximumResults);
                if (!graphics.isEmpty()) {
                    results.add(new IdentifyGraphicsOverlayResult(overlays.get(i), graphics));
                }
            }
        }
        return CompletedFuture.of(results);
    }

    /**
     * The elements within the tolerance (dp) of the screen point, per visible loaded layer that has any, topmost
     * layer first (reference layers, operational layers, base layers): the placemarks of KML layers. Feature layers
     * are remote services the stand-in does not query, and tiled layers have no elements.
     */
    public ListenableFuture<List<IdentifyLayerResult>> identifyLayersAsync(android.graphics.Point screenPoint,
            double tolerance, boolean returnPopupsOnly, int maximumResults) {
        List<IdentifyLayerResult> results = new ArrayList<>();
        if (map == null || returnPopupsOnly || Double.isNaN(scale)) {
            return CompletedFuture.of(results);
        }
        List<Layer> layers = new ArrayList<>();
        addTopFirst(layers, map.getBasemap().getReferenceLayers());
        addTopFirst(layers, map.getOperationalLayers());
        addTopFirst(layers, map.getBasemap().getBaseLayers());
        double tolerancePx = tolerance * getResources().getDisplayMetrics().density;
        for (Layer layer : layers) {
            if (!layer.isVisible() || layer.getLoadStatus() != LoadStatus.LOADED || !(layer instanceof KmlLayer)) {
                continue;
            }
            List<GeoElement> elements = new ArrayList<>();
            List<KmlNode> roots = ((KmlLayer) layer).getDataset().getRootNodes();
            for (int i = roots.size() - 1; i >= 0; i--) {
                collectPlacemarks(roots.get(i), screenPoint, tolerancePx, maximumResults, elements);
            }
            if (!elements.isEmpty()) {
                results.add(new IdentifyLayerResult(elements));
            }
        }
        return CompletedFuture.of(results);
    }

    private static void addTopFirst(List<Layer> to, List<Layer> from) {
        for (int i = from.size() - 1; i >= 0; i--) {
            to.add(from.get(i));
        }
    }

    private void collectPlacemarks(KmlNode node, android.graphics.Point screenPoint, double tolerancePx,
                                   int maximumResults, List<GeoElement> found) {
        if (!node.isVisible() || (maximumResults >= 0 && found.size() >= maximumResults)) {
            return;
        }
        if (node instanceof KmlPlacemark) {
            if (HitTest.hits(this, ((KmlPlacemark) node).getGeometry(), screenPoint.x, screenPoint.y, tolerancePx)) {
                found.add((KmlPlacemark) node);
            }
        } else if (node instanceof KmlContainer) {
            List<KmlNode> children = ((KmlContainer) node).getChildNodes();
            for (int i = children.size() - 1; i >= 0; i--) {
                collectPlacemarks(children.get(i), screenPoint, tolerancePx, maximumResults, found);
            }
        }
    }

    private List<Graphic> identify(GraphicsOverlay overlay, android.graphics.Point screenPoint, double tolerance,
                                   int maximumResults) {
        List<Graphic> found = new ArrayList<>();
        if (!overlay.isVisible() || Double.isNaN(scale)) {
            return found;
        }
        double tolerancePx = tolerance * getResources().getDisplayMetrics().density;
        List<Graphic> graphics = overlay.graphicsSnapshot();
        for (int i = graphics.size() - 1; i >= 0; i--) {
            if (maximumResults >= 0 && found.size() >= maximumResults) {
                break;
            }
            Graphic graphic = graphics.get(i);
            if (graphic.isVisible()
                    && HitTest.hits(this, graphic.getGeometry(), screenPoint.x, screenPoint.y, tolerancePx)) {
                found.add(graphic);
            }
        }
        return found;
    }

    // The viewpoint arithmetic.

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingViewpoint != null && w > 0 && h > 0) {
            Viewpoint viewpoint = pendingViewpoint;
            pendingViewpoint = null;
            setViewpoint(viewpoint);
        } else {
            callout.reposition();
        }
    }

    private void applyViewpoint(Viewpoint viewpoint) {
        Geometry target = viewpoint.getTargetGeometry();
        if (target instanceof Point && !Double.isNaN(viewpoint.getTargetScale())) {
            Point c = toWebMercator((Point) target);
            setState(c.getX(), c.getY(), viewpoint.getTargetScale(), viewpoint.getRotation());
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            pendingViewpoint = viewpoint;
            return;
        }
        Envelope extent = webMercatorExtent(target);
        if (extent.isEmpty()) {
            return;
        }
        double unitsPerPixel = Math.max(extent.getWidth() / getWidth(), extent.getHeight() / getHeight());
        double fitScale = unitsPerPixel * getResources().getDisplayMetrics().density * DIPS_PER_INCH / METERS_PER_INCH;
        Point c = extent.getCenter();
        setState(c.getX(), c.getY(), fitScale > 0 ? fitScale : scale, viewpoint.getRotation());
    }

    /** Sets centre, scale (kept within the map's scale range) and rotation, and tells the listeners. */
    void setState(double x, double y, double newScale, double newRotation) {
        if (map != null && map.getMinScale() > 0 && newScale > map.getMinScale()) {
            newScale = map.getMinScale();
        }
        if (map != null && map.getMaxScale() > 0 && newScale < map.getMaxScale()) {
            newScale = map.getMaxScale();
        }
        newRotation = ((newRotation % 360) + 360) % 360;
        boolean rotated = newRotation != rotation;
        if (x == centerX && y == centerY && newScale == scale && !rotated) {
            return;
        }
        centerX = x;
        centerY = y;
        scale = newScale;
        rotation = newRotation;
        callout.reposition();
        ViewpointChangedEvent event = new ViewpointChangedEvent(this);
        for (ViewpointChangedListener listener : viewpointChangedListeners) {
            listener.viewpointChanged(event);
        }
        if (rotated) {
            MapRotationChangedEvent rotationEvent = new MapRotationChangedEvent(this);
            for (MapRotationChangedListener listener : mapRotationChangedListeners) {
                listener.mapRotationChanged(rotationEvent);
            }
        }
    }

    /** Runs a viewpoint change as one navigation (unless a gesture's navigation is under way). */
    private void navigate(Runnable change) {
        if (navigating) {
            change.run();
            return;
        }
        setNavigating(true);
        change.run();
        setNavigating(false);
    }

    void setNavigating(boolean navigating) {
        if (this.navigating == navigating) {
            return;
        }
        this.navigating = navigating;
        NavigationChangedEvent event = new NavigationChangedEvent(this, navigating);
        for (NavigationChangedListener listener : navigationChangedListeners) {
            listener.navigationChanged(event);
        }
    }

    double getCenterX() {
        return centerX;
    }

    double getCenterY() {
        return centerY;
    }

    private double unitsPerPixel() {
        return getUnitsPerDensityIndependentPixel() / getResources().getDisplayMetrics().density;
    }

    /** Web Mercator {x, y} of a screen point. */
    double[] toMap(double sx, double sy) {
        double u = unitsPerPixel();
        double dx = (sx - getWidth() / 2.0) * u;
        double dy = (getHeight() / 2.0 - sy) * u;
        double r = Math.toRadians(-rotation);
        return new double[]{centerX + dx * Math.cos(r) - dy * Math.sin(r), centerY + dx * Math.sin(r) + dy * Math.cos(r)};
    }

    /** Screen {x, y} of a map point; null while there is no viewpoint or for an empty point. */
    double[] toScreen(Point mapPoint) {
        if (Double.isNaN(scale) || mapPoint == null || mapPoint.isEmpty()) {
            return null;
        }
        Point p = toWebMercator(mapPoint);
        double u = unitsPerPixel();
        double mx = p.getX() - centerX, my = p.getY() - centerY;
        double r = Math.toRadians(rotation);
        double dx = (mx * Math.cos(r) - my * Math.sin(r)) / u;
        double dy = (mx * Math.sin(r) + my * Math.cos(r)) / u;
        return new double[]{getWidth() / 2.0 + dx, getHeight() / 2.0 - dy};
    }

    private SpatialReference getSpatialReferenceOrWebMercator() {
        SpatialReference sr = getSpatialReference();
        return sr != null ? sr : SpatialReferences.getWebMercator();
    }

    /** The point in Web Mercator; one without a spatial reference is taken to be in the map's. */
    private Point toWebMercator(Point point) {
        if (point.getSpatialReference() == null) {
            point = new Point(point.getX(), point.getY(), getSpatialReferenceOrWebMercator());
        }
        return (Point) GeometryEngine.project(point, SpatialReferences.getWebMercator());
    }

    /** The extent of the geometry in Web Mercator (a geometry without a spatial reference: in the map's). */
    private Envelope webMercatorExtent(Geometry geometry) {
        Envelope e = geometry.getExtent();
        if (e.isEmpty()) {
            return e;
        }
        Point min = toWebMercator(new Point(e.getXMin(), e.getYMin(), e.getSpatialReference()));
        Point max = toWebMercator(new Point(e.getXMax(), e.getYMax(), e.getSpatialReference()));
        return new Envelope(min.getX(), min.getY(), max.getX(), max.getY(), SpatialReferences.getWebMercator());
    }

    private Point fromWebMercator(double x, double y) {
        Point p = new Point(x, y, SpatialReferences.getWebMercator());
        return (Point) GeometryEngine.project(p, getSpatialReferenceOrWebMercator());
    }
}
