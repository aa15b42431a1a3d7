/*
 * Tests record collection from the map's record panel against the ProjectJobs set-up: setUp
 * prepares project state, signs in, opens the map and keeps its binding, and tearDown destroys the
 * activity before ProjectJobs cleans up. newRecordAtTheCentre clicks through the bottom bar and
 * record panel to open DynamicFormPanel, type writes into a rendered edit field by its submit key,
 * and each save goes through the panel's save button. Results are read back from RecordDao for the
 * signed-in uid and the form's id, and the counter from SPUtils. Covered are a saved point record,
 * a save refused for an empty required field with the counter continuing, and a line form whose
 * record gains a vertex on each save.
 */
package com.dravator.map;

import static com.dravator.map.project.ProjectJobs.click;
import static com.dravator.map.project.ProjectJobs.tap;
import static com.dravator.map.project.ProjectJobs.toast;
import static com.dravator.map.project.ProjectJobs.topPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvelin.library_yform.view.FormAutoIDView;
import com.alvelin.library_yform.view.FormEditView;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.panel.DynamicFormPanel;
import com.dravator.map.project.ProjectJobs;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.RecordDao;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Job P3: collecting on the map. The record panel's "new record at the map centre" opens the dynamic form panel with
 * the current form's template rendered; saving stores a record of that form with the typed values, the centre as its
 * point and the next number of the form's counter.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRecordJobTest {

    /**
     * Held for the whole test so tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> map;
    private ActivityMainBinding binding;

    @Before
    public void setUp() throws Exception {
        // Order matters: state is prepared, the user signed in, and only then the map opened, so
        // the map's current project belongs to that user.
        ProjectJobs.setUp();
        ProjectJobs.signIn("13911110003");
        map = ProjectJobs.openMap();
        binding = (ActivityMainBinding) map.get().binding;
    }

    @After
    public void tearDown() {
        // The activity is destroyed before ProjectJobs.tearDown resets what it still uses.
        map.pause().stop().destroy();
        ProjectJobs.tearDown();
    }

    private DynamicFormPanel newRecordAtTheCentre() {
        // Two clicks: the bottom bar's dot button opens the record view, whose own dot button
        // starts a record at the map centre.
        click(binding.bottomDotBtn);
        click(binding.mapRecordView.binding.dotBtn);
        DynamicFormPanel panel = binding.dynamicFormPanel;
        // Fails at once if the clicks did not bring up the form panel.
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    /**
     * Looks the view up by submit key in the panel's form manager; a key that is missing, or that
     * maps to another view type, makes this throw instead of typing.
     */
    private static void type(DynamicFormPanel panel, String key, String text) {
        ((FormEditView) panel.formManager.viewMap.get(key)).editText.setText(text);
    }

    @Test
    public void recordAtTheMapCentreIsSavedThroughTheFormPanel() throws Exception {
        // The current project's form is the one the new record belongs to; its id is the parentId
        // the saved record is found by.
        FormBean form = DsjApp.instance.getSharedViewModel().currentProject.getValue().formBean;
        DynamicFormPanel panel = newRecordAtTheCentre();
        // Read after the panel opens and before the save, to compare with the stored point within
        // 1e-5 degrees.
        Point centre = ArcgisMapManager.getInstance().getCenterPoint();
        // the form's counter field offers the next number after its prefix
        FormAutoIDView number = (FormAutoIDView) panel.formManager.viewMap.get("Number");
        // The counter field shows its prefix P apart from the number, and 1 for a form with no
        // records yet.
        assertEquals("P", number.textView.getText().toString());
        assertEquals("1", number.editText.getText().toString());
        type(panel, "Name", "Well 1");
        click(panel.binding.saveBtn);

        List<RecordBean> records = RecordDao.getInstance().findByUidAndParentId(DsjApp.instance.getUid(), form.getId());
        assertEquals(1, records.size());
        RecordBean record = records.get(0);
        assertEquals("Well 1", record.getName());
        // The shape is stored in upper case.
        assertEquals("POINT", record.getShape());
        assertEquals(0, record.getStatus());
        JSONObject data = new JSONObject(record.getData());
        assertEquals("Well 1", data.getString("Name"));
        // the number is kept without its prefix, and the counter is kept for the next record
        assertEquals("1", data.getString("Number"));
        // The counter is kept in SPUtils under the form's unique id plus _Number; after the first
        // save it holds 1.
        assertEquals(1, SPUtils.getInstance().getInt(form.getUniqueId() + "_Number"));
        Point stored = (Point) Geometry.fromJson(record.getGeometry());
        assertEquals(centre.getX(), stored.getX(), 1e-5);
        assertEquals(centre.getY(), stored.getY(), 1e-5);
        // A successful save hides the panel.
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void emptyRequiredFieldStopsTheSaveAndTheNextRecordTakesTheNextNumber() throws Exception {
        FormBean form = DsjApp.instance.getSharedViewModel().currentProject.getValue().formBean;
        DynamicFormPanel panel = newRecordAtTheCentre();
        // An empty Name must be refused: a toast, the panel still visible and no record stored.
        type(panel, "Name", "");
        click(panel.binding.saveBtn);
        assertEquals("请检查必填项", toast());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(RecordDao.getInstance().findByUidAndParentId(DsjApp.instance.getUid(), form.getId()).isEmpty());

        // The same panel, still open after the refused save, is filled and saved; this record
        // takes number 1.
        type(panel, "Name", "Well 1");
        click(panel.binding.saveBtn);
        panel = newRecordAtTheCentre();
        type(panel, "Name", "Well 2");
        click(panel.binding.saveBtn);
        // Index 1 is taken as the second record saved.
        RecordBean second = RecordDao.getInstance().findByUidAndParentId(DsjApp.instance.getUid(), form.getId()).get(1);
        // The refused save did not use up a number, so the second record gets 2, not 3.
        assertEquals("2", new JSONObject(second.getData()).getString("Number"));
    }

    @Test
    public void lineRecordGrowsByAVertexOnEachSave() throws Exception {
        ProjectBean project = DsjApp.instance.getSharedViewModel().currentProject.getValue().projectBean;
        FormBean line = new FormBean();
        line.setName("Roads");
        line.setUid(project.getUid());
        line.setParentId(project.getId());
        // Shape POLYLINE makes records of this form lines rather than points.
        line.setShape("POLYLINE");
        line.setSelect(true);
        line.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"}]}");
        FormDao.getInstance().insert(line);
        // the record panel's form picker: the line form, then its "new line" entry
        click(binding.mapRecordView.binding.formTv);
        tap(topPopup(map.get()), "Roads");
        tap(topPopup(map.get()), "新建线");

        DynamicFormPanel panel = newRecordAtTheCentre();
        type(panel, "Name", "Road 1");
        click(panel.binding.saveBtn);
        RecordBean record = RecordDao.getInstance().findByUidAndParentId(DsjApp.instance.getUid(), line.getId()).get(0);
        // The first save of a line record stores just the centre, as a point.
        assertEquals("POINT", Geometry.fromJson(record.getGeometry()).getGeometryType().name());

        panel = newRecordAtTheCentre();
        // The second save types nothing and adds the centre to the same record.
        click(panel.binding.saveBtn);
        List<RecordBean> records = RecordDao.getInstance().findByUidAndParentId(DsjApp.instance.getUid(), line.getId());
        // Still one record: the save grew the existing record instead of adding another.
        assertEquals(1, records.size());
        Polyline grown = (Polyline) Geometry.fromJson(records.get(0).getGeometry());
        // The first part now has 2 points, the earlier centre and this one, even though the map
        // did not move; the shape becomes POLYLINE.
        assertEquals(2, grown.getParts().get(0).getPointCount());
        assertEquals("POLYLINE", records.get(0).getShape());
    }
}
