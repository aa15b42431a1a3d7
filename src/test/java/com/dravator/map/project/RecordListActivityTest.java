/*
 * Drives a form's record list through the app's own navigation. setUp signs in through ProjectJobs
 * and stores three records on the first project's first form, each with a different updateTime and
 * status. It then opens the map, goes through the My panel to ProjectListActivity, taps the form
 * row and builds RecordListActivity from the intent that tap started. Tests act on the list's
 * binding and recordAdapter. They then read RecordDao's box, where status and delete show what a
 * later push will send. ProjectJobs.setUp and tearDown bracket every test, and tearDown destroys
 * the list and the map first.
 */
package com.dravator.map.project;

import static com.dravator.map.project.ProjectJobs.click;
import static com.dravator.map.project.ProjectJobs.confirm;
import static com.dravator.map.project.ProjectJobs.row;
import static com.dravator.map.project.ProjectJobs.started;
import static com.dravator.map.project.ProjectJobs.tap;
import static com.dravator.map.project.ProjectJobs.toast;
import static com.dravator.map.project.ProjectJobs.topPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelin.library_yform.view.FormEditView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityRecordDetailBinding;
import com.dravator.map.databinding.ActivityRecordListBinding;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Job P5: a form's record list (ProjectList ▸ form row): sorted by time, the order kept per form; batch delete, batch
 * style and the export hand-off; a record opened, edited and saved in its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {

    /**
     * The first form of the signed-in user's first project, whose records the list shows.
     */
    private FormBean form;
    /**
     * Stored with updateTime 3000 and status 9.
     */
    private RecordBean a;
    /**
     * Stored with updateTime 1000 and status 0.
     */
    private RecordBean b;
    /**
     * Stored with updateTime 2000 and status 9, so ascending time order is B, C, A.
     */
    private RecordBean c;
    /**
     * The map screen the navigation starts from; it is kept open until tearDown.
     */
    private ActivityController<MainActivity> map;
    private ActivityController<RecordListActivity> controller;

    @Before
    public void setUp() throws Exception {
        // ProjectJobs sets up the environment and signs in before any DAO is read, since the
        // records take the current user's uid.
        ProjectJobs.setUp();
        ProjectJobs.signIn("13911110004");
        ProjectBean project = ProjectDao.getInstance().findAll().get(0);
        form = FormDao.getInstance().findByParentId(project.getId()).get(0);
        // updateTimes 3000, 1000 and 2000 give the ascending order B, C, A; the statuses let the
        // tests see which records a later action changes.
        a = record("A", 3_000, 9);
        b = record("B", 1_000, 0);
        c = record("C", 2_000, 9);
        // Main ▸ My ▸ 我的工程, the project row opened, its form row tapped
        map = ProjectJobs.openMap();
        ActivityController<ProjectListActivity> projects = ProjectJobs.openFromMyPanel(map,
                ((ActivityMainBinding) map.get().binding).mapMyView.binding.projectListLayout, ProjectListActivity.class);
        RecyclerView rows = projects.get().binding.recyclerView;
        // When the form is not yet among the rows, row 0 is tapped first to open the project row,
        // which makes the form row appear.
        if (!projects.get().adapter.getData().contains(form)) {
            click(row(rows, 0));
        }
        click(row(rows, projects.get().adapter.getData().indexOf(form)));
        // The record list is built from the intent the form row tap started, so its extras come
        // from the app's own code.
        controller = Robolectric.buildActivity(RecordListActivity.class, started(RecordListActivity.class)).setup();
        // The project list is no longer needed once the record list is up.
        projects.pause().stop().destroy();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        map.pause().stop().destroy();
        ProjectJobs.tearDown();
    }

    /**
     * Stores a record of form for the current user directly through the box. The point geometry
     * and the Lon and Lat answers agree, so the detail test can change Lon and see the point's x
     * follow.
     */
    private RecordBean record(String name, long updateTime, int status) throws Exception {
        RecordBean record = new RecordBean();
        record.setName(name);
        record.setUid(DsjApp.instance.getUid());
        record.setParentId(form.getId());
        record.setShape("POINT");
        record.setGeometry(new Point(114.3, 30.5, com.esri.arcgisruntime.geometry.SpatialReferences.getWgs84()).toJson());
        record.setData(new JSONObject().put("Name", name).put("Lon", "114.3").put("Lat", "30.5").toString());
        record.setStyle(GsonUtils.toJson(GeometryStyle.createDefault()));
        record.setUpdateTime(updateTime);
        record.setStatus(status);
        RecordDao.getInstance().box.put(record);
        return record;
    }

    /**
     * Relaunches the record list for the form with only the formId extra, as if it were opened
     * again later.
     */
    private ActivityController<RecordListActivity> open() {
        return Robolectric.buildActivity(RecordListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class).putExtra("formId", form.getId())).setup();
    }

    private ActivityRecordListBinding view() {
        return (ActivityRecordListBinding) controller.get().binding;
    }

    /**
     * Names in the adapter's current display order.
     */
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (Object record : controller.get().recordAdapter.getData()) {
            names.add(((RecordBean) record).getName());
        }
        return names;
    }

    /** Taps row i of the list. */
    private void tapRow(int i) {
        click(row(view().recyclerView, i));
    }

    @Test
    public void recordsSortByTimeAndEachFormKeepsItsOrder() {
        // Default ascending order by updateTime: B at 1000, C at 2000, A at 3000. Tapping the sort
        // label reverses the order.
        assertEquals(List.of("B", "C", "A"), shown());
        click(view().sortTv);
        assertEquals(List.of("A", "C", "B"), shown());
        // The order is saved under the form's uniqueId followed by _sort; true is the default, and
        // false means descending.
        assertFalse(SPUtils.getInstance().getBoolean(form.getUniqueId() + "_sort", true));

        controller.pause().stop().destroy();
        // A fresh list screen reads the saved preference back and keeps the descending order.
        controller = open();
        assertEquals(List.of("A", "C", "B"), shown());
        // The sort label shows the text for descending time order.
        assertEquals("时间降序", view().sortTv.getText().toString());
    }

    @Test
    public void batchDeleteMarksTheChosenRecordsForThePush() {
        // Deleting without batch mode or a selection only shows a toast after the confirmation.
        click(view().batchLeftBtn);
        confirm(controller.get());
        assertEquals("请先选择标绘", toast());

        // The add button switches the list into batch mode and shows the batch bar.
        click(view().addRecordBtn);
        assertEquals(View.VISIBLE, view().batchBar.getVisibility());
        // Rows 0 and 2 in ascending order are B and A.
        tapRow(0);
        tapRow(2);
        click(view().batchLeftBtn);
        confirm(controller.get());

        // Only C is left in the list. B and A stay in the box, marked with status -1 and delete 1
        // so a push can send the deletion. C keeps status 9.
        assertEquals(List.of("C"), shown());
        for (RecordBean deleted : new RecordBean[]{b, a}) {
            RecordBean stored = RecordDao.getInstance().box.get(deleted.getId());
            assertEquals(-1, stored.getStatus());
            assertEquals(1, stored.getDelete());
        }
        assertEquals(9, RecordDao.getInstance().box.get(c.getId()).getStatus());
    }

    @Test
    public void batchStyleMarksSyncedRecordsChangedAndExportWritesTheChosenFile() throws Exception {
        // Export in batch mode with nothing selected is refused with a toast.
        click(view().addRecordBtn);
        click(view().batchMiddleBtn);
        assertEquals("请先选择记录", toast());
        // Row 1 is C, which has status 9.
        tapRow(1);
        click(view().batchRightBtn);
        GeometryStylePopup style = (GeometryStylePopup) topPopup(controller.get());
        style.style.setColor("#FF0000");
        // Confirming the style popup writes the new colour to the record, sets status 1 because C
        // had been synced, and leaves batch mode.
        click(style.titleBar.getRightView());
        RecordBean styled = RecordDao.getInstance().box.get(c.getId());
        assertEquals(1, styled.getStatus());
        assertTrue(styled.getStyle().contains("#FF0000"));
        assertFalse(controller.get().recordAdapter.batchMode);

        // Batch mode is entered again, and rows 0 and 1 (B and C) are picked for export.
        click(view().addRecordBtn);
        tapRow(0);
        tapRow(1);
        click(view().batchMiddleBtn);
        tap(topPopup(controller.get()), "kmz");
        SingleInputPopup name = (SingleInputPopup) topPopup(controller.get());
        // An empty name is refused with a toast, and the same popup stays open for a second try.
        click(name.findViewById(R.id.tv_confirm));
        assertEquals("内容不能为空", toast());
        name.editInput.setText("wells");
        click(name.findViewById(R.id.tv_confirm));
        // the export hands over to the KMZ writer, which names the file written
        String message = toast();
        // The toast must start with the path prefix and end with the typed name plus .kmz.
        assertTrue(message, message.startsWith("导出路径：") && message.endsWith("wells.kmz"));
        // The path after the prefix names a file that exists and is not empty.
        assertTrue(new File(message.substring("导出路径：".length())).length() > 0);
    }

    @Test
    public void recordOpenedFromTheListIsEditedAndSavedAsChanged() throws Exception {
        // Outside batch mode, tapping row 1 (C) opens its detail screen. started() returns the
        // intent that screen was launched with.
        tapRow(1);
        Intent detail = started(RecordDetailActivity.class);
        ActivityController<RecordDetailActivity> screen = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup();
        RecordDetailActivity activity = screen.get();
        ((FormEditView) activity.formManager.viewMap.get("Name")).editText.setText("C renamed");
        ((FormEditView) activity.formManager.viewMap.get("Lon")).editText.setText("114.5");
        // The title bar's right view saves the edited form.
        click(((ActivityRecordDetailBinding) activity.binding).titleBar.getRightView());
        // The detail screen is destroyed before the box is read, so the assertions see the saved
        // state.
        screen.pause().stop().destroy();

        RecordBean saved = RecordDao.getInstance().box.get(c.getId());
        assertEquals("C renamed", saved.getName());
        // The Name answer is written both to the record's name and to its data.
        assertEquals("C renamed", new JSONObject(saved.getData()).getString("Name"));
        // Saving marks the synced record as changed with status 1.
        assertEquals(1, saved.getStatus());
        // The new Lon answer moves the point's x to 114.5.
        assertEquals(114.5, ((Point) Geometry.fromJson(saved.getGeometry())).getX(), 1e-9);
    }
}
