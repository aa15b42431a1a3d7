/*
 * Robolectric tests for backing tracks up to the cloud, run against the backend that
 * SignedInSession.start brings up. setUp signs a user in, opens the map, saves a local track into
 * the default folder and opens the track list from the map's My view. Each test then opens the
 * remote folder screen through openRemoteDirs and drives popups by their visible text. The first
 * test covers upload, listing, download and delete of a track. The second covers creating,
 * renaming and deleting a remote folder. tearDown destroys both screens before
 * SignedInSession.finish gets the port back.
 */
package com.dravator.map.trace;

import com.dravator.map.EarlierSession;
import static com.dravator.map.trace.SignedInSession.input;
import static com.dravator.map.trace.SignedInSession.lastToast;
import static com.dravator.map.trace.SignedInSession.row;
import static com.dravator.map.trace.SignedInSession.tapMenu;
import static com.dravator.map.trace.SignedInSession.tapText;
import static com.dravator.map.trace.SignedInSession.topPopup;
import static com.dravator.map.trace.SignedInSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.ActivityTraceListBinding;
import com.dravator.map.databinding.ActivityTraceRemoteDirBinding;
import com.dravator.map.databinding.ActivityTraceRemoteListBinding;
import com.dravator.map.trace.api.GetTraceDirsApi;
import com.dravator.map.trace.bean.RouteRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Job T3, backing tracks up to the cloud: remote folders (TraceRemoteDirActivity), a track's GPX uploaded into one from
 * the track list, listed (TraceRemoteListActivity), downloaded back into a local folder and deleted, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TraceRemoteTest {

    /**
     * Port returned by SignedInSession.start; tearDown hands it to SignedInSession.finish.
     */
    private int port;
    /**
     * Local default track folder: it holds the saved track and is the download target, so its
     * track count goes from one to two.
     */
    private RouteRecord folder;
    /**
     * The local track whose GPX bytes the downloaded copy must match.
     */
    private RouteRecord track;
    private ActivityController<MainActivity> main;
    private ActivityController<TraceListActivity> list;

    @Before
    public void setUp() throws Exception {
        // The session must be running before signInAsCurrent and openMap, which both rely on it.
        port = SignedInSession.start();
        EarlierSession.signInAsCurrent("13900139003");
        main = SignedInSession.openMap();
        folder = SignedInSession.defaultTrackFolder();
        // The track is saved before the list opens, so the list's default folder already shows the
        // 河边 row.
        track = SignedInSession.saveTrack("河边", folder.getId());
        // Main ▸ My ▸ 我的轨迹
        ((ActivityMainBinding) main.get().binding).mapMyView.binding.traceListLayout.performClick();
        // The click starts TraceListActivity; openStarted returns its controller, which tearDown
        // later destroys.
        list = SignedInSession.openStarted(TraceListActivity.class);
    }

    @After
    public void tearDown() {
        // Destroyed in reverse order of opening: the list first, then the map underneath it.
        list.pause().stop().destroy();
        main.pause().stop().destroy();
        // Finished only after both screens are destroyed, so no screen is still alive when the
        // session ends.
        SignedInSession.finish(port);
    }

    /** The list's cloud button opens the remote folders, loaded from the server. */
    private ActivityController<TraceRemoteDirActivity> openRemoteDirs() {
        ((ActivityTraceListBinding) list.get().binding).remoteBtn.performClick();
        // The cloud button starts this screen, and openStarted returns its controller.
        ActivityController<TraceRemoteDirActivity> dirs = SignedInSession.openStarted(TraceRemoteDirActivity.class);
        // The folders come from a server request; a hidden loadingView means the reply has been
        // shown.
        waitFor("the remote folders", () -> dirs.get().loadingView.getVisibility() != View.VISIBLE);
        return dirs;
    }

    private static ActivityTraceRemoteDirBinding binding(TraceRemoteDirActivity dirs) {
        // Each activity exposes a generic binding field; the cast gives access to titleBar and
        // recyclerView.
        return (ActivityTraceRemoteDirBinding) dirs.binding;
    }

    /** A new remote folder, named through the title bar's button. */
    private static void createFolder(TraceRemoteDirActivity dirs, String name) {
        // The title bar's right view opens the name popup; input then enters the name.
        binding(dirs).titleBar.getRightView().performClick();
        input(dirs, name);
    }

    @Test
    public void aTrackIsUploadedToACloudFolderAndDownloadedBackIntoALocalOne() throws Exception {
        // A fresh server has no folder yet; the upload below needs one to choose from.
        ActivityController<TraceRemoteDirActivity> dirs = openRemoteDirs();
        createFolder(dirs.get(), "野外");
        // Creation is a server round trip, so the test polls the list until the new name shows up.
        waitFor("the folder created", () -> SignedInSession.findText(binding(dirs.get()).recyclerView, "野外") != null);
        // The folder screen is closed so the track list is back on top for the upload.
        dirs.pause().stop().destroy();

        // ⋯ 云端备份 on the track, then the cloud folder
        tapText(((ActivityTraceListBinding) list.get().binding).recyclerView, "默认文件夹");
        // Each row's action_btn opens the popup menu with that track's actions.
        row(((ActivityTraceListBinding) list.get().binding).recyclerView, "河边").findViewById(R.id.action_btn).performClick();
        tapMenu(topPopup(list.get()), "云端备份");
        // The cloud folder popup loads its entries from the server, so the test waits until the
        // popup exists and lists 野外.
        waitFor("the cloud folders", () -> topPopup(list.get()) != null && SignedInSession.findText(topPopup(list.get()), "野外") != null);
        tapText(topPopup(list.get()), "野外");
        // Tapping the folder starts the upload; the list's loadingView hides once the server has
        // replied.
        waitFor("the upload", () -> list.get().loadingView.getVisibility() != View.VISIBLE);
        assertEquals("上传成功", lastToast());

        // the cloud folder lists the track
        ActivityController<TraceRemoteDirActivity> dirs2 = openRemoteDirs();
        tapText(binding(dirs2.get()).recyclerView, "野外");
        // Tapping a folder starts the remote track list for it.
        ActivityController<TraceRemoteListActivity> remote = SignedInSession.openStarted(TraceRemoteListActivity.class);
        waitFor("the cloud tracks", () -> remote.get().loadingView.getVisibility() != View.VISIBLE);
        ActivityTraceRemoteListBinding remoteBinding = (ActivityTraceRemoteListBinding) remote.get().binding;
        // The remote list is titled with the folder it was opened from.
        assertEquals("野外", remoteBinding.titleBar.getTitleView().getText().toString());
        // Exactly one entry: the track uploaded above.
        assertEquals(1, remote.get().adapter.getData().size());

        // downloaded into the default folder: a second local track with the same GPX
        row(remoteBinding.recyclerView, "河边").findViewById(R.id.action_btn).performClick();
        // Menu item 0 on a remote track is the download, which then asks for a local folder.
        tapMenu(topPopup(remote.get()), 0);
        tapText(topPopup(remote.get()), "默认文件夹");
        // The download finishes off the main thread, so the test polls the DAO until the default
        // folder holds the original and the copy.
        waitFor("the download", () -> TrackDao.getInstance().listByParentId(folder.getId()).size() == 2);
        // Index 1 is taken as the copy, after the original saved in setUp.
        RouteRecord copy = TrackDao.getInstance().listByParentId(folder.getId()).get(1);
        assertEquals("河边", copy.getName());
        // Distance is compared with a tolerance of 0.01 because it is a floating-point value.
        assertEquals(180, copy.getDistance(), 0.01);
        // The copy gets its own GPX path, but its bytes must equal the original file's.
        assertArrayEquals(Files.readAllBytes(new File(track.getRouteGpxPath()).toPath()), Files.readAllBytes(new File(copy.getRouteGpxPath()).toPath()));

        // deleted from the cloud after the user agrees
        row(remoteBinding.recyclerView, "河边").findViewById(R.id.action_btn).performClick();
        // Menu item 1 is the delete, which first asks for confirmation.
        tapMenu(topPopup(remote.get()), 1);
        tapText(topPopup(remote.get()), remote.get().getString(android.R.string.ok));
        // The row leaves the adapter only once the server has accepted the delete.
        waitFor("the cloud track deleted", () -> remote.get().adapter.getData().isEmpty());
        remote.pause().stop().destroy();
        ActivityController<TraceRemoteDirActivity> dirs3 = openRemoteDirs();
        // A freshly loaded folder list must show "0" in the 野外 row's date view once its only track
        // is gone.
        assertEquals("0", ((android.widget.TextView) row(binding(dirs3.get()).recyclerView, "野外").findViewById(R.id.date)).getText().toString());
        dirs3.pause().stop().destroy();
        // dirs2 has stayed open under the remote list since it was opened, so it is destroyed
        // last.
        dirs2.pause().stop().destroy();
    }

    @Test
    public void remoteFoldersAreNamedOnceRenamedAndDeletedOnTheServer() {
        ActivityController<TraceRemoteDirActivity> dirs = openRemoteDirs();
        createFolder(dirs.get(), "甲");
        // The first folder on an empty server makes the adapter size exactly 1.
        waitFor("the folder created", () -> dirs.get().adapter.getData().size() == 1);
        // a name already listed is refused before any request
        createFolder(dirs.get(), "甲");
        // The second 甲 is refused with this toast and is not added to the list.
        assertEquals("文件名已经存在，不能重复添加", lastToast());
        // The refused name leaves its popup open, so it is cancelled before the next tap.
        topPopup(dirs.get()).findViewById(R.id.tv_cancel).performClick();

        row(binding(dirs.get()).recyclerView, "甲").findViewById(R.id.action_btn).performClick();
        tapMenu(topPopup(dirs.get()), "修改名称");
        input(dirs.get(), "乙");
        // The rename is a server round trip; the list shows 乙 once it succeeds.
        waitFor("the rename", () -> SignedInSession.findText(binding(dirs.get()).recyclerView, "乙") != null);

        row(binding(dirs.get()).recyclerView, "乙").findViewById(R.id.action_btn).performClick();
        tapMenu(topPopup(dirs.get()), "删除");
        tapText(topPopup(dirs.get()), dirs.get().getString(android.R.string.ok));
        // The row leaves the adapter only after the server confirms the delete.
        waitFor("the delete", () -> dirs.get().adapter.getData().isEmpty());
        // The screen is closed so the next one must reload the folders from the server.
        dirs.pause().stop().destroy();

        // the server agrees: a fresh screen lists nothing
        ActivityController<TraceRemoteDirActivity> again = openRemoteDirs();
        // Loaded anew by openRemoteDirs, so an empty list shows the server kept neither name.
        List<GetTraceDirsApi.TraceDir> shown = again.get().adapter.getData();
        assertTrue(shown.isEmpty());
        assertNull(SignedInSession.findText(binding(again.get()).recyclerView, "乙"));
        again.pause().stop().destroy();
    }
}
