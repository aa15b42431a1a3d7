/*
 * Robolectric tests for cloud backup of plots: a signed-in user's local folder with a point and a
 * line is uploaded into a remote folder, then listed, downloaded back and deleted. Remote folders
 * are created, renamed and deleted in DrawRemoteDirActivity. Each server call finishes
 * asynchronously, so the tests poll with waitFor on adapters, toasts and popups. setUp and
 * tearDown open and close the map and the local plot list around every test, and openRemoteDirs
 * reloads the folders from the server each time it starts the screen.
 */
package com.dravator.map.page;

import com.dravator.map.EarlierSession;
import static com.dravator.map.page.DrawListActivityTest.plot;
import static com.dravator.map.trace.SignedInSession.input;
import static com.dravator.map.trace.SignedInSession.lastToast;
import static com.dravator.map.trace.SignedInSession.row;
import static com.dravator.map.trace.SignedInSession.tapMenu;
import static com.dravator.map.trace.SignedInSession.tapText;
import static com.dravator.map.trace.SignedInSession.topPopup;
import static com.dravator.map.trace.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.databinding.ActivityDrawListBinding;
import com.dravator.map.databinding.ActivityDrawRemoteBinding;
import com.dravator.map.databinding.ActivityDrawRemoteListBinding;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.trace.SignedInSession;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Job T5, backing plots up to the cloud: remote plot folders (DrawRemoteDirActivity), a local folder's plots uploaded
 * into one, listed (DrawRemoteListActivity), downloaded into a local folder and deleted, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawRemoteTest {

    /**
     * Port from SignedInSession.start, returned to finish in tearDown.
     */
    private int port;
    private ActivityController<MainActivity> main;
    private ActivityController<DrawListActivity> list;
    /**
     * The default local folder, upload source and download target.
     */
    private GeometryBean folder;

    @Before
    public void setUp() throws Exception {
        port = SignedInSession.start();
        EarlierSession.signInAsCurrent("13900139005");
        main = SignedInSession.openMap();
        // The first listed folder is the default one the map screen made.
        folder = GeometryDao.getInstance().listDirs().get(0);
        // Two plots, a point and a line, are made with DrawListActivityTest.plot, so two plots are
        // uploaded.
        plot("井", new Point(116.4, 39.9, SpatialReferences.getWgs84()), folder.id);
        PointCollection line = new PointCollection(SpatialReferences.getWgs84());
        line.add(new Point(116.40, 39.90));
        line.add(new Point(116.41, 39.90));
        plot("路", new Polyline(line), folder.id);
        ((ActivityMainBinding) main.get().binding).mapMyView.binding.drawListLayout.performClick();
        list = SignedInSession.openStarted(DrawListActivity.class);
    }

    @After
    public void tearDown() {
        list.pause().stop().destroy();
        main.pause().stop().destroy();
        SignedInSession.finish(port);
    }

    /** The plot list's cloud button opens the remote folders, loaded from the server. */
    private ActivityController<DrawRemoteDirActivity> openRemoteDirs() {
        ((ActivityDrawListBinding) list.get().binding).primaryBtn.performClick();
        ActivityController<DrawRemoteDirActivity> dirs = SignedInSession.openStarted(DrawRemoteDirActivity.class);
        // The folders are loaded once the loading view is no longer visible.
        waitFor("the remote folders", () -> dirs.get().loadingView.getVisibility() != View.VISIBLE);
        return dirs;
    }

    private static ActivityDrawRemoteBinding binding(DrawRemoteDirActivity dirs) {
        return (ActivityDrawRemoteBinding) dirs.binding;
    }

    private static void createFolder(DrawRemoteDirActivity dirs, String name) {
        // The title's right button asks for a name; input types it and confirms.
        binding(dirs).titleBar.getRightView().performClick();
        input(dirs, name);
    }

    @Test
    public void aFoldersPlotsAreUploadedListedDownloadedAndDeleted() {
        ActivityController<DrawRemoteDirActivity> dirs = openRemoteDirs();
        createFolder(dirs.get(), "野外");
        // This user has no remote folders before, so one row means the new folder was made.
        waitFor("the folder created", () -> dirs.get().adapter.getData().size() == 1);
        dirs.pause().stop().destroy();

        // the default folder's ⋯ 云端备份, then the cloud folder
        ActivityDrawListBinding local = (ActivityDrawListBinding) list.get().binding;
        row(local.recyclerView, "默认文件夹").findViewById(R.id.action_btn).performClick();
        // The backup menu item lists the cloud folders in a popup; they arrive asynchronously,
        // hence the wait for "野外".
        tapMenu(topPopup(list.get()), "云端备份");
        waitFor("the cloud folders", () -> topPopup(list.get()) != null && SignedInSession.findText(topPopup(list.get()), "野外") != null);
        tapText(topPopup(list.get()), "野外");
        // The upload counts as done when the "上传成功" toast appears.
        waitFor("the upload", () -> "上传成功".equals(lastToast()));

        // listed in the cloud folder
        ActivityController<DrawRemoteDirActivity> dirs2 = openRemoteDirs();
        // The folder's row shows "2" in its date view, matching the two plots uploaded.
        assertEquals("2", ((android.widget.TextView) row(binding(dirs2.get()).recyclerView, "野外").findViewById(R.id.date)).getText().toString());
        tapText(binding(dirs2.get()).recyclerView, "野外");
        ActivityController<DrawRemoteListActivity> remote = SignedInSession.openStarted(DrawRemoteListActivity.class);
        // The cloud list loads asynchronously; both plots must be present before batch mode
        // starts.
        waitFor("the cloud plots", () -> remote.get().adapter.getData().size() == 2);
        ActivityDrawRemoteListBinding r = (ActivityDrawRemoteListBinding) remote.get().binding;

        // batch: an empty choice is refused; the line downloaded into the default folder
        r.titleBar.getRightView().performClick();
        // The right button shows the batch buttons.
        assertEquals(View.VISIBLE, r.batchBtnLayout.getVisibility());
        r.batchExportBtn.performClick();
        assertEquals("请先选择标绘", lastToast());
        tapText(r.recyclerView, "路");
        r.batchExportBtn.performClick();
        // Choosing the local folder downloads the chosen line into it.
        tapText(topPopup(remote.get()), "默认文件夹");
        List<GeometryBean> plots = GeometryDao.getInstance().listByParentId(folder.id);
        assertEquals(3, plots.size());
        // The copy comes after the two existing plots, at index 2.
        GeometryBean copy = plots.get(2);
        assertEquals("路", copy.name);
        assertEquals("POLYLINE", copy.shape.toUpperCase());
        // 0.01° of longitude at 39.9° latitude is about 1113 m × cos 39.9° ≈ 853 m, so a length
        // over 800 shows it was recomputed from the geometry.
        assertTrue(copy.length > 800);

        // the point deleted from the cloud after the user agrees
        r.titleBar.getRightView().performClick();
        row(r.recyclerView, "井").findViewById(R.id.action_btn).performClick();
        tapMenu(topPopup(remote.get()), "删除");
        // The delete is confirmed with the platform OK string before it is sent.
        tapText(topPopup(remote.get()), remote.get().getString(android.R.string.ok));
        // Deleted on the server, the point leaves one plot in the cloud list.
        waitFor("the cloud plot deleted", () -> remote.get().adapter.getData().size() == 1);
        remote.pause().stop().destroy();
        dirs2.pause().stop().destroy();
    }

    @Test
    public void remoteFoldersAreNamedOnceRenamedAndDeletedOnTheServer() {
        ActivityController<DrawRemoteDirActivity> dirs = openRemoteDirs();
        createFolder(dirs.get(), "甲");
        waitFor("the folder created", () -> dirs.get().adapter.getData().size() == 1);
        // A name already taken is refused with a toast, and the input popup must be cancelled.
        createFolder(dirs.get(), "甲");
        assertEquals("文件名已经存在，不能重复添加", lastToast());
        topPopup(dirs.get()).findViewById(R.id.tv_cancel).performClick();

        row(binding(dirs.get()).recyclerView, "甲").findViewById(R.id.action_btn).performClick();
        tapMenu(topPopup(dirs.get()), "修改名称");
        input(dirs.get(), "乙");
        // The rename is done when "乙" shows in the list.
        waitFor("the rename", () -> SignedInSession.findText(binding(dirs.get()).recyclerView, "乙") != null);

        row(binding(dirs.get()).recyclerView, "乙").findViewById(R.id.action_btn).performClick();
        tapMenu(topPopup(dirs.get()), "删除");
        // Delete from the row menu is awaited until the adapter is empty.
        waitFor("the delete", () -> dirs.get().adapter.getData().isEmpty());
        dirs.pause().stop().destroy();

        // Reopening reloads from the server, so an empty list proves the folder was deleted there.
        ActivityController<DrawRemoteDirActivity> again = openRemoteDirs();
        assertTrue(again.get().adapter.getData().isEmpty());
        assertNull(SignedInSession.findText(binding(again.get()).recyclerView, "乙"));
        again.pause().stop().destroy();
    }
}
