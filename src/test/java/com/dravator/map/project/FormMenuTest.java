/*
 * Drives the project list's form row menu under Robolectric against the backend that ProjectJobs
 * starts on loopback, and checks what each entry leaves in the ObjectBox store and on the server.
 * setUp builds two projects and a form with two point records in the first project. It then opens
 * the map, waits until the form has a remote id and syncs its records, so each test begins with a
 * form the server already holds. Each test reaches the menu through openFormMenu, taps entries by
 * their shown text through ProjectJobs, and polls the store with waitFor until the background push
 * has finished.
 */
package com.dravator.map.project;

import static com.dravator.map.project.ProjectJobs.call;
import static com.dravator.map.project.ProjectJobs.click;
import static com.dravator.map.project.ProjectJobs.confirm;
import static com.dravator.map.project.ProjectJobs.row;
import static com.dravator.map.project.ProjectJobs.tap;
import static com.dravator.map.project.ProjectJobs.toast;
import static com.dravator.map.project.ProjectJobs.topPopup;
import static com.dravator.map.FilesTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.PullRecordApi;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormBean_;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.hjq.http.model.ResponseClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Job P7: a form's row menu (ProjectList ▸ form ⋯): annotations hidden, the form copied with its records into another
 * project, the form deleted, and its synced records taken off the server (kept here as unsynced).
 */
@RunWith(RobolectricTestRunner.class)
public class FormMenuTest {

    /**
     * The map screen stays open for the whole test, because the project list is opened from its My
     * panel; tearDown destroys it after the list.
     */
    private ActivityController<MainActivity> map;
    private ActivityController<ProjectListActivity> list;
    /**
     * Only the seeded form's id is read later; each check reloads the stored form through FormDao
     * instead of reading this instance's fields.
     */
    private FormBean wells;

    @Before
    public void setUp() throws Exception {
        // Must run before sign-in, since it clears preferences, starts the backend and points the
        // app's base URL at it.
        ProjectJobs.setUp();
        ProjectJobs.signIn("13911110008");
        // The unique ids 141 to 145 are all distinct; 142 belongs to the form, and the copy must
        // differ from it while the delete test waits for it to vanish.
        ProjectBean survey = ProjectJobs.project("Survey", 141, 0);
        wells = ProjectJobs.form(survey, "Wells", 142);
        ProjectJobs.record(wells, "W1", 143, 114.1);
        ProjectJobs.record(wells, "W2", 144, 114.2);
        ProjectJobs.project("Target", 145, 0);
        map = ProjectJobs.openMap();
        // The map's first sync pushes the form, and the record sync below needs the remote id that
        // push stores.
        waitFor(() -> FormDao.getInstance().box.get(wells.getId()).getRemoteId() > 0);
        // The form is read again from the box so syncRecords gets the stored remote id;
        // syncRecords returns once the form's refresh-time preference is above zero.
        ProjectJobs.syncRecords(FormDao.getInstance().box.get(wells.getId()));
        list = ProjectJobs.openFromMyPanel(map, ((ActivityMainBinding) map.get().binding).mapMyView.binding.projectListLayout,
                ProjectListActivity.class);
    }

    @After
    public void tearDown() {
        // Screens are destroyed before ProjectJobs.tearDown closes the ObjectBox store they read
        // from.
        list.pause().stop().destroy();
        map.pause().stop().destroy();
        ProjectJobs.tearDown();
    }

    /** Taps the ⋯ of the form row showing name (its project row opened first when it is closed). */
    private void openFormMenu(String project, String name) {
        // The adapter holds project and form beans in one flat list; when no form row bears the
        // name, the project row is clicked to open it.
        List<?> rows = list.get().adapter.getData();
        if (rows.stream().noneMatch(n -> n instanceof FormBean && name.equals(((FormBean) n).getName()))) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) instanceof ProjectBean && project.equals(((ProjectBean) rows.get(i)).getName())) {
                    // click idles the main looper for a second and clears the double-click guard,
                    // so the app does not ignore this tap.
                    click(row(list.get().binding.recyclerView, i));
                }
            }
        }
        // Read again after the click, because opening the project changes the adapter's data.
        rows = list.get().adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof FormBean && name.equals(((FormBean) rows.get(i)).getName())) {
                // The row's action button opens the popup that topPopup finds next.
                click(row(list.get().binding.recyclerView, i).findViewById(R.id.action_btn));
                return;
            }
        }
        // Fails when the form is still not listed after its project was opened.
        throw new AssertionError("no form row " + name);
    }

    /**
     * Looks the form up by unique id rather than box id; it returns null once the form is removed
     * from the store, which the delete test polls for.
     */
    private static FormBean byUniqueId(long uniqueId) {
        return FormDao.getInstance().box.query(FormBean_.uniqueId.equal(uniqueId)).build().findFirst();
    }

    @Test
    public void formMenuHidesNotesCopiesTheFormWithItsRecordsAndDeletesIt() {
        openFormMenu("Survey", "Wells");
        tap(topPopup(list.get()), "隐藏注记");
        // The flag is checked straight away, with no wait, because the entry writes it to the
        // stored form.
        assertFalse(FormDao.getInstance().box.get(wells.getId()).isShowNote());

        openFormMenu("Survey", "Wells");
        tap(topPopup(list.get()), "拷贝至");
        // The copy popup lists target projects by name; Target is the second project seeded in
        // setUp.
        tap(topPopup(list.get()), "Target");
        assertEquals("拷贝完成", toast());
        ProjectBean target = ProjectDao.getInstance().findAll().stream().filter(p -> "Target".equals(p.getName())).findFirst().get();
        FormBean copy = FormDao.getInstance().findByParentId(target.getId()).get(0);
        assertEquals("Wells", copy.getName());
        // The copy gets a fresh unique id instead of the source's 142, so both forms can sit in
        // the store.
        assertTrue(copy.getUniqueId() != 142);
        List<RecordBean> copied = RecordDao.getInstance().findByUidAndParentId(DsjApp.instance.getUid(), copy.getId());
        assertEquals(2, copied.size());
        // Status 0 is what this test and the remove-sync test take to mean unsynced.
        assertEquals(0, copied.get(0).getStatus());
        // the copy is pushed as a form of its own
        waitFor(() -> FormDao.getInstance().box.get(copy.getId()).getRemoteId() > 0);

        // The source form is still in Survey after the copy, so the menu opens on it again.
        openFormMenu("Survey", "Wells");
        tap(topPopup(list.get()), "删除表单");
        // Delete asks first; confirm taps the popup's confirm text, or the platform OK text when
        // that is empty.
        confirm(list.get());
        // marked deleted, pushed, then gone with its records
        waitFor(() -> byUniqueId(142) == null);
        // The old box id still serves to look up records after the form itself is gone.
        assertTrue(RecordDao.getInstance().findByUidAndParentId(DsjApp.instance.getUid(), wells.getId()).isEmpty());
        assertNull(list.get().adapter.getData().stream().filter(n -> n instanceof FormBean && ((FormBean) n).getUniqueId() == 142)
                .findFirst().orElse(null));
    }

    @Test
    public void removeSyncTakesTheFormsRecordsOffTheServerAndKeepsThemHereUnsynced() throws Exception {
        openFormMenu("Survey", "Wells");
        tap(topPopup(list.get()), "移除同步");
        confirm(list.get());
        // The refresh time falling back to zero marks the end of the removal, so the records are
        // checked only after it.
        waitFor(() -> FormDao.getInstance().box.get(wells.getId()).getRefreshDataTime() == 0);
        List<RecordBean> here = RecordDao.getInstance().findByUidAndParentId(DsjApp.instance.getUid(), wells.getId());
        assertEquals(2, here.size());
        assertTrue(here.stream().allMatch(r -> r.getStatus() == 0));

        // Queries the backend directly with the form's remote id, outside the app's own pull, so
        // the server's flags are read as stored.
        PullRecordApi pull = new PullRecordApi();
        pull.setFid(FormDao.getInstance().box.get(wells.getId()).getRemoteId());
        List<PullRecordApi.Record> onServer = call(false, pull, new ResponseClass<HttpData<PullRecordApi.ResponseData>>() {
        }).getData();
        // Every record on the server carries its delete flag, while the two local copies above
        // remain.
        assertTrue(onServer.stream().allMatch(r -> r.deleteFlag));
    }
}
