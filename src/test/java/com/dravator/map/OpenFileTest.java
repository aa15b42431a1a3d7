/*
 * Opens MainActivity with VIEW or SEND intents that carry file URIs and checks what each kind of
 * file leads to: a KML is stored as an import and drawn with the map centred on it, a .dsj zip
 * goes into a project picked in MoveLocationPopup, a CSV starts TxtImportParseActivity, and a
 * .docx, a missing file or a bad .form store nothing. setUp begins a FilesTestKit session, starts
 * the backend, points ReleaseServer at it and signs the user in as current; tearDown undoes these
 * in reverse. deviceFile writes the offered files under the app's external Download folder, and
 * openMap waits until ArcgisMapManager holds a map view.
 */
package com.dravator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.GsonUtils;
import com.dravator.backend.BackendServer;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.dialog.MoveLocationPopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.page.TxtImportParseActivity;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.FormTemplateDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.user.bean.UserBean;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A file opened or shared from another app into the running app's map screen (job F2). */
@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {

    /**
     * Two placemarks sharing style s, at 113.2,23.1 and 113.4,23.3; their midpoint 113.3,23.2 is
     * the map centre the KML test expects.
     */
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>"
            + "<Style id=\"s\"><IconStyle><Icon><href>p.png</href></Icon></IconStyle></Style>"
            + "<Placemark><name>A</name><styleUrl>#s</styleUrl><Point><coordinates>113.2,23.1</coordinates></Point></Placemark>"
            + "<Placemark><name>B</name><styleUrl>#s</styleUrl><Point><coordinates>113.4,23.3</coordinates></Point></Placemark>"
            + "</Document></kml>";

    private int port;
    /**
     * Read when the test object is built, before setUp changes it, so tearDown can restore it.
     */
    private final String baseUrl = ReleaseServer.BASE_URL;
    private ActivityController<MainActivity> controller;
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        // The session begins first and is ended last in tearDown.
        FilesTestKit.begin("u0");
        // Started with 0; the port it returns is used both for the URL and for stopping the
        // server.
        port = BackendServer.start(0);
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
        user = EarlierSession.signInAsCurrent("13900139000");
    }

    @After
    public void tearDown() {
        // Null if the test failed before opening the map.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        BackendServer.stop(port);
        ReleaseServer.BASE_URL = baseUrl;
        FilesTestKit.end();
    }

    /** A file another app offers, somewhere on the device. */
    private static File deviceFile(String name, byte[] content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), name);
        Files.write(file.toPath(), content);
        return file;
    }

    private void openMap(Intent intent) {
        // setup takes the activity through create, start and resume with the given intent, so the
        // file it carries is handled at start-up.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // the map screen's first requests go out and their answers come back
        FilesTestKit.waitFor(() -> ArcgisMapManager.getInstance().mapView != null);
    }

    @Test
    public void aKmlOpenedFromAnotherAppIsImportedAndShownOnTheMap() throws Exception {
        File kml = deviceFile("stations.kml", KML.getBytes(StandardCharsets.UTF_8));

        openMap(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(kml), "application/vnd.google-earth.kml+xml"));

        // Parent id 0 lists imports at the top level, where the opened KML lands.
        List<ImportFileBean> stored = ImportDao.getInstance().listByParentId(0L);
        assertEquals(1, stored.size());
        assertEquals("stations.kml", stored.get(0).name);
        assertEquals("kml", stored.get(0).type);
        assertEquals(user.getUid(), stored.get(0).uid);
        assertEquals("导入成功", FilesTestKit.toastText());
        // A one-element array lets the wait's lambda hand back the overlay it found.
        YGraphicsOverlay[] overlay = new YGraphicsOverlay[1];
        // Waits until the overlay keyed by the file's path has one graphic per placemark, 2 in
        // all.
        FilesTestKit.waitFor(() -> (overlay[0] = ArcgisMapManager.getInstance().getOverlay(kml.getPath())) != null
                && overlay[0].geometryOverlay.getGraphics().size() == 2);
        assertTrue(ArcgisMapManager.getInstance().mapView.getGraphicsOverlays().contains(overlay[0].geometryOverlay));
        // The visible area's centre is projected to WGS84 and compared with the placemarks'
        // midpoint within 0.01 degrees.
        Point center = (Point) GeometryEngine.project(ArcgisMapManager.getInstance().mapView.getVisibleArea().getExtent().getCenter(),
                SpatialReferences.getWgs84());
        assertEquals(113.3, center.getX(), 0.01);
        assertEquals(23.2, center.getY(), 0.01);
    }

    /**
     * The project's pid is its name, and insert's returned id is set back on the bean so later
     * lookups by id work.
     */
    private ProjectBean project(String name, boolean joint, boolean admin) {
        ProjectBean project = new ProjectBean();
        project.setName(name);
        project.setUid(user.getUid());
        project.setPid(name);
        project.setJoint(joint);
        project.setAdmin(admin);
        project.setCreateTime(System.currentTimeMillis());
        project.setId(ProjectDao.getInstance().insert(project));
        return project;
    }

    @Test
    public void aDsjSharedWhileTheMapIsOpenGoesIntoAProjectTheUserMayImportInto() throws Exception {
        // Three projects: a private one, a joint one the user does not manage and a joint one the
        // user manages; only the first and last may take the import.
        project("自己的", false, false);
        project("别人管理的", true, false);
        ProjectBean managed = project("我管理的", true, true);
        // The map is opened plainly first, so the .dsj arrives through newIntent to an activity
        // that is already running.
        openMap(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecordBean record = new RecordBean();
        record.setName("样点");
        record.setGeometry(new Point(113.3, 23.2, SpatialReferences.getWgs84()).toJson());
        record.setData("{\"Name\":\"样点\"}");
        FormBean form = new FormBean();
        form.setName("样点表");
        form.setShape("POINT");
        form.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"}]}");
        // The .dsj payload: a version, the form and its records, each serialised by Gson and
        // nested as JSON.
        JSONObject data = new JSONObject().put("version", "2.0")
                .put("formBean", new JSONObject(GsonUtils.toJson(form)))
                .put("recordBeans", new JSONArray().put(new JSONObject(GsonUtils.toJson(record))));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // The data file sits inside a folder in the zip.
            out.putNextEntry(new ZipEntry("样点/project.data"));
            out.write(data.toString().getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File dsj = deviceFile("样点.dsj", zip.toByteArray());

        // Sent as SEND with the file in EXTRA_STREAM and a wildcard type.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(dsj)));

        MainActivity main = controller.get();
        MoveLocationPopup chooser = FilesTestKit.shown(main, MoveLocationPopup.class);
        assertTrue(chooser.options.contains("自己的"));
        assertTrue(chooser.options.contains("我管理的"));
        // a joint project the user does not manage is not offered
        assertTrue(!chooser.options.contains("别人管理的"));
        // Opens the option list, picks the managed project and confirms.
        chooser.binding.optionTv.performClick();
        FilesTestKit.tapText(main, "我管理的");
        chooser.binding.confirmView.performClick();

        assertEquals("导入成功", FilesTestKit.toastText());
        List<FormBean> forms = FormDao.getInstance().findByParentId(managed.getId());
        assertEquals(1, forms.size());
        assertEquals("样点表", forms.get(0).getName());
        List<RecordBean> records = RecordDao.getInstance().findByParentIdForCurrentUser(forms.get(0).getId());
        assertEquals(1, records.size());
        // The record's pid is the managed project's pid, which the helper set to its name.
        assertEquals("我管理的", records.get(0).getPid());
    }

    @Test
    public void aCsvGoesToTheColumnScreenAndOtherFilesAreRefused() throws Exception {
        // The CSV holds only a header row.
        File csv = deviceFile("points.csv", "name,lng,lat\n".getBytes(StandardCharsets.UTF_8));
        openMap(new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(csv)));

        // Started activities are read one by one, passing over any that are not the column screen;
        // if none is found, next ends up null and the following line fails.
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null
                || !TxtImportParseActivity.class.getName().equals(next.getComponent().getClassName())));
        // The column screen receives the file's path in the path extra.
        assertEquals(csv.getPath(), next.getStringExtra("path"));

        // A .docx and a KML path that does not exist are both delivered to the running activity,
        // and neither adds an import.
        controller.newIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(deviceFile("notes.docx", new byte[]{1}))));
        controller.newIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(new File("/nowhere/missing.kml"))));
        assertTrue(ImportDao.getInstance().listByParentId(0L).isEmpty());
        // a .form file whose text is no template
        controller.newIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(deviceFile("wells.form", "abc".getBytes(StandardCharsets.UTF_8)))));
        // The .form file's text is not a template, so a toast is shown and no form template is
        // stored.
        assertEquals("文件选择格式不支持", FilesTestKit.toastText());
        assertTrue(FormTemplateDao.getInstance().findAll().isEmpty());
    }
}
