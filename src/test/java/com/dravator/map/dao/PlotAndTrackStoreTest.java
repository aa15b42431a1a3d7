/*
 * Checks that plot folders (GeometryDao), imported-file folders (ImportDao) and tracks with their
 * points (TrackDao) survive a close and rebuild of the ObjectBox store, and that reads and deletes
 * keep to the signed-in user. Each test starts as user u1 on a freshly built store. setUser
 * switches the user the DAOs read. reopen closes the store, builds a new one and drops the three
 * DAO singletons, so later calls obtain DAOs afresh. Data is written, the store is reopened, and
 * only then read back, so every assertion sees what was persisted rather than objects held in
 * memory.
 */
package com.dravator.map.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravator.map.DsjApp;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.MyObjectBox;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Plot folders, imported-file folders and tracks, through the app's DAOs and store.
 */
@RunWith(RobolectricTestRunner.class)
public class PlotAndTrackStoreTest {

    @Before
    public void openStore() {
        // The user is set first and the store built second, so every test begins as u1 on a store
        // with no DAOs left from an earlier one.
        setUser("u1");
        reopen();
    }

    @After
    public void closeStore() {
        // Closing here leaves isClosed() true, which reopen checks before building the next store.
        ObjectBox.store.close();
    }

    /**
     * Makes uid the signed-in user, whose uid the DAOs read through DsjApp.instance.getUid().
     */
    private static void setUser(String uid) {
        UserBean user = new UserBean();
        user.setUid(uid);
        DsjApp.instance.getSharedViewModel().user.setValue(user);
    }

    private static void reopen() {
        // The store can be null before any build, or already closed by closeStore; only an open
        // store is closed here.
        if (ObjectBox.store != null && !ObjectBox.store.isClosed()) {
            ObjectBox.store.close();
        }
        ObjectBox.store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build();
        // The singletons are dropped together with the store, so DAOs used after a reopen come
        // from getInstance afresh and are not the ones made while the closed store was open.
        GeometryDao.instance = null;
        ImportDao.instance = null;
        TrackDao.instance = null;
    }

    /**
     * Inserts a plot with a fixed shape and area. Callers use the returned bean's id, filled in by
     * insert, as the parentId of its children, and 0 for a top-level plot.
     */
    private static GeometryBean plot(String name, boolean isDir, long parentId) {
        GeometryBean bean = new GeometryBean();
        bean.name = name;
        bean.isDir = isDir;
        bean.parentId = parentId;
        bean.shape = "polygon";
        bean.area = 1500.5;
        GeometryDao.getInstance().insert(bean);
        return bean;
    }

    @Test
    public void plotFolderWithItsChildrenIsReadBackAfterReopening() {
        GeometryBean folder = plot("folder", true, 0);
        plot("a", false, folder.id);
        plot("b", false, folder.id);
        GeometryBean other = plot("other", true, 0);
        plot("c", false, other.id);
        // A same-named folder stored as u2 must not count toward u1's folders: listDirs below
        // still finds only folder and other, 2 in all.
        setUser("u2");
        plot("folder", true, 0);
        setUser("u1");

        reopen();

        GeometryDao dao = GeometryDao.getInstance();
        assertTrue(dao.hasDirNamed("folder"));
        // hasDirNamed looks at folders only: "a" exists as a plot but not as a folder.
        assertFalse(dao.hasDirNamed("a"));
        assertEquals(2, dao.listDirs().size());
        List<GeometryBean> children = dao.listByParentId(folder.id);
        assertEquals(2, children.size());
        // The parent relation is resolved from the reopened store, and the child's area 1500.5
        // comes back exactly.
        assertEquals("folder", children.get(0).parent.getTarget().name);
        assertEquals(1500.5, children.get(0).area, 0);
        GeometryBean readFolder = dao.getById(folder.id);
        assertEquals(2, readFolder.children.size());

        // Removing the folder also removes its two children, as the checks after the reopen show,
        // while the child of the other folder stays.
        assertTrue(dao.remove(readFolder));
        reopen();
        assertNull(GeometryDao.getInstance().getById(folder.id));
        assertTrue(GeometryDao.getInstance().listByParentId(folder.id).isEmpty());
        assertEquals(1, GeometryDao.getInstance().listByParentId(other.id).size());
    }

    @Test
    public void importedFileJoinsANewFolderThroughItsParent() {
        ImportFileBean folder = new ImportFileBean();
        folder.name = "kml";
        folder.isDir = true;
        ImportFileBean file = new ImportFileBean();
        file.name = "a.kml";
        file.parent.setTarget(folder);
        // The folder has no id yet when it is set as the file's parent. The checks below show that
        // inserting the file stores the folder with it. They also show that the folder's own
        // insert afterwards adds no second copy, since only one item has parent 0.
        ImportDao.getInstance().insert(file);
        ImportDao.getInstance().insert(folder);

        reopen();

        ImportDao dao = ImportDao.getInstance();
        assertTrue(dao.hasDirNamed("kml"));
        List<ImportFileBean> children = dao.listByParentId(folder.id);
        assertEquals(1, children.size());
        assertEquals("a.kml", children.get(0).name);
        assertEquals("kml", children.get(0).parent.getTarget().name);
        // Parent id 0 lists the top-level items: just the kml folder, because the file sits under
        // it.
        assertEquals(1, dao.listByParentId(0).size());
    }

    @Test
    public void trackWithItsPointsIsReadBackAndOnlyTheUsersPointsAreCleared() {
        RouteRecord dir = new RouteRecord();
        dir.setName("tracks");
        dir.isDir = true;
        // Inserting the folder first gives it the id that the track then takes as its parentId.
        TrackDao.getInstance().insert(dir);
        RouteRecord track = new RouteRecord();
        track.setName("walk");
        track.setParentId(dir.getId());
        track.distance = 1234.5;
        TrackDao.getInstance().insert(track);
        List<TrackPoint> points = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TrackPoint point = new TrackPoint();
            // Points 0 and 1 belong to u1 and point 2 to u2, with lon 116, 117, 118 and time 1000
            // to 1002, so the clear below can be checked on both sides.
            point.uid = i < 2 ? "u1" : "u2";
            point.lon = 116 + i;
            point.lat = 39.5;
            point.time = 1000 + i;
            points.add(point);
        }
        // Points go straight into the box; the put fills in each point's id, which is used to
        // fetch them after reopening.
        TrackDao.getInstance().trackPointBox.put(points);

        reopen();

        TrackDao dao = TrackDao.getInstance();
        assertTrue(dao.hasDirNamed("tracks"));
        assertEquals(1, dao.listDirs().size());
        List<RouteRecord> tracks = dao.listByParentId(dir.getId());
        assertEquals(1, tracks.size());
        assertEquals("walk", tracks.get(0).getName());
        assertEquals(1234.5, tracks.get(0).distance, 0);
        // Point 1 was given lon 116 + 1 = 117 and time 1000 + 1 = 1001.
        assertEquals(117.0, dao.trackPointBox.get(points.get(1).id).lon, 0);
        assertEquals(1001, dao.trackPointBox.get(points.get(1).id).time);

        // Only u1's points are removed: point 0 is gone after the reopen, while point 2 of u2 is
        // still there.
        dao.clearTrackPoints();
        reopen();
        assertNull(TrackDao.getInstance().trackPointBox.get(points.get(0).id));
        assertEquals("u2", TrackDao.getInstance().trackPointBox.get(points.get(2).id).uid);
    }
}
