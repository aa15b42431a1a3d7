/*
 * Robolectric tests that drive the map screen's tool panel against a backend started for each
 * test. setUp starts the backend, signs in, opens MainActivity and clicks the bottom tool button,
 * so every test begins with the panel open. tearDown closes the screen before stopping the
 * backend. Each test clicks a panel button and steers the map, either by setting its viewpoint or
 * by dispatching touches. It then checks what the click left behind: graphics in the map manager's
 * overlays, the sketch editor's text, a popup's views, records in the local geometry store, saved
 * preferences or started activities.
 */
package com.dravator.map.panel;

import com.dravator.map.EarlierSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.library_compass.CompassActivity;
import com.dravator.library_compass.LevelActivity;
import com.dravator.map.MainActivity;
import com.dravator.map.MapScreen;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryBean_;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.SaveDrawInfoPopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.lxj.xpopup.impl.BottomListPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.List;

/** The map's tool panel (jobs M5-M9): place search, measuring, plotting, elevation, screen lock. */
@RunWith(RobolectricTestRunner.class)
public class MapToolPanelTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ActivityMainBinding binding;
    private MapView mapView;

    @Before
    public void setUp() throws Exception {
        MapScreen.startBackend();
        EarlierSession.signIn("13900139005");
        controller = MapScreen.open();
        activity = controller.get();
        binding = (ActivityMainBinding) activity.binding;
        mapView = binding.gisMap;
        binding.bottomToolBtn.performClick();
        // Running the main looper 20 ms past the click lets whatever the click posted run before a
        // test reads the panel's views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @After
    public void tearDown() {
        MapScreen.close(controller);
        MapScreen.stopBackend();
    }

    /**
     * Tools that mark the map centre take their point from here, so a test picks a point by
     * centring on it. x is longitude and y latitude in WGS84, and 50000 is the viewpoint's scale.
     */
    private void centreMapOn(double lon, double lat) {
        mapView.setViewpoint(new Viewpoint(new Point(lon, lat, SpatialReferences.getWgs84()), 50000));
    }

    /** A choice in the list the tool opens (the app's bottom list popup). */
    private void choose(String item) {
        // Idling first lets the list popup appear before it is looked up. Idling after the click
        // lets the chosen tool's screen come up before the test goes on.
        MapScreen.idle();
        BottomListPopupView list = MapScreen.popup(activity, BottomListPopupView.class);
        MapScreen.findText(list, item).performClick();
        MapScreen.idle();
    }

    private static String twoDecimals(double value) {
        // new BigDecimal(double) keeps the double's exact binary value, which is rounded half-up
        // to two places and turned back into a double. The string concatenation then drops
        // trailing zeros: 8.526 gives "8.53", but 8.5 gives "8.5".
        return "" + new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** M5 */
    @Test
    public void searchedPlaceIsMarkedOnTheMapAndKeptInTheHistory() {
        MapToolPanel panel = binding.mapToolView;
        panel.binding.searchEdit.setText("上海");
        panel.binding.searchBtn.performClick();
        // Search results arrive asynchronously, so the test waits for exactly one row before
        // tapping it.
        MapScreen.waitUntil(() -> panel.searchAdapter.getData().size() == 1);

        // Tapping the row leaves three things the asserts below check: one graphic in the
        // temporary overlay, the map centred on the place, and the place's name saved as a JSON
        // array under search_history.
        MapScreen.tapRow(panel.binding.searchRecycler, "上海市");
        YGraphicsOverlay marker = ArcgisMapManager.getInstance().tempOverlay;
        assertEquals(1, marker.beans.size());
        Point centre = ArcgisMapManager.getInstance().getCenterPoint();
        assertEquals(121.473, centre.getX(), 1e-6);
        assertEquals(31.23, centre.getY(), 1e-6);
        assertEquals("[\"上海市\"]", SPUtils.getInstance().getString("search_history"));

        // Clearing the box removes the marker.
        panel.binding.clearBtn.performClick();
        // marker still holds the overlay object fetched before the clear, so its bean list is read
        // afresh here.
        assertTrue(marker.beans.isEmpty());
    }

    /** M6 */
    @Test
    public void measureShowsTheLengthOfThePointsMarkedAtTheMapCentre() {
        binding.mapToolView.binding.measureBtn.performClick();
        choose("测量距离");
        assertEquals(View.VISIBLE, binding.sketchEditView.getVisibility());

        // The two marks are 0.1° of longitude apart on the 40th parallel, about 8.5 km.
        centreMapOn(116.0, 40.0);
        binding.sketchEditView.binding.markButton.performClick();
        centreMapOn(116.1, 40.0);
        binding.sketchEditView.binding.markButton.performClick();

        float[] metres = new float[1];
        // distanceBetween takes latitude before longitude and writes metres into metres[0].
        // Dividing by 1000 gives the kilometres the measure text shows.
        Location.distanceBetween(40.0, 116.0, 40.0, 116.1, metres);
        assertEquals("L：" + twoDecimals(metres[0] / 1000) + "千米", binding.sketchEditView.binding.measureText.getText().toString());
    }

    /** M7 */
    @Test
    public void plottedPointIsSavedUnderItsNameAndDrawn() {
        binding.mapToolView.binding.plotBtn.performClick();
        choose("标绘点");
        centreMapOn(104.06, 30.67);
        binding.sketchEditView.binding.markButton.performClick();
        binding.sketchEditView.binding.finishButton.performClick();
        // The save popup comes up only after the finish click is handled on the main looper, so
        // the test idles before looking it up.
        MapScreen.idle();
        SaveDrawInfoPopup save = MapScreen.popup(activity, SaveDrawInfoPopup.class);
        assertEquals("保存标绘点", save.titleView.getText().toString());
        assertEquals("标绘坐标：104.060000,30.670000", save.contentView.getText().toString());

        // A name is required.
        save.findViewById(R.id.tv_confirm).performClick();
        // Querying with isDir false leaves out folder records, so an empty result means the
        // nameless confirm stored no plot.
        assertTrue(GeometryDao.getInstance().geometryBox.query(GeometryBean_.isDir.equal(false)).build().find().isEmpty());

        save.nameInput.setText("井口");
        save.descInput.setText("一号井");
        save.findViewById(R.id.tv_confirm).performClick();
        List<GeometryBean> plots = GeometryDao.getInstance().geometryBox.query(GeometryBean_.isDir.equal(false)).build().find();
        assertEquals(1, plots.size());
        GeometryBean plot = plots.get(0);
        assertEquals("井口", plot.name);
        assertEquals("一号井", plot.des);
        assertEquals("默认文件夹", GeometryDao.getInstance().getById(plot.parentId).name);
        // plot.geometry holds geometry JSON. Projecting it to WGS84 lets the coordinates be
        // compared in degrees, whatever spatial reference the JSON carries.
        Point saved = (Point) GeometryEngine.project(Geometry.fromJson(plot.geometry), SpatialReferences.getWgs84());
        assertEquals(104.06, saved.getX(), 1e-6);
        assertEquals(30.67, saved.getY(), 1e-6);
        // Drawn graphics sit in an overlay keyed by "draw_" plus the folder id, so the plot's
        // folder overlay holds exactly one.
        assertEquals(1, ArcgisMapManager.getInstance().overlays.get("draw_" + plot.parentId).beans.size());
    }

    /** A tap on the map view at a screen point, confirmed once the double-tap time has passed. */
    private void tap(android.graphics.Point at) {
        long time = SystemClock.uptimeMillis();
        // Both events use the same point with a 50 ms gap. The 400 ms idle outlasts Android's 300
        // ms double-tap timeout, so the gesture is settled as a single tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** M8 */
    @Test
    public void elevationOfATappedPointComesFromTheElevationService() {
        binding.mapToolView.binding.altitudeBtn.performClick();
        assertEquals(View.VISIBLE, binding.gcCpjView.getVisibility());
        centreMapOn(116.407, 39.904);
        // locationToScreen turns the centred point into the screen position the tap is sent to.
        tap(mapView.locationToScreen(new Point(116.407, 39.904, SpatialReferences.getWgs84())));

        Callout callout = mapView.getCallout();
        assertTrue(callout.isShowing());
        // The callout's content is a view group whose third child holds the elevation text.
        TextView elevation = (TextView) ((ViewGroup) callout.getContent()).getChildAt(2);
        // The elevation arrives from the service after the callout opens, so the test waits for
        // the text instead of reading it once.
        MapScreen.waitUntil(() -> "高程：44.0".contentEquals(elevation.getText()));
    }

    /** M9: compass and level open from the panel; the screen lock masks the map until its tip is tapped. */
    @Test
    public void compassLevelAndScreenLockStartFromThePanel() {
        binding.mapToolView.binding.compassBtn.performClick();
        // started gives the intent the click launched for that class, and its component's class
        // name shows which screen was opened.
        assertEquals(CompassActivity.class.getName(), MapScreen.started(CompassActivity.class).getComponent().getClassName());
        binding.mapToolView.binding.levelBtn.performClick();
        assertEquals(LevelActivity.class.getName(), MapScreen.started(LevelActivity.class).getComponent().getClassName());

        binding.mapToolView.binding.lockScreenBtn.performClick();
        assertEquals(View.VISIBLE, binding.lockMaskView.getVisibility());
        assertEquals(View.VISIBLE, binding.mainTips.getVisibility());
        binding.mainTips.performClick();
        assertEquals(View.GONE, binding.lockMaskView.getVisibility());
        assertEquals(View.GONE, binding.mainTips.getVisibility());
    }
}
