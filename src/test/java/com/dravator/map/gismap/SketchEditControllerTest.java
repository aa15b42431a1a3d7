/*
 * Drives SketchEditController through real touch events on a laid-out MapView and checks what it
 * builds. setUp gives the view a 1000 × 800 size and a Web Mercator map centred near 116.5, 39.5,
 * so screen taps map to known locations. It also turns labels on and collects every geometry the
 * controller reports in told. The polygon test follows the sketch into the GeometryBean the draw
 * screen saves and the graphic drawn from it. It then checks the area label, a typed vertex and
 * what stopSketch removes. The line test checks the segment and total labels and what clearAll
 * empties.
 */
package com.dravator.map.gismap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.gismap.bean.GraphicBean;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.SketchCreationMode;
import com.esri.arcgisruntime.symbology.TextSymbol;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sketching by tapping the map view: the geometry the app saves and the measure labels it shows. */
@RunWith(RobolectricTestRunner.class)
public class SketchEditControllerTest {
    private MapView mapView;
    private SketchEditController controller;
    private final List<Geometry> told = new ArrayList<>();

    @Before
    public void setUp() {
        mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.setMap(new ArcGISMap(SpatialReferences.getWebMercator()));
        // Without a layout the view has no size, and screenToLocation could not turn taps into map
        // points.
        mapView.layout(0, 0, 1000, 800);
        // Centre and scale fix the screen-to-map mapping from which the expected vertex positions
        // are computed.
        mapView.setViewpoint(new Viewpoint(new Point(116.5, 39.5, SpatialReferences.getWgs84()), 100000));
        controller = new SketchEditController(mapView);
        controller.showLabels = true;
        // told keeps each reported geometry, so the test can check that the last report is the
        // sketch itself.
        controller.externalListener = event -> told.add(event.getGeometry());
    }

    @Test
    public void polygonSketchedByTapsIsTheGeometrySavedWithItsAreaLabel() {
        controller.startSketch(SketchCreationMode.POLYGON);
        int[][] taps = {{300, 300}, {700, 300}, {700, 600}};
        for (int[] tap : taps) {
            tap(tap[0], tap[1]);
        }

        Polygon polygon = (Polygon) controller.sketchEditor.getGeometry();
        ImmutablePart ring = polygon.getParts().get(0);
        // Three taps give a ring of three points; the closing point is not repeated in the part.
        assertEquals(3, ring.getPointCount());
        for (int i = 0; i < taps.length; i++) {
            // Each vertex must sit where the view places its tap, within 1e-6 map units.
            Point expected = mapView.screenToLocation(new android.graphics.Point(taps[i][0], taps[i][1]));
            assertEquals(expected.getX(), ring.getPoint(i).getX(), 1e-6);
            assertEquals(expected.getY(), ring.getPoint(i).getY(), 1e-6);
        }
        assertTrue(controller.sketchEditor.isSketchValid());
        // assertSame: the listener was handed the very geometry object the editor holds.
        assertSame(polygon, told.get(told.size() - 1));
        // What the draw screen saves: the sketch as ArcGIS JSON with its shape and measures, drawn back as is.
        GeometryBean bean = new GeometryBean();
        // updateGeometry derives shape, area and length from the polygon: the area must equal the
        // shape-preserving geodetic area, and the length must be positive.
        bean.updateGeometry(polygon);
        bean.setStyle(GeometryStyle.createDefault());
        assertEquals("POLYGON", bean.shape);
        assertEquals(GeometryEngine.areaGeodetic(polygon, null, GeodeticCurveType.SHAPE_PRESERVING), bean.area, 1e-6);
        assertTrue(bean.length > 0);
        GraphicBean drawn = bean.toGraphicBean();
        assertEquals(polygon, drawn.getGraphic().getGeometry());
        // The drawn graphic carries the bean's area text under the 面积 (area) attribute.
        assertEquals(bean.getAreaText(), drawn.getGraphic().getAttributes().get("面积"));

        TextSymbol label = (TextSymbol) controller.labelOverlay.getGraphics().get(0).getSymbol();
        double area = GeometryEngine.areaGeodetic(polygon, null, GeodeticCurveType.SHAPE_PRESERVING);
        // A polygon gets exactly one label: its area, formatted by the controller.
        assertEquals(controller.formatArea(area), label.getText());
        assertEquals(1, controller.labelOverlay.getGraphics().size());

        // A typed point goes after the selected vertex (the last tap); stopping removes the labels.
        Point typed = mapView.screenToLocation(new android.graphics.Point(300, 600));
        // addVertex inserts after the selected vertex; the last tap left the third vertex
        // selected, so the typed point becomes the fourth, at index 3.
        controller.addVertex(typed);
        assertEquals(4, ((Polygon) controller.sketchEditor.getGeometry()).getParts().get(0).getPointCount());
        assertEquals(typed, ((Polygon) controller.sketchEditor.getGeometry()).getParts().get(0).getPoint(3));
        GraphicsOverlay labels = controller.labelOverlay;
        // stopSketch takes the label overlay off the map view, empties the list of label overlays
        // and clears the field.
        controller.stopSketch();
        assertFalse(mapView.getGraphicsOverlays().contains(labels));
        assertTrue(controller.labelOverlays.isEmpty());
        assertNull(controller.labelOverlay);
    }

    @Test
    public void lineSketchLabelsEachSegmentAndTheTotal() {
        controller.startSketch(SketchCreationMode.POLYLINE);
        tap(200, 400);
        // One vertex is no valid line yet: no labels.
        assertNull(controller.labelOverlay);
        tap(500, 400);
        tap(500, 100);

        Polyline line = (Polyline) controller.sketchEditor.getGeometry();
        assertEquals(3, line.getParts().get(0).getPointCount());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < controller.labelOverlay.getGraphics().size(); i++) {
            labels.add(((TextSymbol) controller.labelOverlay.getGraphics().get(i).getSymbol()).getText());
        }
        double total = GeometryEngine.lengthGeodetic(line, null, GeodeticCurveType.SHAPE_PRESERVING);
        // Three labels for a line of three vertices: one for each of the two segments, then the
        // total last.
        assertEquals(3, labels.size());
        assertEquals(controller.formatLength(total), labels.get(2));
        // This total is long enough to be shown in 千米, the kilometre unit.
        assertTrue(labels.get(2).endsWith("千米"));

        GraphicsOverlay labelOverlay = controller.labelOverlay;
        // clearAll empties the sketch and the graphics of the overlay it held, and leaves no label
        // overlays listed.
        controller.clearAll();
        assertTrue(controller.sketchEditor.getGeometry().isEmpty());
        assertEquals(0, labelOverlay.getGraphics().size());
        assertTrue(controller.labelOverlays.isEmpty());
    }

    /** A single tap on the map view, confirmed once the double-tap time has passed. */
    private void tap(float x, float y) {
        long time = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart at the same spot make one short tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling 400 ms, past Android's 300 ms double-tap timeout, lets the gesture detector
        // confirm the single tap, so the next tap cannot join it into a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
