/*
 * Builds a real MapView under Robolectric, lays it out at 1000×800, centres it on a WGS 84 point
 * at scale 1:500000, attaches a YGraphicsOverlay and adds one bean that wraps a square polygon
 * graphic. The tap test turns map points into screen pixels with locationToScreen and passes them
 * to found, which runs the same identify call the callout uses. The scale test changes the
 * viewpoint scale and watches the visibility of the overlay's markerOverlay and geometryOverlay.
 * Both tests rely on the size and viewpoint set in setUp, because screen conversion and identify
 * need a laid-out view.
 */
package com.dravator.map.gismap.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.dravator.map.gismap.bean.GraphicBean;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's overlay of beans on a map view: taps find its shapes, and its labels follow the map scale. */
@RunWith(RobolectricTestRunner.class)
public class YGraphicsOverlayTest {
    private MapView mapView;
    private YGraphicsOverlay overlay;
    private GraphicBean bean;

    @Before
    public void setUp() {
        mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.setMap(new ArcGISMap(SpatialReferences.getWebMercator()));
        // Gives the view a pixel size; without it locationToScreen and identify have no screen
        // area to map onto.
        mapView.layout(0, 0, 1000, 800);
        // The centre 116.5,39.5 lies inside the parcel square, so every point the tap test probes
        // is on screen.
        mapView.setViewpoint(new Viewpoint(new Point(116.5, 39.5, SpatialReferences.getWgs84()), 500000));
        overlay = new YGraphicsOverlay();
        overlay.attachToMapView(mapView);

        PointCollection ring = new PointCollection(SpatialReferences.getWgs84());
        ring.add(new Point(116.4, 39.4, SpatialReferences.getWgs84()));
        ring.add(new Point(116.4, 39.6, SpatialReferences.getWgs84()));
        ring.add(new Point(116.6, 39.6, SpatialReferences.getWgs84()));
        ring.add(new Point(116.6, 39.4, SpatialReferences.getWgs84()));
        HashMap<String, Object> attributes = new HashMap<>();
        // The attribute map must be non-empty because found keeps only graphics that have
        // attributes; an empty map would filter the parcel out.
        attributes.put("drawId", 7L);
        // The square spans longitudes 116.4 to 116.6 and latitudes 39.4 to 39.6, so its right edge
        // is at longitude 116.6, the line probed below.
        Graphic parcel = new Graphic(new Polygon(ring), attributes, new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID,
                Color.GREEN, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 2)));
        bean = new GraphicBean(parcel, "一号地", Color.WHITE, 12);
        overlay.addBean(bean);
    }

    @Test
    public void tapOnAGraphicFindsIt() throws Exception {
        android.graphics.Point inside = mapView.locationToScreen(new Point(116.45, 39.55, SpatialReferences.getWgs84()));
        assertEquals(bean.getGraphic(), found(inside).get(0));
        // Its outline counts within the tolerance, from outside the polygon too.
        android.graphics.Point edge = mapView.locationToScreen(new Point(116.6, 39.5, SpatialReferences.getWgs84()));
        // Five pixels right of the edge is outside the polygon but within found's identify
        // tolerance of 10, so the outline still hits; 40 pixels is beyond it.
        assertEquals(bean.getGraphic(), found(new android.graphics.Point(edge.x + 5, edge.y)).get(0));
        assertTrue(found(new android.graphics.Point(edge.x + 40, edge.y)).isEmpty());

        // Hidden beans and removed beans are not found.
        bean.setVisible(false);
        assertTrue(found(inside).isEmpty());
        bean.setVisible(true);
        // Visibility is restored first so the empty result that follows comes from the removal
        // alone.
        overlay.removeBean(bean.getId());
        assertTrue(found(inside).isEmpty());
    }

    @Test
    public void labelsShowOnlyBelowTheScaleThreshold() {
        // Labels are visible at setUp's 1:500000, hidden at 1:5000000 and shown again at
        // 1:1000000, so the threshold lies between the last two scales.
        overlay.setScaleVisibilityEnabled(true);
        assertTrue(overlay.markerOverlay.isVisible());
        mapView.setViewpoint(new Viewpoint(new Point(116.5, 39.5, SpatialReferences.getWgs84()), 5000000));
        assertFalse(overlay.markerOverlay.isVisible());
        mapView.setViewpoint(new Viewpoint(new Point(116.5, 39.5, SpatialReferences.getWgs84()), 1000000));
        assertTrue(overlay.markerOverlay.isVisible());
        // The geometry overlay stays visible at every scale; only the label overlay follows the
        // threshold.
        assertTrue(overlay.geometryOverlay.isVisible());

        // Detached, the overlay no longer follows the map.
        overlay.detachFromMapView(mapView);
        mapView.setViewpoint(new Viewpoint(new Point(116.5, 39.5, SpatialReferences.getWgs84()), 5000000));
        // After detaching, zooming out to 1:5000000 leaves the labels visible, and the geometry
        // overlay is no longer in the map's list.
        assertTrue(overlay.markerOverlay.isVisible());
        assertFalse(mapView.getGraphicsOverlays().contains(overlay.geometryOverlay));
    }

    /** The graphics with attributes found at a screen point, topmost first, as the callout controller takes them. */
    private List<Graphic> found(android.graphics.Point screenPoint) throws Exception {
        List<Graphic> graphics = new ArrayList<>();
        for (IdentifyGraphicsOverlayResult result
                : mapView.identifyGraphicsOverlaysAsync(screenPoint, 10.0, false, 2).get()) {
            for (Graphic graphic : result.getGraphics()) {
                // Graphics without attributes are skipped, and every graphic kept must come from
                // geometryOverlay, so a hit in any other overlay fails the assertion.
                if (!graphic.getAttributes().isEmpty()) {
                    assertSame(overlay.geometryOverlay, result.getGraphicsOverlay());
                    graphics.add(graphic);
                }
            }
        }
        return graphics;
    }
}
