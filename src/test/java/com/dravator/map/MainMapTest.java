package com.dravator.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.blankj.utilcode.util.PathUtils;
import com.alvelin.library_yform.view.FormEditView;
import com.dravator.library_compass.CompassActivity;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.gismap.server.LocalServer;
import com.dravator.map.dialog.ProjectAttachPopup;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.user.bean.UserBean;
import com.alvelin.library_social.CanShare;
import com.dravator.map.dialog.LocationInfoPopup;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The main map screen (jobs M1, M4, M9, M13). */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        MapScreen.startBackend();
        user = EarlierSession.signIn("13900139001");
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
        Point center = (Point) GeometryEngine.project(restored.getTargetGeometry(),
                SpatialReferences.getWgs84());
        assertEquals(121.47, center.getX(), 1e-6);
        assertEquals(31.23, center.getY(), 1e-6);
        assertEquals(20000, restored.getTargetScale(), 1e-3);
        MapScreen.close(second);
    }

    /** M4: a GPS fix is shown and followed, its details and address are shown, and the point is handed to WeChat to share. */
    @Test
    public void myLocationIsShownFollowedAndShared() {
        ActivityController<MainActivity> controller = MapScreen.open();
        MainActivity activity = controller.get();
        ActivityMainBinding binding = (ActivityMainBinding) activity.binding;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.407);
        fix.setLatitude(39.904);
        fix.setAltitude(44);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix);
        MapScreen.idle();
        assertEquals("116.407000E, 39.904000N", binding.locationText.getText().toString());

        // The button steps through the pan modes; following centres the map on the fix.
        assertEquals(LocationDisplay.AutoPanMode.OFF, activity.arcgisLocation.getAutoPanMode());
        binding.locationBtn.performClick();
        assertEquals(LocationDisplay.AutoPanMode.RECENTER, activity.arcgisLocation.getAutoPanMode());
        Point center = (Point) GeometryEngine.project(map(controller).getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE)
                .getTargetGeometry(), SpatialReferences.getWgs84());
        assertEquals(116.407, center.getX(), 1e-6);
        assertEquals(39.904, center.getY(), 1e-6);
        binding.locationBtn.performClick();
        assertEquals(LocationDisplay.AutoPanMode.COMPASS_NAVIGATION, activity.arcgisLocation.getAutoPanMode());
        binding.locationBtn.performClick();
        assertEquals(LocationDisplay.AutoPanMode.OFF, activity.arcgisLocation.getAutoPanMode());

        binding.locationText.performClick();
        MapScreen.idle();
        LocationInfoPopup info = MapScreen.popup(activity, LocationInfoPopup.class);
        assertEquals("116.407000E", info.binding.tvLongitude.getText().toString());
        assertEquals("39.904000N", info.binding.tvLatitude.getText().toString());
        assertEquals("44.00米", info.binding.tvAltitude.getText().toString());
        MapScreen.waitUntil(() -> "北京市东城区".contentEquals(info.binding.addressTv.getText()));

        // WeChat is not installed here: the share goes as far as the WeChat SDK.
        CanShare.getInstance().shareListener = null;
        info.binding.confirmView.performClick();
        assertNotNull(CanShare.getInstance().shareListener);
        MapScreen.close(controller);
    }

    /** M9: a record form's occurrence field takes the reading locked on the compass it opens. */
    @Test
    public void compassReadingReturnsToTheRecordForm() {
        // The user's project with a point form that has an occurrence field, as stored on this device.
        ProjectBean project = new ProjectBean();
        project.name = "地质调查";
        project.setUid(user.getUid());
        project.setUniqueId(7001L);
        project.setCreateTime(System.currentTimeMillis());
        long projectId = ProjectDao.getInstance().box.put(project);
        FormBean form = new FormBean();
        form.setName("产状点");
        form.setShape("point");
        form.setUid(user.getUid());
        form.setParentId(projectId);
        form.setSelect(true);
        form.setUniqueId(7002L);
        form.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"},"
                + "{\"label\":\"产状\",\"submitKey\":\"Dsj_Occurrence\",\"type\":\"input\"}]}");
        FormDao.getInstance().box.put(form);

        ActivityController<MainActivity> controller = MapScreen.open();
        MainActivity activity = controller.get();
        ActivityMainBinding binding = (ActivityMainBinding) activity.binding;
        binding.bottomDotBtn.performClick();
        binding.mapRecordView.binding.projectTv.performClick();
        MapScreen.idle();
        MapScreen.tapRow(MapScreen.popup(activity, ProjectAttachPopup.class).binding.recyclerView, "地质调查");
        binding.mapRecordView.binding.dotBtn.performClick();
        MapScreen.idle();
        FormEditView occurrence = (FormEditView) binding.dynamicFormPanel.formManager.viewMap.get("Dsj_Occurrence");
        occurrence.getActionBtn().performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CompassActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class, started.intent).setup().get();
        // The reading the sensors left, locked and confirmed.
        compass.dipDirection = 135;
        compass.dipAngle = 40;
        compass.findViewById(com.dravator.map.R.id.compass_lock).performClick();
        compass.findViewById(com.dravator.map.R.id.compass_confirm).performClick();
        shadowOf(activity).receiveResult(started.intent, shadowOf(compass).getResultCode(), shadowOf(compass).getResultIntent());

        assertEquals("135", occurrence.occurrenceFirstEdit.getText().toString());
        assertEquals("40", occurrence.occurrenceSecondEdit.getText().toString());
        MapScreen.close(controller);
    }

    private static okhttp3.Response get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    /**
     * M11: the local web server the splash screen starts serves the map page's files (the page itself, KML files by
     * their path, KML icons from the app's icons) until the map screen closes.
     */
    @Test
    public void localServerServesKmlFilesAndIconsWhileTheMapIsOpen() throws Exception {
        ActivityController<MainActivity> controller = MapScreen.open();
        WebView page = ((ActivityMainBinding) controller.get().binding).webView;
        MapScreen.waitUntil(() -> DsjApp.instance.localServer != null && shadowOf(page).getLastLoadedUrl() != null);
        LocalServer server = DsjApp.instance.localServer;
        assertTrue(server.isAlive());
        assertEquals(server.baseUrl + "/web/index.html", shadowOf(page).getLastLoadedUrl());

        // A file's path is read against the process's working directory (the root on a device); the
        // files served lie in the shared storage.
        File kml = new File(PathUtils.getExternalStoragePath(), "local-server-test/wells.kml");
        kml.getParentFile().mkdirs();
        byte[] content = "<kml><Placemark><name>井</name></Placemark></kml>".getBytes(StandardCharsets.UTF_8);
        Files.write(kml.toPath(), content);
        String root = "http://127.0.0.1:" + server.port;
        // The page the WebView loads, whose getTile remakes tiles of GCJ-02, BD09 and 4326 sources.
        try (okhttp3.Response answer = get(root + "/web/index.html")) {
            assertTrue(answer.body().string().contains("function getTile("));
        }
        try (okhttp3.Response answer = get(root + "/" + kml.getPath())) {
            assertEquals("application/vnd.google-earth.kml+xml", answer.header("Content-Type"));
            assertArrayEquals(content, answer.body().bytes());
        } finally {
            Files.delete(kml.toPath());
        }
        // A KML file that is not there is not found.
        try (okhttp3.Response answer = get(root + "/" + kml.getPath())) {
            assertEquals(404, answer.code());
        }
        // Icons a KML names on maps.google.com come from the app's own icons.
        byte[] star;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("icon/star.png")) {
            star = in.readAllBytes();
        }
        try (okhttp3.Response answer = get(root + "/maps.google.com/mapfiles/kml/paddle/STAR.png")) {
            assertEquals("image/png", answer.header("Content-Type"));
            assertArrayEquals(star, answer.body().bytes());
        }

        MapScreen.close(controller);
        assertFalse(server.isAlive());
        assertNull(DsjApp.instance.localServer);
    }
}
