/*
 * Drives the main map screen under Robolectric: each test seeds stored data or switches on
 * thematic layers, opens the map through MapScreen, then taps map positions and reads the HTML
 * handed to the callout's WebView. setUp starts the local backend and signs a user in before every
 * test, and tearDown stops the backend and resets the shared singletons. tapAt reads the mapView
 * field, so each test must set it from the opened activity's binding before the first tap. The
 * second test goes on from a plot's callout into sketch editing and checks that a reset restores
 * the plot's point so that finishing can save it.
 */
package com.dravator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.FragmentSpecialLayersBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.callout.CalloutView;
import com.dravator.map.page.ui.SpecialLayersFragment;
import com.dravator.map.tool.view.SketchEditView;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.user.bean.UserBean;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Identify on the main map (job M10): a tap on a feature shows its callout. */
@RunWith(RobolectricTestRunner.class)
public class MapIdentifyTest {
    /**
     * Its uid is stamped on every seeded bean, so the map's per-user queries find the folder,
     * plot, project, form, record and import.
     */
    private UserBean user;
    /**
     * Assigned by each test right after MapScreen.open; tapAt dereferences it without a null
     * check.
     */
    private MapView mapView;

    @Before
    public void setUp() throws Exception {
        // Runs before the sign-in because startBackend resets AppStatics and clears the SPUtils
        // store, which would wipe anything written earlier.
        MapScreen.startBackend();
        user = EarlierSession.signIn("13900139006");
    }

    @After
    public void tearDown() {
        // Besides stopping the server, this clears the service URL properties, closes the app's
        // local server socket, resets the location controller and nulls the ArcgisMapManager and
        // AppStatusManager instances, so the next test builds fresh ones.
        MapScreen.stopBackend();
    }

    /** A tap at the place, the map centred on it first; returns the callout's page once shown. */
    private String tapAt(double lon, double lat) {
        // The callout content from before the tap is kept so the wait below can tell a newly shown
        // callout from one left by the previous tap; the comparison is by reference.
        Object shown = mapView.getCallout().getContent();
        Point place = new Point(lon, lat, SpatialReferences.getWgs84());
        // Centring on the place at scale 50000 puts it inside the view, so locationToScreen gives
        // a pixel the touch events can hit.
        mapView.setViewpoint(new Viewpoint(place, 50000));
        android.graphics.Point at = mapView.locationToScreen(place);
        long time = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same pixel, 50 ms apart, make a single tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // Advances the main looper's clock by 400 ms so messages the tap posted with a delay up to
        // that long are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Callout callout = mapView.getCallout();
        // Waits for a shown callout whose content is a new CalloutView and whose WebView has
        // loaded a page; MapScreen.waitUntil throws AssertionError after 10 s.
        MapScreen.waitUntil(() -> callout.isShowing() && callout.getContent() != shown && callout.getContent() instanceof CalloutView
                && shadowOf(((CalloutView) callout.getContent()).binding.webView).getLastLoadDataWithBaseURL() != null);
        // The data string of the last loadDataWithBaseURL call is the page HTML, which the
        // assertions search for text.
        return shadowOf(((CalloutView) callout.getContent()).binding.webView).getLastLoadDataWithBaseURL().data;
    }

    private static Point wgs84(double lon, double lat) {
        return new Point(lon, lat, SpatialReferences.getWgs84());
    }

    @Test
    public void tapOnAPlotARecordOrAKmlPlacemarkShowsItsAttributes() throws Exception {
        // What the user left from earlier sessions: a plot in the default folder, a record of a shown form, an imported KML file.
        GeometryBean folder = new GeometryBean();
        // The folder, and below the form and the imported file, are stored as selected; the three
        // taps expect all of them drawn.
        folder.isDir = true;
        folder.isSelect = true;
        folder.name = "默认文件夹";
        folder.uid = user.getUid();
        // Must be stored before the plot, because the plot's parentId reads folder.id right after
        // this put.
        GeometryDao.getInstance().geometryBox.put(folder);
        GeometryBean plot = new GeometryBean();
        // The angle brackets check escaping: the assertion expects them in the page as &lt; and
        // &gt;.
        plot.name = "井口<一号>";
        plot.des = "钻探";
        plot.parentId = folder.id;
        plot.uid = user.getUid();
        // The page is expected to show the longitude to six decimals, so 116.40 appears as
        // 116.400000.
        plot.updateGeometry(wgs84(116.40, 39.90));
        plot.setStyle(GeometryStyle.createDefault());
        GeometryDao.getInstance().geometryBox.put(plot);

        ProjectBean project = new ProjectBean();
        project.name = "水文调查";
        project.setUid(user.getUid());
        project.setCreateTime(System.currentTimeMillis());
        ProjectDao.getInstance().box.put(project);
        FormBean form = new FormBean();
        form.setName("泉点");
        form.setShape("point");
        form.setUid(user.getUid());
        form.setParentId(project.getId());
        form.setSelect(true);
        // Two input fields keyed Name and Temp; the record's data below fills the same keys, and
        // the record tap looks for the Temp field's label and its value 18.5.
        form.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"},"
                + "{\"label\":\"水温\",\"submitKey\":\"Temp\",\"type\":\"input\"}]}");
        FormDao.getInstance().box.put(form);
        RecordBean record = new RecordBean();
        record.setName("三号泉");
        record.setShape("point");
        record.setUid(user.getUid());
        record.setParentId(form.getId());
        // The plot, placemark and record lie on latitude 39.90 at longitudes 116.40, 116.45 and
        // 116.50, 0.05 degrees apart, so each tap can pick out one of them.
        record.setGeometry(wgs84(116.50, 39.90).toJson());
        record.setData("{\"Name\":\"三号泉\",\"Temp\":\"18.5\"}");
        record.setStyle(GsonUtils.toJson(GeometryStyle.createDefault()));
        RecordDao.getInstance().box.put(record);

        File kml = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wells.kml");
        // A single placemark at 116.45,39.90 whose description is what the KML tap expects in the
        // page.
        Files.write(kml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>"
                + "<Placemark><name>二号井</name><description>深度 120 米</description>"
                + "<Style><IconStyle><Icon><href>files/well.png</href></Icon></IconStyle></Style>"
                + "<Point><coordinates>116.45,39.90,0</coordinates></Point></Placemark></Document></kml>").getBytes(StandardCharsets.UTF_8));
        ImportFileBean imported = new ImportFileBean();
        imported.name = kml.getName();
        // The file path is also the key under which ArcgisMapManager keeps the file's overlay,
        // used by the wait below.
        imported.path = kml.getPath();
        imported.type = "kml";
        imported.select = true;
        imported.uid = user.getUid();
        ImportDao.getInstance().importFileBox.put(imported);

        ActivityController<MainActivity> controller = MapScreen.open();
        mapView = ((ActivityMainBinding) controller.get().binding).gisMap;
        // Tapping before the KML is parsed would miss the placemark, so the test waits until its
        // overlay exists and holds beans.
        MapScreen.waitUntil(() -> ArcgisMapManager.getInstance().getOverlay(kml.getPath()) != null
                && !ArcgisMapManager.getInstance().getOverlay(kml.getPath()).beans.isEmpty());

        String plotPage = tapAt(116.40, 39.90);
        // The page is passed as the assertion message so a failure shows the whole HTML.
        assertTrue(plotPage, plotPage.contains("井口&lt;一号&gt;") && plotPage.contains("钻探") && plotPage.contains("116.400000"));
        String kmlPage = tapAt(116.45, 39.90);
        assertTrue(kmlPage, kmlPage.contains("深度 120 米"));
        String recordPage = tapAt(116.50, 39.90);
        assertTrue(recordPage, recordPage.contains("水温") && recordPage.contains("18.5"));
        // Destroys the activity and idles the looper so no pending work runs into the next test.
        MapScreen.close(controller);
    }

    /** Editing a plot from its callout: a reset puts its own geometry back, ready to save. */
    @Test
    public void resetWhileEditingAPlotPutsItsGeometryBackToSave() {
        GeometryBean folder = new GeometryBean();
        folder.isDir = true;
        folder.isSelect = true;
        folder.name = "默认文件夹";
        folder.uid = user.getUid();
        GeometryDao.getInstance().geometryBox.put(folder);
        GeometryBean plot = new GeometryBean();
        plot.name = "界桩";
        plot.parentId = folder.id;
        plot.uid = user.getUid();
        // Unlike the first test's plot, this one sets its shape to point explicitly.
        plot.shape = "point";
        plot.updateGeometry(wgs84(116.40, 39.90));
        plot.setStyle(GeometryStyle.createDefault());
        GeometryDao.getInstance().geometryBox.put(plot);

        ActivityController<MainActivity> controller = MapScreen.open();
        ActivityMainBinding binding = (ActivityMainBinding) controller.get().binding;
        mapView = binding.gisMap;
        // The page is not needed; the tap only has to bring up the plot's callout with its
        // buttons.
        tapAt(116.40, 39.90);
        ((CalloutView) mapView.getCallout().getContent()).getButton(CalloutView.ButtonType.GEOMETRY_EDIT).performClick();
        // Lets the edit button's posted work run so the sketch editor is set up before its buttons
        // are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        SketchEditView sketch = binding.sketchEditView;
        // The cancel button acts as the reset here: afterwards the measure text must show the
        // plot's own coordinates, 116.40 and 39.90 to six decimals.
        sketch.binding.cancelButton.performClick();
        assertEquals("标绘坐标：116.400000,39.900000", sketch.binding.measureText.getText().toString());
        sketch.binding.finishButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing with a geometry in place must not raise the toast shown when nothing has been
        // drawn.
        assertNotEquals("请先绘制图形", ShadowToast.getTextOfLatestToast());
        MapScreen.close(controller);
    }

    @Test
    public void tapOnAnEarthquakeOrAnAirQualityStationShowsItsReport() {
        // No data is seeded; both layers' features come from the backend's earthquake and
        // air-quality answers.
        ActivityController<MainActivity> controller = MapScreen.open();
        MainActivity activity = controller.get();
        mapView = ((ActivityMainBinding) activity.binding).gisMap;
        ((ActivityMainBinding) activity.binding).layerBtn.performClick();
        MapScreen.idle();
        // Index 1 of the layers panel's fragments is the thematic layers list.
        SpecialLayersFragment thematic = (SpecialLayersFragment) activity.layersPanel.fragments.get(1);
        // Each row is found by its visible text after the list is laid out at 1080 by 1800 pixels.
        MapScreen.tapRow(((FragmentSpecialLayersBinding) thematic.binding).recyclerView, "地震");
        MapScreen.tapRow(((FragmentSpecialLayersBinding) thematic.binding).recyclerView, "空气质量");
        // Both layers are loaded once exactly two overlays hold beans.
        MapScreen.waitUntil(() -> ArcgisMapManager.getInstance().overlays.values().stream().filter(o -> !o.beans.isEmpty()).count() == 2);
        // The panel is dismissed and the looper idled before the map is tapped.
        activity.layersPanel.dismiss();
        MapScreen.idle();

        // The tap point sits on the event the backend serves; the page must carry that event's
        // place name and the value 4.2.
        String quake = tapAt(103.20, 30.50);
        assertTrue(quake, quake.contains("四川雅安市芦山县") && quake.contains("4.2"));
        // The station's readings are fetched from the feed when it is tapped.
        String station = tapAt(116.42, 39.93);
        // The page must carry the station's name, its rating and a pm2.5 reading.
        assertTrue(station, station.contains("北京东城") && station.contains("良") && station.contains("pm2.5"));
        MapScreen.close(controller);
    }
}
