package com.dravator.map;

import static org.junit.Assert.assertEquals;

import com.dravator.map.databinding.ActivityMainBinding;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main map screen (jobs M1, M4, M9, M13). */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
    @Before
    public void setUp() throws Exception {
        MapScreen.startBackend();
        MapScreen.signIn("13900139001");
    }

    @After
    public void tearDown() {
        MapScreen.stopBackend();
    }

    private static MapView map(ActivityController<MainActivity> controller) {
        return ((ActivityMainBinding) controller.get().binding).gisMap;
    }

    /** M1: the map opens on the last view the user left, with the base map of the list drawn. */
    @Test
    public void theMapReopensWhereTheUserLeftIt() {
        ActivityController<MainActivity> first = MapScreen.open();
        MapView mapView = map(first);
        assertEquals("矢量底图", mapView.getMap().getBasemap().getBaseLayers().get(0).getName());
        Point shanghai = new Point(121.47, 31.23, SpatialReferences.getWgs84());
        mapView.setViewpoint(new Viewpoint(shanghai, 20000));
        MapScreen.close(first);

        ActivityController<MainActivity> second = MapScreen.open();
        Viewpoint restored = map(second).getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE);
        Point center = (Point) com.esri.arcgisruntime.geometry.GeometryEngine.project(restored.getTargetGeometry(),
                SpatialReferences.getWgs84());
        assertEquals(121.47, center.getX(), 1e-6);
        assertEquals(31.23, center.getY(), 1e-6);
        assertEquals(20000, restored.getTargetScale(), 1e-3);
        MapScreen.close(second);
    }
}
