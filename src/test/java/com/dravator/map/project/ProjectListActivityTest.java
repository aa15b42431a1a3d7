/*
 * Drives ProjectListActivity, opened from the map's My panel: a project is created through the
 * title-bar popup, renamed on ProjectTeamSettingActivity, deleted, and given a form on
 * FormCreateActivity. Each test signs in a new user, so the store holds what the test adds plus
 * the default project the login stores. Local effects are checked straight away in the ObjectBox
 * store and the adapter, while server effects are awaited with waitFor on the stored status or
 * remote id that the background push writes. Most taps call performClick directly; only popup
 * entries go through ProjectJobs.tap.
 */
package com.dravator.map.project;

import static com.dravator.map.project.ProjectJobs.confirm;
import static com.dravator.map.project.ProjectJobs.started;
import static com.dravator.map.project.ProjectJobs.tap;
import static com.dravator.map.project.ProjectJobs.toast;
import static com.dravator.map.project.ProjectJobs.topPopup;
import static com.dravator.map.FilesTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFormCreateBinding;
import com.dravator.map.databinding.ActivityProjectListBinding;
import com.dravator.map.databinding.ActivityProjectTeamSettingBinding;
import com.dravator.map.dialog.ProjectCreatePopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectBean_;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Job P1: the project list (Main ▸ My ▸ 我的工程): a project created from the title menu, renamed in its settings,
 * deleted and given a form from its row menu; the new ones reach the backend through the background push.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectListActivityTest {

    private ActivityController<MainActivity> map;
    private ActivityController<ProjectListActivity> controller;
    /**
     * The list instance held by controller; pausing and resuming keeps the same instance, so the
     * reference stays valid.
     */
    private ProjectListActivity activity;

    @Before
    public void setUp() throws Exception {
        ProjectJobs.setUp();
        // Signing in stores the default project, which the rename test later expects the map to
        // fall back to after the delete.
        ProjectJobs.signIn("13911110001");
        map = ProjectJobs.openMap();
        controller = ProjectJobs.openFromMyPanel(map, ((ActivityMainBinding) map.get().binding).mapMyView.binding.projectListLayout, ProjectListActivity.class);
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        map.pause().stop().destroy();
        ProjectJobs.tearDown();
    }

    private ActivityProjectListBinding binding() {
        return activity.binding;
    }

    /**
     * Returns the first stored project with this exact name, or null; the waits below allow for
     * null until the create has been stored.
     */
    private ProjectBean stored(String name) {
        return ProjectDao.getInstance().box.query(ProjectBean_.name.equal(name)).build().findFirst();
    }

    /** Types into the create popup the title menu opened and confirms. */
    private void createProject(String name) {
        // A direct performClick; tap below idles the main looper first, so the menu popup is
        // attached before it is searched.
        binding().titleBar.getRightView().performClick();
        tap(topPopup(activity), "新建工程");
        // The popup the tap opened is now the topmost one; its inputs are filled in code before
        // confirming.
        ProjectCreatePopup popup = (ProjectCreatePopup) topPopup(activity);
        popup.binding.nameInput.setText(name);
        // Every project gets the same code, so the duplicate refused below differs from the first
        // only in being a second create with the same name.
        popup.binding.codeInput.setText("C-7");
        popup.binding.confirmButton.performClick();
        // Runs posted main-thread work so the list and any toast reflect the create before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the row menu (⋯) of the project row showing name. */
    private void openRowMenu(String name) {
        RecyclerView list = binding().recyclerView;
        List<?> rows = activity.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ProjectBean && name.equals(((ProjectBean) rows.get(i)).getName())) {
                // Measuring and laying the list out at phone size makes it bind view holders;
                // without that, findViewHolderForAdapterPosition has none to return.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.action_btn).performClick();
                return;
            }
        }
        // Fails when no project row shows the name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void newProjectFromTheTitleMenuIsStoredListedAndPushed() {
        createProject("Survey");

        ProjectBean project = stored("Survey");
        assertEquals("C-7", project.getCode());
        assertEquals(DsjApp.instance.getUid(), project.getUid());
        // A nonzero unique id is already set on creation, before any push.
        assertNotEquals(0, project.getUniqueId());
        assertTrue(activity.adapter.getData().stream().anyMatch(n -> n instanceof ProjectBean && "Survey".equals(((ProjectBean) n).getName())));
        // the background push gives it the server's pid and marks it synced
        waitFor(() -> stored("Survey") != null && stored("Survey").getStatus() == 9);
        assertFalse(stored("Survey").getPid().isEmpty());
    }

    @Test
    public void nameIsRequiredAndUniqueAmongTheUsersProjects() {
        createProject("");
        assertEquals("名字不能为空", toast());
        // The empty name leaves the popup open, so it is dismissed before the next create opens
        // another.
        topPopup(activity).dismiss();

        createProject("Survey");
        createProject("Survey");
        assertEquals("工程已经存在，不能重复创建", toast());
        // Only one Survey is stored after the refused second create.
        assertEquals(1, ProjectDao.getInstance().box.query(ProjectBean_.name.equal("Survey")).build().find().size());
    }

    @Test
    public void projectSettingsRenameItAndTheRowMenuDeletesIt() {
        createProject("Survey");
        waitFor(() -> stored("Survey") != null && stored("Survey").getStatus() == 9);
        // back on the list later: it shows the stored (pushed) project
        controller.pause().resume();

        openRowMenu("Survey");
        tap(topPopup(activity), "工程设置");
        // The tap starts the settings screen, and the test builds it from the recorded intent.
        Intent settings = started(ProjectTeamSettingActivity.class);
        ActivityController<ProjectTeamSettingActivity> screen = Robolectric.buildActivity(ProjectTeamSettingActivity.class, settings).setup();
        ActivityProjectTeamSettingBinding settingsView = screen.get().binding;
        assertEquals(View.GONE, settingsView.groupMember.getVisibility());
        settingsView.projectName.performClick();
        SingleInputPopup input = (SingleInputPopup) topPopup(screen.get());
        input.editInput.setText("Survey North");
        input.findViewById(R.id.tv_confirm).performClick();
        // The screen is destroyed before the store is read, and the rename is checked there.
        screen.pause().stop().destroy();
        ProjectBean renamed = stored("Survey North");
        // The stored status moves from 9, set by the push, to 1 after the rename.
        assertEquals(1, renamed.getStatus());
        // Resuming reloads the list, so the row now shows the new name that openRowMenu searches
        // for.
        controller.pause().resume();

        openRowMenu("Survey North");
        tap(topPopup(activity), "删除工程");
        confirm(activity);
        // Delete keeps the project in the store with status -1 and delete flag 1, while the
        // adapter drops it.
        ProjectBean deleted = ProjectDao.getInstance().box.get(renamed.getId());
        assertEquals(-1, deleted.getStatus());
        assertEquals(1, deleted.getDelete());
        assertFalse(activity.adapter.getData().contains(deleted));
        // the map's current project falls back to the default project
        CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
        assertTrue(current.projectBean.isDefault());
    }

    @Test
    public void addFormFromTheRowMenuStoresItUnderTheProject() {
        createProject("Survey");
        waitFor(() -> stored("Survey") != null && stored("Survey").getStatus() == 9);
        ProjectBean project = stored("Survey");

        openRowMenu("Survey");
        tap(topPopup(activity), "添加表单");
        Intent create = started(FormCreateActivity.class);
        // The form screen receives the project's box id as the projectId extra.
        assertEquals(project.getId(), create.getLongExtra("projectId", 0));
        ActivityController<FormCreateActivity> screen = Robolectric.buildActivity(FormCreateActivity.class, create).setup();
        ActivityFormCreateBinding form = screen.get().binding;
        form.formNameEdit.setText("Wells");
        // Saves with only a name, so the POINT shape and the template checked below are the
        // screen's defaults.
        form.titleBar.getRightView().performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();

        FormBean stored = FormDao.getInstance().findByParentId(project.getId()).get(0);
        assertEquals("Wells", stored.getName());
        assertEquals("POINT", stored.getShape());
        // The form takes the project's server pid, which the earlier wait for status 9 made sure
        // was set.
        assertEquals(project.getPid(), stored.getPid());
        assertNotNull(stored.getTemplate());
        // The background push then gives the form a remote id, which the test waits for.
        waitFor(() -> FormDao.getInstance().box.get(stored.getId()).getRemoteId() > 0);
    }
}
