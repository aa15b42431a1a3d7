/*
 * Exercises the track list and track detail screens under Robolectric against the loopback
 * backend. Set-up signs a user in, opens the map so the default track folder exists, saves one
 * five-point track named 河边 into it, then opens TraceListActivity from the map's My panel. Tests
 * work the list through row menus and the one-line input popup, then check TrackDao records,
 * exported and renamed files on disk, and the detail screen's fragments. tearDown destroys the
 * list before the map, then stops the server and resets the singletons.
 */
package com.dravator.map.trace;

import com.dravator.map.EarlierSession;
import static com.dravator.map.trace.SignedInSession.row;
import static com.dravator.map.trace.SignedInSession.tapText;
import static com.dravator.map.trace.SignedInSession.topPopup;
import static com.dravator.map.trace.SignedInSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityTraceDetailBinding;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.ActivityTraceListBinding;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.ui.DataAnalysisFragment;
import com.dravator.map.trace.ui.DataFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    /**
     * Each of these is set in setUp; folder is the default folder, and track is the saved 河边
     * record whose GPX file the tests read, export or rename.
     */
    private int port;
    private RouteRecord folder;
    private RouteRecord track;
    private ActivityController<MainActivity> main;
    private ActivityController<TraceListActivity> list;

    @Before
    public void setUp() throws Exception {
        port = SignedInSession.start();
        EarlierSession.signInAsCurrent("13900139002");
        // The map opens first because the map screen creates the default folder at start, and
        // defaultTrackFolder asserts that it is the only folder.
        main = SignedInSession.openMap();
        // the default folder as the map screen makes it, and a track in it as recording saves it
        folder = SignedInSession.defaultTrackFolder();
        // saveTrack writes a five-point GPX and stores a record of 180 m over 240 s, which the
        // detail checks rely on.
        track = SignedInSession.saveTrack("河边", folder.getId());
        // Main ▸ My ▸ 我的轨迹
        ((ActivityMainBinding) main.get().binding).mapMyView.binding.traceListLayout.performClick();
        // The click only asks the app to start the list; openStarted builds the activity from that
        // intent.
        list = SignedInSession.openStarted(TraceListActivity.class);
    }

    @After
    public void tearDown() {
        // The list is destroyed before the map it was started from, and finish then stops the
        // server.
        list.pause().stop().destroy();
        main.pause().stop().destroy();
        SignedInSession.finish(port);
    }

    private ActivityTraceListBinding binding() {
        return (ActivityTraceListBinding) list.get().binding;
    }

    /** The ⋯ button of a row, then an entry of its menu. */
    private void menu(String rowName, String entry) {
        // row walks up from the name's text to the RecyclerView child, whose action button opens
        // that row's menu; tapMenu first waits a second because the menu takes one tap a second.
        row(binding().recyclerView, rowName).findViewById(R.id.action_btn).performClick();
        SignedInSession.tapMenu(topPopup(list.get()), entry);
    }

    private void input(String text) {
        SignedInSession.input(list.get(), text);
    }

    @Test
    public void aTrackIsExportedAsKmzAndGpxAndItsDetailIsReadFromTheGpx() throws Exception {
        // The list opens on folders; tapping one shows its tracks and sets the title to the
        // folder's name.
        tapText(binding().recyclerView, "默认文件夹");
        assertEquals("默认文件夹", binding().titleBar.getTitleView().getText().toString());

        menu("河边", "导出轨迹");
        tapText(topPopup(list.get()), "kmz");
        // The loading view hides when the export ends.
        waitFor("the export", () -> list.get().loadingView.getVisibility() != View.VISIBLE);
        File kmz = new File(PathUtils.getExternalStoragePath() + "/dsj/kmz/河边.kmz");
        try (ZipFile zip = new ZipFile(kmz)) {
            String kml = new String(zip.getInputStream(zip.getEntry("doc.kml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(kml.contains("<LineString>"));
            // The second point has latitude 39.9 + 1 × 0.0003 = 39.9003 and longitude 116.4 + 1 ×
            // 0.0004 = 116.4004, written longitude first as KML orders coordinates.
            assertTrue(kml.contains("116.4004,39.9003"));
        }
        menu("河边", "导出轨迹");
        tapText(topPopup(list.get()), "gpx");
        waitFor("the export", () -> list.get().loadingView.getVisibility() != View.VISIBLE);
        File gpx = new File(PathUtils.getExternalStoragePath() + "/dsj/gpx/" + new File(track.getRouteGpxPath()).getName());
        // The GPX export keeps the track file's name and is compared by length with the original.
        assertEquals(new File(track.getRouteGpxPath()).length(), gpx.length());

        tapText(binding().recyclerView, "河边");
        ActivityController<TraceDetailActivity> detail = SignedInSession.openStarted(TraceDetailActivity.class);
        // The detail reads the GPX off the main thread; two fragments mean both tabs were built.
        waitFor("the GPX read", () -> detail.get().fragments.size() == 2);
        assertEquals(5, detail.get().trackPoints.size());
        assertNotNull(detail.get().routeGraphic);
        DataFragment data = (DataFragment) detail.get().fragments.get(0);
        assertEquals("0.18km", data.binding.distanceTv.getText().toString());
        // 180 m over 240 s is 0.75 m/s, and times 3.6 that is 2.70 km/h.
        assertEquals("2.70km/h", data.binding.speedTv.getText().toString());
        assertEquals("北京市东城区东单", data.binding.endAddressTv.getText().toString());
        // the analysis tab plots the GPX points (simplified for the chart), first to last
        DataAnalysisFragment analysis = (DataAnalysisFragment) detail.get().fragments.get(1);
        // Elevations run 40 + i, so the first point is at 40 and the fifth at 44, whichever points
        // the simplification drops.
        assertEquals(40, analysis.trackPoints.get(0).ele, 0.01);
        assertEquals(44, analysis.trackPoints.get(analysis.trackPoints.size() - 1).ele, 0.01);
        ((ActivityTraceDetailBinding) detail.get().binding).backBtn.performClick();
        assertTrue(detail.get().isFinishing());
        detail.pause().stop().destroy();
    }

    @Test
    public void aTracksDetailCountsThePartSecondsInItsSpeed() {
        // 180 m in 240.6 s
        track.setDuration(240_600);
        // Writes the record again with the changed duration before the list shows it.
        TrackDao.getInstance().insert(track);
        tapText(binding().recyclerView, "默认文件夹");
        tapText(binding().recyclerView, "河边");
        ActivityController<TraceDetailActivity> detail = SignedInSession.openStarted(TraceDetailActivity.class);
        waitFor("the GPX read", () -> detail.get().fragments.size() == 2);
        DataFragment data = (DataFragment) detail.get().fragments.get(0);
        assertEquals("2.69km/h", data.binding.speedTv.getText().toString());
        detail.pause().stop().destroy();
    }

    @Test
    public void renamingATrackToTheNameOfAnotherGpxKeepsItsOwnFile() throws Exception {
        // a GPX file of that name already lies beside the track's own
        tapText(binding().recyclerView, "默认文件夹");
        File own = new File(track.getRouteGpxPath());
        File other = new File(own.getParent(), "湖边.gpx");
        byte[] otherContent = "<gpx/>".getBytes(StandardCharsets.UTF_8);
        // This file takes the name that the rename would give the track's GPX file.
        Files.write(other.toPath(), otherContent);
        menu("河边", "修改名称");
        input("湖边");
        RouteRecord renamed = TrackDao.getInstance().routeRecordBox.get(track.getId());
        assertEquals("湖边", renamed.getName());
        // The track takes the new name but keeps its old GPX path, and the other file's bytes stay
        // as written.
        assertEquals(own.getPath(), renamed.getRouteGpxPath());
        assertTrue(own.exists());
        assertArrayEquals(otherContent, Files.readAllBytes(other.toPath()));
    }

    @Test
    public void foldersAreNamedOnceRenamingMovesTheGpxAndDeletingTakesTheTracks() {
        // new folder; an empty or taken name is refused
        binding().titleBar.getRightView().performClick();
        // An empty name is refused, so only the default folder exists.
        input("");
        assertEquals(1, TrackDao.getInstance().listDirs().size());
        input("山里");
        assertEquals(2, TrackDao.getInstance().listDirs().size());
        binding().titleBar.getRightView().performClick();
        input("山里");
        // A name already taken is refused with this toast and the input popup stays open, so it is
        // cancelled next.
        assertEquals("文件夹已经存在", SignedInSession.lastToast());
        assertEquals(2, TrackDao.getInstance().listDirs().size());
        topPopup(list.get()).findViewById(R.id.tv_cancel).performClick();

        // the default folder can be neither renamed nor deleted
        row(binding().recyclerView, "默认文件夹").findViewById(R.id.action_btn).performClick();
        // The default folder's menu has no delete entry; the test then closes it.
        assertNull(SignedInSession.findText(topPopup(list.get()), "删除文件夹"));
        topPopup(list.get()).dismiss();

        // renaming a track renames its GPX file with it
        tapText(binding().recyclerView, "默认文件夹");
        File old = new File(track.getRouteGpxPath());
        menu("河边", "修改名称");
        input("湖边");
        RouteRecord renamed = TrackDao.getInstance().routeRecordBox.get(track.getId());
        assertEquals("湖边", renamed.getName());
        // With no clash, the GPX file follows the new name within the same directory.
        assertEquals(new File(old.getParent(), "湖边.gpx").getPath(), renamed.getRouteGpxPath());
        assertFalse(old.exists());
        assertTrue(new File(renamed.getRouteGpxPath()).exists());
        TextView name = row(binding().recyclerView, "湖边").findViewById(R.id.name);
        assertEquals("湖边", name.getText().toString());

        // moved into the new folder, then the folder deleted with it
        menu("湖边", "移动至");
        tapText(topPopup(list.get()), "山里");
        // Back leaves the folder for the folder list, where 山里 now holds the track.
        list.get().onBackPressed();
        menu("山里", "删除文件夹");
        tapText(topPopup(list.get()), list.get().getString(android.R.string.ok));
        assertEquals(1, TrackDao.getInstance().listDirs().size());
        // Deleting the folder also removes the track it held.
        assertNull(TrackDao.getInstance().routeRecordBox.get(track.getId()));
        assertNull(SignedInSession.findText(binding().recyclerView, "山里"));
    }
}
