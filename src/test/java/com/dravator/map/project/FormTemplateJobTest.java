/*
 * Exercises the form-template library reached from the map's My panel. Templates are built or
 * edited on FormTemplateCreateActivity, stored through FormTemplateDao as a JSON template string,
 * exported to and imported from .form files, and uploaded to the backend. setUp only signs in and
 * opens the list, so each test seeds what it needs, either through the create screen or by
 * inserting a FormTemplateBean and then pausing and resuming the list to reload it. Screens a tap
 * starts are built from the intent ProjectJobs.started finds, because Robolectric records those
 * starts without launching them.
 */
package com.dravator.map.project;

import static com.dravator.map.project.ProjectJobs.click;
import static com.dravator.map.project.ProjectJobs.row;
import static com.dravator.map.project.ProjectJobs.tap;
import static com.dravator.map.project.ProjectJobs.toast;
import static com.dravator.map.project.ProjectJobs.topPopup;
import static com.dravator.map.FilesTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;

import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFormTemplateCreateBinding;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.FieldCreatePopup;
import com.dravator.map.dialog.FieldDbPopup;
import com.dravator.map.dialog.FormRulePopup;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.FormTemplateApi;
import com.dravator.map.project.bean.FieldBean;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.dao.FieldDao;
import com.dravator.map.project.dao.FormTemplateDao;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.StructureEntity;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.http.model.ResponseClass;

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
import java.nio.file.Files;
import java.util.List;

/**
 * Job P8: the local form-template library (Main ▸ My ▸ 表单模板): a template built on the create screen with a field
 * from the field library, exported as a .form file, imported back, and backed up to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class FormTemplateJobTest {

    /**
     * Kept open so the list, which was started from its My panel, has its parent screen; tearDown
     * destroys it last.
     */
    private ActivityController<MainActivity> map;
    private ActivityController<FormTemplateListActivity> list;

    @Before
    public void setUp() throws Exception {
        // Starts the backend and clears preferences; signIn below depends on both.
        ProjectJobs.setUp();
        ProjectJobs.signIn("13911110031");
        // openMap returns only after the map's first sync has gone quiet, so no push overlaps the
        // template requests.
        map = ProjectJobs.openMap();
        list = ProjectJobs.openFromMyPanel(map, ((ActivityMainBinding) map.get().binding).mapMyView.binding.formTemplateLayout,
                FormTemplateListActivity.class);
    }

    @After
    public void tearDown() {
        list.pause().stop().destroy();
        map.pause().stop().destroy();
        ProjectJobs.tearDown();
    }

    /**
     * The title-bar menu entry starts the create screen, and the activity is built from the intent
     * it recorded, so it carries whatever extras the list set.
     */
    private ActivityController<FormTemplateCreateActivity> newTemplate() {
        click(list.get().binding.titleBar.getRightView());
        tap(topPopup(list.get()), "新建表单");
        return Robolectric.buildActivity(FormTemplateCreateActivity.class, ProjectJobs.started(FormTemplateCreateActivity.class)).setup();
    }

    /**
     * Opens the action menu of row i and taps the entry with that text; i follows the order of
     * formAdapter.
     */
    private void rowMenu(int i, String entry) {
        click(row(list.get().binding.formRvView, i).findViewById(R.id.action_btn));
        tap(topPopup(list.get()), entry);
    }

    @Test
    public void templateBuiltWithALibraryFieldIsExportedImportedAndBackedUp() throws Exception {
        // A field in the user's field library; the saved template must carry its name as label,
        // its key as submitKey and its input type unchanged.
        FieldBean depth = new FieldBean();
        depth.setName("井深");
        depth.setKey("depth");
        depth.setType("input");
        depth.setInputType("number");
        depth.setUid(DsjApp.instance.getUid());
        FieldDao.getInstance().insert(depth);

        ActivityController<FormTemplateCreateActivity> create = newTemplate();
        ActivityFormTemplateCreateBinding form = create.get().binding;
        form.inputEdit.setText("Wells");
        // Tapping the label opens the field-library popup, which the next line takes as the
        // topmost popup.
        click(form.label);
        FieldDbPopup library = (FieldDbPopup) topPopup(create.get());
        // Laying the list out binds its first row, so tap can then find the field's name among the
        // popup's views.
        row(library.binding.recyclerView, 0);
        tap(library, "井深");
        // The popup's right title view confirms the chosen field into the form.
        click(library.binding.titleBar.getRightView());
        // Saving finishes the screen, and it is destroyed here so it does not stay over the list.
        click(form.titleBar.getRightView());
        assertTrue(create.get().isFinishing());
        create.pause().stop().destroy();

        List<FormTemplateBean> stored = FormTemplateDao.getInstance().findAll();
        assertEquals(1, stored.size());
        assertEquals("Wells", stored.get(0).getName());
        String template = stored.get(0).getTemplate();
        // The assert message is the whole template, so a failure shows the JSON that lacks the
        // label, key or input type.
        assertTrue(template, template.contains("\"label\":\"井深\"") && template.contains("\"submitKey\":\"depth\"")
                && template.contains("\"inputType\":\"number\""));
        // Pausing and resuming makes the list reload from the store, and the adapter count then
        // shows the new template.
        list.pause().resume();
        assertEquals(1, list.get().formAdapter.getData().size());

        rowMenu(0, "导出表单");
        // The export path is fixed: a dsj folder under external storage, with the file named after
        // the template.
        File file = new File(PathUtils.getExternalStoragePath(), "dsj/Wells.form");
        // The success toast is polled for before the file is read, so the export has finished.
        waitFor(() -> "导出成功".equals(toast()));
        String json = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(json.contains("\"name\":\"Wells\"") && json.contains("depth"));

        click(list.get().binding.titleBar.getRightView());
        tap(topPopup(list.get()), "导入表单");
        // Import launches an ACTION_GET_CONTENT picker; the shadow then returns the exported file
        // as its result, as a file chooser would.
        ShadowActivity.IntentForResult picker = shadowOf(list.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(list.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        stored = FormTemplateDao.getInstance().findAll();
        assertEquals(2, stored.size());
        // Importing adds a second template with a new id and the same template text; it does not
        // replace the first.
        assertTrue(stored.get(1).getId() != stored.get(0).getId() && stored.get(1).getTemplate().equals(stored.get(0).getTemplate()));
        assertEquals(2, list.get().formAdapter.getData().size());

        // Only row 0 is backed up, so the cloud holds one template although two are stored
        // locally.
        rowMenu(0, "云端备份");
        waitFor(() -> "上传成功".equals(toast()));
        // The cloud list is read directly from the backend, page 1 with size 10, which is enough
        // for the single entry expected.
        FormTemplateApi api = new FormTemplateApi();
        api.page = "1";
        api.pageSize = "10";
        List<FormTemplateBean> cloud = ProjectJobs.call(true, api, new ResponseClass<HttpData<FormTemplateApi.Response>>() {
        }).getData();
        assertEquals(1, cloud.size());
        assertEquals("Wells", cloud.get(0).getName());
        assertTrue(cloud.get(0).getTemplate().contains("depth"));
    }

    @Test
    public void editedTemplateGainsAFieldShownByARuleOnItsChoiceFieldAndKeepsBuiltInFields() {
        // Seeded with a built-in Name field and a checkbox field keyed kind, whose options spring
        // and well are what the new field's rule can point at.
        FormTemplateBean springs = new FormTemplateBean();
        springs.setName("Springs");
        springs.setShape("POINT");
        springs.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"},{\"label\":\"类型\","
                + "\"submitKey\":\"kind\",\"type\":\"checkbox\",\"selectionBox\":[{\"name\":\"泉\",\"key\":\"spring\"},"
                + "{\"name\":\"井\",\"key\":\"well\"}]}]}");
        FormTemplateDao.getInstance().insert(springs);
        list.pause().resume();
        // The details entry starts FormPreviewActivity, and its edit button then starts the create
        // screen for this template.
        rowMenu(0, "表单详情");
        ActivityController<FormPreviewActivity> preview = Robolectric.buildActivity(FormPreviewActivity.class,
                ProjectJobs.started(FormPreviewActivity.class)).setup();
        click(preview.get().binding.editBtn);
        ActivityController<FormTemplateCreateActivity> create = Robolectric.buildActivity(FormTemplateCreateActivity.class,
                ProjectJobs.started(FormTemplateCreateActivity.class)).setup();
        // The preview is destroyed only after the create screen has been built from the intent it
        // started.
        preview.pause().stop().destroy();
        ActivityFormTemplateCreateBinding form = create.get().binding;
        // Row 0 is the built-in Name field, and tapping it only gives a toast refusing the edit.
        click(row(form.recyclerView, 0));
        assertEquals("名称属于内置字段不可编辑", toast());

        // Tapping shapeTextView on this screen opens FieldCreatePopup for a new field.
        click(form.shapeTextView);
        FieldCreatePopup field = (FieldCreatePopup) topPopup(create.get());
        field.binding.firstEdit.setText("深度");
        // The third layout opens FormRulePopup; picking the field 类型 and then its option 井 sets
        // when the new field shows.
        click(field.binding.thirdLayout);
        FormRulePopup rule = (FormRulePopup) topPopup(create.get());
        click(rule.binding.fieldTv);
        tap(topPopup(create.get()), "类型");
        ProjectJobs.find(rule.binding.optionContainer, "井").performClick();
        click(rule.binding.confirmTv);
        // The rule is written back into the field popup's third label as a sentence naming the
        // field's label and the option's name.
        assertEquals("当类型字段选项为井时显示", field.binding.thirdLabel.getText().toString());
        click(field.binding.titleBar.getRightView());
        // Saving in edit mode rewrites the same stored template, as the id check below confirms.
        click(form.titleBar.getRightView());
        create.pause().stop().destroy();

        List<FormTemplateBean> stored = FormTemplateDao.getInstance().findAll();
        assertEquals(1, stored.size());
        assertEquals(springs.getId(), stored.get(0).getId());
        // The new field is third in the form list, after Name and kind; the rule stores the kind
        // field's submitKey and the option's key, not their shown names.
        FormEntity depth = GsonUtils.fromJson(stored.get(0).getTemplate(), StructureEntity.class).getForm().get(2);
        // The expected submitKey is the one the app derives from the typed label 深度, since the
        // test never types a key.
        assertEquals("shendu", depth.getSubmitKey());
        assertEquals("kind", depth.getRule().getCondition());
        assertEquals("well", depth.getRule().getValue());
    }

    @Test
    public void anEditedLineTemplateIsSavedAsALine() {
        // A line template with only the built-in Name field; saving it unchanged must keep
        // POLYLINE as its shape.
        FormTemplateBean roads = new FormTemplateBean();
        roads.setName("Roads");
        roads.setShape("POLYLINE");
        roads.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"}]}");
        FormTemplateDao.getInstance().insert(roads);
        list.pause().resume();
        rowMenu(0, "表单详情");
        ActivityController<FormPreviewActivity> preview = Robolectric.buildActivity(FormPreviewActivity.class,
                ProjectJobs.started(FormPreviewActivity.class)).setup();
        click(preview.get().binding.editBtn);
        ActivityController<FormTemplateCreateActivity> create = Robolectric.buildActivity(FormTemplateCreateActivity.class,
                ProjectJobs.started(FormTemplateCreateActivity.class)).setup();
        preview.pause().stop().destroy();
        // Saves without touching any field, so only the shape written back is under test.
        click(create.get().binding.titleBar.getRightView());
        assertTrue(create.get().isFinishing());
        create.pause().stop().destroy();

        List<FormTemplateBean> stored = FormTemplateDao.getInstance().findAll();
        assertEquals(1, stored.size());
        assertEquals("Roads", stored.get(0).getName());
        assertEquals("POLYLINE", stored.get(0).getShape());
    }

    @Test
    public void otherFilesEmptyNamesAndEmptyLibraryChoicesAreRefused() throws Exception {
        // A .txt file is placed in the app's Download folder and then picked for import; the toast
        // below shows the import refuses it.
        File txt = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "wells.txt");
        Files.write(txt.toPath(), "{}".getBytes("UTF-8"));
        click(list.get().binding.titleBar.getRightView());
        tap(topPopup(list.get()), "导入表单");
        ShadowActivity.IntentForResult picker = shadowOf(list.get()).getNextStartedActivityForResult();
        shadowOf(list.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        assertEquals("选择文件格式不对", toast());

        ActivityController<FormTemplateCreateActivity> create = newTemplate();
        click(create.get().binding.label);
        FieldDbPopup library = (FieldDbPopup) topPopup(create.get());
        // Confirming the library popup with no field chosen gives a toast instead of adding a
        // field.
        click(library.binding.titleBar.getRightView());
        assertEquals("请先选择字段", toast());
        // Saving with an empty name is refused and the screen stays open, so the store stays
        // empty.
        click(create.get().binding.titleBar.getRightView());
        assertEquals("名称不能为空", toast());
        assertFalse(create.get().isFinishing());
        create.pause().stop().destroy();
        assertTrue(FormTemplateDao.getInstance().findAll().isEmpty());
    }
}
