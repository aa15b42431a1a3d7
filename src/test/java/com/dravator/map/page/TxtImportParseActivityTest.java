/*
 * Tests the screen that turns a delimited text table into a KMZ of points. One test goes through
 * the import list: a folder is inserted in ImportDao and opened, a CSV is picked, and the list
 * starts TxtImportParseActivity for a result. The test opens that activity with the same intent,
 * chooses the columns and confirms, then checks the KMZ in the app files' kmz folder, its record
 * in the folder and its overlay. The other test opens the parse screen directly on a GBK file,
 * switches the charset, checks that a missing coordinate column is refused, and checks the GCJ-02
 * shift. Every screen opened is kept in screens so that tearDown destroys each one before
 * FilesTestKit.end.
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

import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.FilesTestKit;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.databinding.ActivityImportFileBinding;
import com.dravator.map.databinding.ActivityTxtImportParseBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.layer.YGraphicsOverlay;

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
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

/** A TXT or CSV table turned into points: its columns are chosen and a KMZ is written and imported (job F1). */
@RunWith(RobolectricTestRunner.class)
public class TxtImportParseActivityTest {

    /**
     * A header, a quoted name and a quoted remark that both contain commas, a blank line, a row
     * with no remark, and a row whose longitude is not a number: three data rows in all.
     */
    private static final String CSV = "名称,经度,纬度,备注\n"
            + "\"井,甲\",116.1,39.1,\"a,b\"\n"
            + "\n"
            + "乙,116.2,39.2\n"
            + "丙,未知,39.3,无坐标\n";

    /**
     * Every controller opened through open, so tearDown can take each one down in order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        FilesTestKit.begin("u1");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        FilesTestKit.end();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static ActivityTxtImportParseBinding binding(TxtImportParseActivity activity) {
        return (ActivityTxtImportParseBinding) activity.binding;
    }

    /** Chooses the longitude, latitude and label columns in their pickers. */
    private static void chooseColumns(TxtImportParseActivity parse, String lng, String lat, String name) {
        // Each picker is tapped and its entry then chosen by text; a null name leaves the label
        // column unchosen.
        FilesTestKit.tap(binding(parse).lngSelect);
        FilesTestKit.tapText(parse, lng);
        FilesTestKit.tap(binding(parse).latSelect);
        FilesTestKit.tapText(parse, lat);
        if (name != null) {
            FilesTestKit.tap(binding(parse).nameSelect);
            FilesTestKit.tapText(parse, name);
        }
    }

    private static String docKml(String path) throws Exception {
        try (ZipFile zip = new ZipFile(path)) {
            // Fails the test if the archive lacks star.png, then returns doc.kml decoded as UTF-8.
            assertNotNull(zip.getEntry("star.png"));
            return new String(zip.getInputStream(zip.getEntry("doc.kml")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aCsvPickedInAFolderBecomesAKmzOfPointsInThatFolderAndOnTheMap() throws Exception {
        ImportFileActivity list = open(ImportFileActivity.class, null);
        ImportFileBean folder = new ImportFileBean();
        folder.isDir = true;
        folder.name = "调查区";
        ImportDao.getInstance().insert(folder);
        // The folder was inserted straight into the DAO, so the list has to be reloaded before its
        // row can be tapped.
        list.loadItemsByParent(0L);
        FilesTestKit.tapText(list, "调查区");
        File csv = ImportFileActivityTest.deviceFile("points.csv", CSV.getBytes(StandardCharsets.UTF_8));
        ((ActivityImportFileBinding) list.binding).floatMenuBtn.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));

        // A CSV is not imported at once: the list starts the parse screen for a result instead.
        ShadowActivity.IntentForResult toParse = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TxtImportParseActivity.class.getName(), toParse.intent.getComponent().getClassName());
        TxtImportParseActivity parse = open(TxtImportParseActivity.class, toParse.intent);
        // the header row names the columns; the blank line is skipped
        assertEquals(List.of("名称", "经度", "纬度", "备注"), parse.headers);
        // 共3条 counts the data rows only: the header is excluded and the blank line skipped.
        assertEquals("共3条", binding(parse).countText.getText().toString());
        chooseColumns(parse, "经度", "纬度", "名称");
        // The right view of the title bar confirms and writes the KMZ.
        binding(parse).titleBar.getRightView().performClick();

        assertTrue(parse.isFinishing());
        // The output file takes the CSV's base name with .kmz and goes in the kmz folder of the
        // app's external files.
        String kmz = PathUtils.getExternalAppFilesPath() + "/kmz/points.kmz";
        String kml = docKml(kmz);
        // The pattern expects an empty id attribute on each Placemark; the names come out in row
        // order, and the quotes around 井,甲 are gone.
        Matcher placemarks = Pattern.compile("<Placemark id=\"\"><name>([^<]*)</name>").matcher(kml);
        List<String> names = new ArrayList<>();
        while (placemarks.find()) {
            names.add(placemarks.group(1));
        }
        assertEquals(List.of("井,甲", "乙", "丙"), names);
        assertTrue(kml.contains("<coordinates>116.1,39.1,0</coordinates>"));
        assertTrue(kml.contains("<coordinates>116.2,39.2,0</coordinates>"));
        // the row without a numeric longitude keeps its attributes but gets no point
        assertEquals(2, kml.split("<Point>").length - 1);
        // In the description table the 备注 cell keeps its surrounding quotes, unlike the name
        // column.
        assertTrue(kml.contains("<td>备注</td><td>\"a,b\"</td>"));

        // stored in the folder it was picked in, shown on the map, listed when the screen comes back
        List<ImportFileBean> inFolder = ImportDao.getInstance().listByParentId(folder.id);
        assertEquals(1, inFolder.size());
        ImportFileBean imported = inFolder.get(0);
        // The record keeps the CSV's file name but takes the type kmz and the path of the
        // generated KMZ.
        assertEquals("points.csv", imported.name);
        assertEquals("kmz", imported.type);
        assertEquals(kmz, imported.path);
        YGraphicsOverlay[] overlay = new YGraphicsOverlay[1];
        FilesTestKit.waitFor(() -> (overlay[0] = ArcgisMapManager.getInstance().getOverlay(kmz)) != null
                && overlay[0].geometryOverlay.getGraphics().size() == 2);
        // A result for the parse request, here a cancel, is what makes the list reload; the new
        // record then shows first.
        shadowOf(list).receiveResult(toParse.intent, Activity.RESULT_CANCELED, null);
        assertEquals(imported.id, list.adapter.getData().get(0).id);
    }

    @Test
    public void columnsAreRequiredTheCharsetRereadsAndGcj02IsShiftedToWgs84() throws Exception {
        Charset gbk = Charset.forName("GBK");
        // The file is written in GBK, so reading it as UTF-8 cannot produce the Chinese header.
        File txt = ImportFileActivityTest.deviceFile("天安门.txt", "点,经度,纬度\n门,116.397128,39.916527\n".getBytes(gbk));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxtImportParseActivity.class).putExtra("path", txt.getPath());
        TxtImportParseActivity parse = open(TxtImportParseActivity.class, intent);

        // read as UTF-8 first: the GBK header is not there
        assertFalse(parse.headers.contains("经度"));
        // The charset picker's entry is matched by its exact text, GBk; choosing it rereads the
        // file and rebuilds the headers.
        FilesTestKit.tap(binding(parse).charsetSelect);
        FilesTestKit.tapText(parse, "GBk");
        assertEquals(List.of("点", "经度", "纬度"), parse.headers);

        binding(parse).titleBar.getRightView().performClick();
        // Confirming without longitude and latitude columns raises a toast, keeps the screen open
        // and stores nothing.
        assertEquals("请选择经纬度字段", FilesTestKit.toastText());
        assertFalse(parse.isFinishing());
        assertTrue(ImportDao.getInstance().listByParentId(0L).isEmpty());

        chooseColumns(parse, "经度", "纬度", null);
        FilesTestKit.tap(binding(parse).coordSystemSelect);
        // With gcj02 chosen, the written point is the converted WGS84 position, not the one in the
        // file.
        FilesTestKit.tapText(parse, "gcj02");
        binding(parse).titleBar.getRightView().performClick();

        ImportFileBean imported = ImportDao.getInstance().listByParentId(0L).get(0);
        // Reads the first point's longitude and latitude as signed decimals.
        Matcher point = Pattern.compile("<coordinates>([-\\d.]+),([-\\d.]+),0</coordinates>").matcher(docKml(imported.path));
        assertTrue(point.find());
        // the Mars-grid offset in Beijing is about 0.006 east and 0.0014 north
        assertEquals(116.3910, Double.parseDouble(point.group(1)), 0.0005);
        assertEquals(39.9151, Double.parseDouble(point.group(2)), 0.0005);
    }
}
