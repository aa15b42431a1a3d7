/*
 * Exercises record export from the record list under Robolectric. setUp stores a project and a
 * point form with a three-field template. It adds two records to that form: a point whose
 * description contains double quotes and whose photo answer points at a picture file, and a
 * two-vertex polyline with neither answer. It then opens RecordListActivity on that form. Each
 * test calls export() to run the batch steps for one format and file name, then opens the written
 * KMZ, CSV folder or .dsj zip and checks its bytes. The dsj test also imports the archive into a
 * second project and inspects the copies. FilesTestKit.begin and end bracket every test, and
 * tearDown destroys the activity before end runs.
 */
package com.dravator.map.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.FilesTestKit;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ActivityRecordListBinding;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.export.ImportDsjUtils;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

/** A form's records exported from its record list: KMZ, CSV with pictures (job F3) and the .dsj archive (job F4). */
@RunWith(RobolectricTestRunner.class)
public class RecordExportTest {

    /**
     * The submitKeys Name, Dsj_Desc and photo are the keys record() writes into each record's
     * data. The labels come back as the CSV header row and as the first cells of the KMZ balloon
     * rows, as the assertions below show.
     */
    public static final String TEMPLATE = "{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"},"
            + "{\"label\":\"描述\",\"submitKey\":\"Dsj_Desc\",\"type\":\"input\"},"
            + "{\"label\":\"照片\",\"submitKey\":\"photo\",\"type\":\"image\"}]}";

    /**
     * Created in setUp; record() uses its id as each record's parent, and the dsj test compares
     * its uniqueId with the imported copy's.
     */
    private FormBean form;
    /**
     * The exact bytes written as the picture; every copy an export makes is compared against them
     * byte for byte.
     */
    private byte[] photo;
    private ActivityController<RecordListActivity> controller;
    private RecordListActivity activity;

    @Before
    public void setUp() throws Exception {
        // Opens the kit's session for uid u1 before any DAO is touched; tearDown closes it with
        // FilesTestKit.end().
        FilesTestKit.begin("u1");
        ProjectBean project = new ProjectBean();
        project.setName("调查");
        project.setUid("u1");
        project.setPid("p1");
        // The id returned by insert is kept on the bean so the form below can use it as parentId.
        project.setId(ProjectDao.getInstance().insert(project));
        form = new FormBean();
        form.setName("水井");
        form.setUid("u1");
        form.setShape("POINT");
        form.setTemplate(TEMPLATE);
        // Fixed at 42 so the dsj test can assert that the import gives the copy a different
        // uniqueId.
        form.setUniqueId(42);
        form.setParentId(project.getId());
        form.setId(FormDao.getInstance().insert(form));

        // The picture sits in the app's external Pictures folder, and its absolute path is what
        // the photo answer stores.
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), "IMG_1.jpg");
        // Seven arbitrary bytes; the tests only need to recognise them again after each copy.
        photo = new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), photo);
        Map<String, String> picked = new HashMap<>();
        picked.put("path", picture.getPath());
        // The photo answer is a JSON array holding one map with a path key, the shape the dsj test
        // parses back. The quoted description checks escaping: it appears as &quot; in the KML and
        // with doubled quotes in the CSV.
        record("一号井", new Point(116.1, 39.1, SpatialReferences.getWgs84()), "深 \"30\" 米", "[" + GsonUtils.toJson(picked) + "]", 1);
        PointCollection line = new PointCollection(SpatialReferences.getWgs84());
        line.add(new Point(116.2, 39.2));
        line.add(new Point(116.3, 39.3));
        // This record has only a Name answer, so its CSV row ends in two empty cells.
        record("渠", new Polyline(line), null, null, 2);

        // The formId extra selects whose records are listed, and setup() drives the activity
        // through create, start and resume.
        controller = Robolectric.buildActivity(RecordListActivity.class,
                new Intent().putExtra("formId", form.getId())).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The activity is destroyed before FilesTestKit.end() so the kit's session is still open
        // while the activity shuts down.
        controller.pause().stop().destroy();
        FilesTestKit.end();
    }

    /**
     * Builds and stores one record of form. The shape is POINT for a Point and LINE for any other
     * geometry. Null answers are left out of the data map rather than stored as null, and time is
     * used for both createTime and updateTime.
     */
    private void record(String name, com.esri.arcgisruntime.geometry.Geometry geometry, String desc, String photos, long time) {
        RecordBean record = new RecordBean();
        record.setName(name);
        record.setUid("u1");
        record.setParentId(form.getId());
        record.setShape(geometry instanceof Point ? "POINT" : "LINE");
        record.setGeometry(geometry.toJson());
        record.setStyle(GsonUtils.toJson(GeometryStyle.createDefault()));
        Map<String, String> data = new HashMap<>();
        data.put("Name", name);
        if (desc != null) {
            data.put("Dsj_Desc", desc);
        }
        if (photos != null) {
            data.put("photo", photos);
        }
        record.setData(GsonUtils.toJson(data));
        record.setCreateTime(time);
        record.setUpdateTime(time);
        RecordDao.getInstance().insert(record);
    }

    /**
     * The activity exposes a generic binding, which is cast to the record list's generated binding
     * type.
     */
    private ActivityRecordListBinding binding() {
        return (ActivityRecordListBinding) activity.binding;
    }

    /** Batch mode, select all, export, the format, then the file name typed and confirmed. */
    private void export(String format, String fileName) {
        // These taps must run in this order: each step brings up the control the next step uses.
        // Confirming the typed name is what starts the write.
        FilesTestKit.tap(binding().addRecordBtn);
        binding().titleBar.getRightView().performClick();
        FilesTestKit.tap(binding().batchMiddleBtn);
        FilesTestKit.tapText(activity, format);
        SingleInputPopup input = FilesTestKit.shown(activity, SingleInputPopup.class);
        input.editInput.setText(fileName);
        input.findViewById(com.dravator.map.R.id.tv_confirm).performClick();
    }

    /**
     * Reads a whole zip entry as UTF-8 text; the entry must exist, since getEntry gives null for
     * an unknown name.
     */
    private static String read(ZipFile zip, String entry) throws Exception {
        return new String(zip.getInputStream(zip.getEntry(entry)).readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void selectedRecordsExportToAKmzOfPlacemarksWithTheirIcons() throws Exception {
        // The KMZ is named after the typed file name and holds doc.kml plus an icon image.
        export("kmz", "井渠");

        // KMZ files go to the dsj/kmz folder under external storage.
        File kmz = new File(PathUtils.getExternalStoragePath() + "/dsj/kmz/井渠.kmz");
        // The toast carries the written path, so this also checks where the file landed.
        assertEquals("导出路径：" + kmz.getPath(), FilesTestKit.toastText());
        try (ZipFile zip = new ZipFile(kmz)) {
            assertNotNull(zip.getEntry("star.png"));
            String kml = read(zip, "doc.kml");
            assertTrue(kml.contains("<name>一号井</name>"));
            // Coordinates are written as longitude,latitude,0 and clamped to the ground.
            assertTrue(kml.contains("<Point><altitudeMode>clampToGround</altitudeMode><coordinates>116.1,39.1,0</coordinates>"));
            // The placemark refers to the packaged star.png by a relative href and adds a colour.
            assertTrue(kml.contains("<Icon><href>star.png</href></Icon><color>FF0000FF</color>"));
            // Each vertex is followed by a space, including the last one, so the closing tag
            // follows a trailing space.
            assertTrue(kml.contains("<LineString><altitudeMode>clampToGround</altitudeMode><coordinates>116.2,39.2,0 116.3,39.3,0 </coordinates>"));
            // the record's answers go into its balloon
            assertTrue(kml.contains("<td>描述</td><td>深 &quot;30&quot; 米</td>"));
        }
    }

    @Test
    public void csvExportHasTheLabelsQuotedAnswersAndCopiesOfThePictures() throws Exception {
        // The csv format also copies each record's pictures next to the CSV file.
        export("csv+图片", "井渠");

        // CSV exports get a folder named after the file name, holding the .csv and a picture
        // subfolder.
        File folder = new File(PathUtils.getExternalStoragePath() + "/dsj/csv/井渠");
        File csv = new File(folder, "井渠.csv");
        // The CSV export shows a loading view while it writes. Waiting until that view is GONE
        // means the toast and files are final before they are read.
        FilesTestKit.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        assertEquals("导出路径：" + csv.getPath(), FilesTestKit.toastText());
        byte[] bytes = Files.readAllBytes(csv.toPath());
        // The file starts with the UTF-8 byte order mark EF BB BF.
        assertArrayEquals(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}, java.util.Arrays.copyOf(bytes, 3));
        // Decodes everything after those three marker bytes.
        String text = new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8);
        // The header holds the labels unquoted. Each present answer is quoted, with inner quotes
        // doubled, and missing answers are empty cells. Lines end in CRLF. The photo cell holds
        // the copied picture's name, which is the record name plus .jpg.
        assertEquals("名称,描述,照片\r\n"
                + "\"一号井\",\"深 \"\"30\"\" 米\",\"一号井.jpg\"\r\n"
                + "\"渠\",,\r\n", text);
        // The copied picture must match the original's seven bytes exactly.
        assertArrayEquals(photo, Files.readAllBytes(new File(folder, "picture/一号井.jpg").toPath()));
    }

    @Test
    public void theDsjArchiveCarriesFormRecordsAndPicturesIntoAnotherProject() throws Exception {
        // The dsj format packs the form, its records and their pictures into one zip.
        export("dsj", "井渠");

        // The archive sits directly in the dsj folder, unlike the kmz and csv outputs.
        File dsj = new File(PathUtils.getExternalStoragePath() + "/dsj/井渠.dsj");
        FilesTestKit.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        assertEquals("导出路径：" + dsj.getPath(), FilesTestKit.toastText());
        try (ZipFile zip = new ZipFile(dsj)) {
            // the export's folder is the archive's root
            assertTrue(read(zip, "井渠/project.data").contains("\"version\":\"2.0\""));
            // Pictures are stored in the archive under the export folder's Pictures directory,
            // renamed after their record.
            assertArrayEquals(photo, zip.getInputStream(zip.getEntry("井渠/Pictures/一号井.jpg")).readAllBytes());
        }

        // read back into another project
        ProjectBean other = new ProjectBean();
        // A second project with pid p2 as the import target.
        other.setName("另一个");
        other.setUid("u1");
        other.setPid("p2");
        other.setId(ProjectDao.getInstance().insert(other));
        // Imports the archive written above into other.
        ImportDsjUtils.importFromZip(dsj.getPath(), other);

        List<FormBean> forms = FormDao.getInstance().findByParentId(other.getId());
        // The imported form is taken as the last form listed under the target project.
        FormBean copy = forms.get(forms.size() - 1);
        assertEquals(other.getId(), copy.getParentId());
        assertEquals("水井", copy.getName());
        // The copy gets a uniqueId different from the source form's 42.
        assertTrue(copy.getUniqueId() != form.getUniqueId());
        // Both records of the source come through under the copied form.
        List<RecordBean> records = RecordDao.getInstance().findByParentIdForCurrentUser(copy.getId());
        assertEquals(2, records.size());
        List<String> names = new ArrayList<>();
        for (RecordBean record : records) {
            names.add(record.getName());
            // Every imported record takes the target project's pid p2.
            assertEquals("p2", record.getPid());
        }
        assertTrue(names.contains("一号井") && names.contains("渠"));
        // The record order is not assumed, so the well is looked up by name.
        RecordBean well = records.get(names.indexOf("一号井"));
        Map<String, String> data = GsonUtils.fromJson(well.getData(), GsonUtils.getMapType(String.class, String.class));
        List<Map<String, Object>> pictures = GsonUtils.fromJson(data.get("photo"), GsonUtils.getListType(Map.class));
        String path = (String) pictures.get(0).get("path");
        // The photo path is rewritten to a file under the app's projectCache folder. The path is
        // passed as the message so a failure shows it.
        assertTrue(path, path.startsWith(PathUtils.getExternalAppFilesPath() + "/projectCache/") && path.endsWith("/Pictures/一号井.jpg"));
        assertArrayEquals(photo, Files.readAllBytes(new File(path).toPath()));
        // The point's x survives the round trip exactly, with a tolerance of 0.
        assertEquals(116.1, ((Point) com.esri.arcgisruntime.geometry.Geometry.fromJson(well.getGeometry())).getX(), 0);
    }
}
