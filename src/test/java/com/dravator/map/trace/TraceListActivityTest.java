package com.dravator.map.trace;

import static com.dravator.map.trace.SignedInSession.row;
import static com.dravator.map.trace.SignedInSession.tapText;
import static com.dravator.map.trace.SignedInSession.topPopup;
import static com.dravator.map.trace.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.R;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityTraceDetailBinding;
import com.dravator.map.databinding.ActivityTraceListBinding;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.ui.DataAnalysisFragment;
import com.dravator.map.trace.ui.DataFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

/**
 * Job T2, the track list (TraceListActivity) and a track's detail (TraceDetailActivity): folders, export as KMZ or GPX,
 * the detail's tabs read from the GPX file.
 */
@RunWith(RobolectricTestRunner.class)
public class TraceListActivityTest {

    private int port;
    private RouteRecord folder;
    private RouteRecord track;
    private ActivityController<TraceListActivity> list;

    @Before
    public void setUp() throws Exception {
        port = SignedInSession.start();
        SignedInSession.signIn("13900139002");
        // the default folder as the map screen makes it, and a track in it as recording saves it
        folder = new RouteRecord();
        folder.setDir(true);
        folder.setName("默认文件夹");
        folder.setCreateTime(System.currentTimeMillis());
        folder.setId(TrackDao.getInstance().insert(folder));
        track = savedTrack("河边", folder.getId());
        list = Robolectric.buildActivity(TraceListActivity.class).setup();
    }

    @After
    public void tearDown() {
        list.pause().stop().destroy();
        SignedInSession.finish(port);
    }

    /** A track of five points zigzagging north, about 45 m a step, one minute apart. */
    private static RouteRecord savedTrack(String name, long parentId) throws Exception {
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gpx version=\"1.1\" creator=\"test\" xmlns=\"http://www.topografix.com/GPX/1/1\"><trk><name>" + name + "</name><trkseg>");
        for (int i = 0; i < 5; i++) {
            gpx.append("<trkpt lat=\"").append(39.9 + i * 0.0003).append("\" lon=\"").append(116.4 + (i % 2) * 0.0004)
                    .append("\"><ele>").append(40 + i).append("</ele><time>2024-05-01T08:0").append(i).append(":00Z</time></trkpt>");
        }
        gpx.append("</trkseg></trk></gpx>");
        File file = new File(PathUtils.getExternalAppFilesPath() + "/gpx/" + name + "_1714550400000.gpx");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), gpx.toString().getBytes(StandardCharsets.UTF_8));
        RouteRecord record = new RouteRecord();
        record.setName(name);
        record.setParentId(parentId);
        record.setRouteGpxPath(file.getPath());
        record.setDistance(180);
        record.setDuration(240_000);
        record.setStartAddress("北京市东城区");
        record.setEndAddress("北京市东城区东单");
        record.setCreateTime(System.currentTimeMillis());
        record.setStyle("{\"color\":\"#FF0000\",\"width\":3}");
        record.setId(TrackDao.getInstance().insert(record));
        return record;
    }

    private ActivityTraceListBinding binding() {
        return (ActivityTraceListBinding) list.get().binding;
    }

    /** The ⋯ button of a row, then an entry of its menu (the menu takes one tap a second, by the wall clock). */
    private void menu(String rowName, String entry) {
        SignedInSession.idle(1000);
        row(binding().recyclerView, rowName).findViewById(R.id.action_btn).performClick();
        tapText(topPopup(list.get()), entry);
    }

    /** Types into the input popup and confirms. */
    private void input(String text) {
        SignedInSession.settle();
        ((EditText) topPopup(list.get()).findViewById(R.id.edit_input)).setText(text);
        topPopup(list.get()).findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void aTrackIsExportedAsKmzAndGpxAndItsDetailIsReadFromTheGpx() throws Exception {
        tapText(binding().recyclerView, "默认文件夹");
        assertEquals("默认文件夹", binding().titleBar.getTitleView().getText().toString());

        menu("河边", "导出轨迹");
        tapText(topPopup(list.get()), "kmz");
        waitFor("the export", () -> list.get().loadingView.getVisibility() != View.VISIBLE);
        File kmz = new File(PathUtils.getExternalStoragePath() + "/dsj/kmz/河边.kmz");
        try (ZipFile zip = new ZipFile(kmz)) {
            String kml = new String(zip.getInputStream(zip.getEntry("doc.kml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(kml.contains("<LineString>"));
            assertTrue(kml.contains("116.4004,39.9003"));
        }
        menu("河边", "导出轨迹");
        tapText(topPopup(list.get()), "gpx");
        waitFor("the export", () -> list.get().loadingView.getVisibility() != View.VISIBLE);
        File gpx = new File(PathUtils.getExternalStoragePath() + "/dsj/gpx/" + new File(track.getRouteGpxPath()).getName());
        assertEquals(new File(track.getRouteGpxPath()).length(), gpx.length());

        tapText(binding().recyclerView, "河边");
        ActivityController<TraceDetailActivity> detail = SignedInSession.openStarted(TraceDetailActivity.class);
        waitFor("the GPX read", () -> detail.get().fragments.size() == 2);
        assertEquals(5, detail.get().trackPoints.size());
        assertNotNull(detail.get().routeGraphic);
        DataFragment data = (DataFragment) detail.get().fragments.get(0);
        assertEquals("0.18km", data.binding.distanceTv.getText().toString());
        assertEquals("2.70km/h", data.binding.speedTv.getText().toString());
        assertEquals("北京市东城区东单", data.binding.endAddressTv.getText().toString());
        // the analysis tab plots the GPX points (simplified for the chart), first to last
        DataAnalysisFragment analysis = (DataAnalysisFragment) detail.get().fragments.get(1);
        assertEquals(40, analysis.trackPoints.get(0).ele, 0.01);
        assertEquals(44, analysis.trackPoints.get(analysis.trackPoints.size() - 1).ele, 0.01);
        ((ActivityTraceDetailBinding) detail.get().binding).backBtn.performClick();
        assertTrue(detail.get().isFinishing());
        detail.pause().stop().destroy();
    }

    @Test
    public void foldersAreNamedOnceRenamingMovesTheGpxAndDeletingTakesTheTracks() {
        // new folder; an empty or taken name is refused
        binding().titleBar.getRightView().performClick();
        input("");
        assertEquals(1, TrackDao.getInstance().listDirs().size());
        input("山里");
        assertEquals(2, TrackDao.getInstance().listDirs().size());
        binding().titleBar.getRightView().performClick();
        input("山里");
        assertEquals("文件夹已经存在", SignedInSession.lastToast());
        assertEquals(2, TrackDao.getInstance().listDirs().size());
        topPopup(list.get()).findViewById(R.id.tv_cancel).performClick();

        // the default folder can be neither renamed nor deleted
        row(binding().recyclerView, "默认文件夹").findViewById(R.id.action_btn).performClick();
        assertNull(SignedInSession.findText(topPopup(list.get()), "删除文件夹"));
        topPopup(list.get()).dismiss();

        // renaming a track renames its GPX file with it
        tapText(binding().recyclerView, "默认文件夹");
        File old = new File(track.getRouteGpxPath());
        menu("河边", "修改名称");
        input("湖边");
        RouteRecord renamed = TrackDao.getInstance().routeRecordBox.get(track.getId());
        assertEquals("湖边", renamed.getName());
        assertEquals(new File(old.getParent(), "湖边.gpx").getPath(), renamed.getRouteGpxPath());
        assertFalse(old.exists());
        assertTrue(new File(renamed.getRouteGpxPath()).exists());
        TextView name = row(binding().recyclerView, "湖边").findViewById(R.id.name);
        assertEquals("湖边", name.getText().toString());

        // moved into the new folder, then the folder deleted with it
        menu("湖边", "移动至");
        tapText(topPopup(list.get()), "山里");
        list.get().onBackPressed();
        menu("山里", "删除文件夹");
        tapText(topPopup(list.get()), list.get().getString(android.R.string.ok));
        assertEquals(1, TrackDao.getInstance().listDirs().size());
        assertNull(TrackDao.getInstance().routeRecordBox.get(track.getId()));
        assertNull(SignedInSession.findText(binding().recyclerView, "山里"));
    }
}
