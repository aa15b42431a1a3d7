/*
 * Tests the import screen from end to end. A file is written into the app's external Download
 * folder and returned, as a file Uri, in the result of the ACTION_OPEN_DOCUMENT request that the
 * add button fires. The result is then checked in ImportDao, in the screen's adapter, and as a
 * YGraphicsOverlay that ArcgisMapManager keeps under the file's path and adds to the MapView
 * returned by FilesTestKit.begin. Overlays load asynchronously, so loadedOverlay and the
 * loading-view checks poll instead of reading at once. The tests cover KML, KMZ, GPX and zip
 * imports, refusal of other types, showing and hiding a layer, deletion, and folders with back
 * navigation. deviceFile and zip are package-visible and reused by the TXT import test.
 */
package com.dravator.map.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravator.map.FilesTestKit;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.databinding.ActivityImportFileBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Main ▸ My ▸ 导入: files picked on the import screen are stored and drawn on the map (job F1). */
@RunWith(RobolectricTestRunner.class)
public class ImportFileActivityTest {

    /**
     * Two placemarks that share one style, at 116.5,39.9 and 116.6,40.0. Every import of this
     * document expects two graphics, and their midpoint, 116.55,39.95, is where the map should be
     * centred.
     */
    static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><name>井</name>"
            + "<Style id=\"well\"><IconStyle><Icon><href>well.png</href></Icon></IconStyle></Style>"
            + "<Placemark><name>一号井</name><styleUrl>#well</styleUrl><Point><coordinates>116.5,39.9</coordinates></Point></Placemark>"
            + "<Placemark><name>二号井</name><styleUrl>#well</styleUrl><Point><coordinates>116.6,40.0</coordinates></Point></Placemark>"
            + "</Document></kml>";

    private MapView mapView;
    private ActivityController<ImportFileActivity> controller;
    private ImportFileActivity activity;

    @Before
    public void setUp() {
        // begin returns the map view that the imported overlays are expected to join.
        mapView = FilesTestKit.begin("u1");
        controller = Robolectric.buildActivity(ImportFileActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        FilesTestKit.end();
    }

    /** A file somewhere on the device, as the document picker hands it back. */
    static File deviceFile(String name, byte[] content) throws Exception {
        // The file goes into the app's external Download directory, so a plain file Uri to it can
        // stand in for what the picker returns.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Download");
        File file = new File(dir, name);
        Files.write(file.toPath(), content);
        return file;
    }

    /** The user taps the add button and picks the file in the system picker. */
    private void pick(File file) {
        ((ActivityImportFileBinding) activity.binding).floatMenuBtn.performClick();
        // getNextStartedActivityForResult returns the request the click made; if the button
        // started nothing, request is null and the next line fails.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        // Replying with the request's own intent routes the result to the activity's result
        // handling, just as a real pick would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static YGraphicsOverlay loadedOverlay(String path, int graphics) {
        // A one-element array lets the lambda pass the last overlay it looked up back out of the
        // wait.
        YGraphicsOverlay[] overlay = new YGraphicsOverlay[1];
        FilesTestKit.waitFor(() -> {
            overlay[0] = ArcgisMapManager.getInstance().getOverlay(path);
            // Both conditions must hold, so an overlay that is registered but not yet filled with
            // the expected number of graphics does not end the wait; a count of 0 is met by an
            // empty overlay.
            return overlay[0] != null && overlay[0].geometryOverlay.getGraphics().size() == graphics;
        });
        return overlay[0];
    }

    @Test
    public void aPickedKmlIsStoredListedAndDrawnOnTheMap() throws Exception {
        File kml = deviceFile("wells.kml", KML.getBytes(StandardCharsets.UTF_8));

        pick(kml);

        // Parent id 0 is the top level of the import tree.
        List<ImportFileBean> stored = ImportDao.getInstance().listByParentId(0L);
        assertEquals(1, stored.size());
        ImportFileBean bean = stored.get(0);
        assertEquals("wells.kml", bean.name);
        assertEquals("kml", bean.type);
        assertEquals(kml.getPath(), bean.path);
        // A new import starts selected, and being selected is what puts it on the map.
        assertTrue(bean.select);
        assertEquals(bean.id, activity.adapter.getData().get(0).id);

        YGraphicsOverlay overlay = loadedOverlay(kml.getPath(), 2);
        assertTrue(mapView.getGraphicsOverlays().contains(overlay.geometryOverlay));
        FilesTestKit.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        // the map is moved onto the imported wells
        Point center = (Point) com.esri.arcgisruntime.geometry.GeometryEngine.project(
                mapView.getVisibleArea().getExtent().getCenter(), SpatialReferences.getWgs84());
        // The visible area is projected to WGS84 first so the centre can be compared in degrees;
        // the 0.01 tolerance allows for the framing around the two wells.
        assertEquals(116.55, center.getX(), 0.01);
        assertEquals(39.95, center.getY(), 0.01);
    }

    @Test
    public void eachSupportedTypeGetsItsLoaderAndOthersAreRefused() throws Exception {
        // a KMZ (doc.kml inside), a zipped shapefile (one point) and a GPX track
        File kmz = deviceFile("wells.kmz", zip("doc.kml", KML.getBytes(StandardCharsets.UTF_8)));
        File gpx = deviceFile("walk.gpx", ("<?xml version=\"1.0\"?><gpx xmlns=\"http://www.topografix.com/GPX/1/1\" version=\"1.1\">"
                + "<trk><trkseg><trkpt lat=\"39\" lon=\"116\"/><trkpt lat=\"39.5\" lon=\"116.5\"/></trkseg></trk></gpx>")
                .getBytes(StandardCharsets.UTF_8));
        // a zip with no shapefile in it loads nothing, but is still a layer of its own
        File shp = deviceFile("empty.zip", zip("readme.txt", new byte[]{'x'}));
        File doc = deviceFile("notes.doc", new byte[]{1});

        // Each pick waits for loading to end before the next one, so the stored order matches the
        // pick order: kmz, gpx, zip.
        for (File file : new File[]{kmz, gpx, shp}) {
            pick(file);
            FilesTestKit.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        }
        // Nothing is awaited after the .doc file because it is refused with a toast and never
        // stored.
        pick(doc);

        assertEquals("文件选择格式不支持", FilesTestKit.toastText());
        List<ImportFileBean> stored = ImportDao.getInstance().listByParentId(0L);
        // Three records, not four: the refused file left no record.
        assertEquals(3, stored.size());
        assertEquals("kmz", stored.get(0).type);
        assertEquals("gpx", stored.get(1).type);
        // The zip keeps the type "zip" even though it is loaded as a shapefile.
        assertEquals("zip", stored.get(2).type);
        assertEquals(2, loadedOverlay(kmz.getPath(), 2).geometryOverlay.getGraphics().size());
        // The two track points of the GPX come out as a single graphic.
        assertEquals(1, loadedOverlay(gpx.getPath(), 1).geometryOverlay.getGraphics().size());
        // The empty zip still gets its own overlay, which loadedOverlay finds with a count of 0.
        assertTrue(loadedOverlay(shp.getPath(), 0).geometryOverlay.getGraphics().isEmpty());
        assertEquals(3, activity.adapter.getData().size());
    }

    @Test
    public void theEyeHidesAndShowsALayerAndDeletingRemovesItFromStoreAndMap() throws Exception {
        File kml = deviceFile("wells.kml", KML.getBytes(StandardCharsets.UTF_8));
        pick(kml);
        loadedOverlay(kml.getPath(), 2);
        ActivityImportFileBinding binding = (ActivityImportFileBinding) activity.binding;

        // left_btn toggles the selection. The first tap clears it and removes the overlay from
        // ArcgisMapManager at once, with no wait.
        binding.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(com.dravator.map.R.id.left_btn).performClick();
        assertFalse(ImportDao.getInstance().listByParentId(0L).get(0).select);
        assertEquals(null, ArcgisMapManager.getInstance().getOverlay(kml.getPath()));
        binding.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(com.dravator.map.R.id.left_btn).performClick();
        assertTrue(ImportDao.getInstance().listByParentId(0L).get(0).select);
        // Selecting the row again loads the layer anew, so the overlay is awaited again and kept
        // for the deletion checks.
        YGraphicsOverlay shown = loadedOverlay(kml.getPath(), 2);

        binding.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(com.dravator.map.R.id.action_btn).performClick();
        // Deletion takes the action menu and then a confirmation; only the OK button removes the
        // record.
        FilesTestKit.tapText(activity, "删除文件");
        FilesTestKit.tapText(activity, activity.getString(android.R.string.ok));
        assertTrue(ImportDao.getInstance().listByParentId(0L).isEmpty());
        assertTrue(activity.adapter.getData().isEmpty());
        assertEquals(null, ArcgisMapManager.getInstance().getOverlay(kml.getPath()));
        // The overlay captured before deletion is the one checked, because after deletion the
        // manager no longer knows the path.
        assertFalse(mapView.getGraphicsOverlays().contains(shown.geometryOverlay));
        // the file itself stays where it was
        assertTrue(kml.exists());
    }

    @Test
    public void foldersAreCreatedOnceAndHoldWhatIsImportedInThem() throws Exception {
        ActivityImportFileBinding binding = (ActivityImportFileBinding) activity.binding;
        // The right view of the title bar opens the new-folder input.
        binding.titleBar.getRightView().performClick();
        newFolderNamed("调查区");
        binding.titleBar.getRightView().performClick();
        // The second, duplicate name is refused with a toast and leaves the input open, which is
        // why it is cancelled next.
        newFolderNamed("调查区");
        assertEquals("文件夹已经存在", FilesTestKit.toastText());
        activity.findViewById(com.dravator.map.R.id.tv_cancel).performClick();

        List<ImportFileBean> top = ImportDao.getInstance().listByParentId(0L);
        assertEquals(1, top.size());
        // Only the first folder was stored, and it is marked as a directory.
        assertTrue(top.get(0).isDir);

        // into the folder, import there, and back out
        FilesTestKit.tapText(activity, "调查区");
        assertEquals("调查区", binding.titleBar.getTitleView().getText().toString());
        // A pick made while inside the folder is stored with the folder's id as its parent.
        pick(deviceFile("wells.kml", KML.getBytes(StandardCharsets.UTF_8)));
        List<ImportFileBean> inside = ImportDao.getInstance().listByParentId(top.get(0).id);
        assertEquals(1, inside.size());
        // Inside the folder the adapter lists only the folder's contents, here the one import.
        assertEquals(1, activity.adapter.getData().size());

        activity.onBackPressed();
        assertEquals("导入管理", binding.titleBar.getTitleView().getText().toString());
        // Back from the folder restores the top level, which holds only the folder, not the file
        // imported inside it.
        assertEquals(1, activity.adapter.getData().size());
        assertTrue(activity.adapter.getData().get(0).isDir);
        activity.onBackPressed();
        // Back at the top level finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private void newFolderNamed(String name) {
        // Waits until the popup's confirm button is in the activity's view tree before searching
        // for its input.
        FilesTestKit.waitFor(() -> activity.findViewById(com.dravator.map.R.id.tv_confirm) != null);
        // The input is found by type rather than by id: the first visible EditText in the window.
        android.widget.EditText input = findInput(activity.getWindow().getDecorView());
        assertNotNull(input);
        input.setText(name);
        activity.findViewById(com.dravator.map.R.id.tv_confirm).performClick();
    }

    /**
     * A depth-first search in child order that returns the first EditText for which isShown is
     * true, which needs the view and all its ancestors to be visible; it returns null when there
     * is none.
     */
    private static android.widget.EditText findInput(View view) {
        if (view instanceof android.widget.EditText && view.isShown()) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = findInput(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a one-entry archive in memory; try-with-resources closes the stream, which writes the
     * end of the zip before toByteArray reads the bytes.
     */
    static byte[] zip(String name, byte[] data) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(data);
            out.closeEntry();
        }
        return bytes.toByteArray();
    }
}
