/*
 * Robolectric tests that drive the project list, join, apply and team-settings screens against the
 * HTTP backend, with two phone numbers taking turns as the signed-in admin and member. Each test
 * starts from ProjectJobs.setUp and ends in tearDown, which destroys whatever list and map
 * controllers are still held. The helpers teamOfTheAdmin, members and call build or check server
 * state without the UI, while stored reads the local box for the current user. Sync runs in the
 * background once the map opens, so the tests poll with waitFor instead of asserting right away.
 */
package com.dravator.map.project;

import static com.dravator.map.project.ProjectJobs.call;
import static com.dravator.map.project.ProjectJobs.click;
import static com.dravator.map.project.ProjectJobs.confirm;
import static com.dravator.map.project.ProjectJobs.row;
import static com.dravator.map.project.ProjectJobs.started;
import static com.dravator.map.project.ProjectJobs.tap;
import static com.dravator.map.project.ProjectJobs.toast;
import static com.dravator.map.project.ProjectJobs.topPopup;
import static com.dravator.map.FilesTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.ActivityProjectJoinTeamBinding;
import com.dravator.map.databinding.ActivityProjectTeamApplyBinding;
import com.dravator.map.dialog.ProjectTeamBannerPopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.ProjectInfoApi;
import com.dravator.map.project.api.ProjectTeamApplyApi;
import com.dravator.map.project.api.ProjectTeamMemberApi;
import com.dravator.map.project.api.ProjectTeamStartApi;
import com.dravator.map.project.api.PushProjectApi;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectBean_;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.user.api.MessageListApi;
import com.dravator.map.user.api.ProjectApplyDealApi;
import com.dravator.map.user.api.ProjectApplyUnDealCountApi;
import com.hjq.http.model.ResponseClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * Jobs C1-C3: a project turned into a team from its row menu; another user joining by the team's code; a member's
 * team settings (nickname, quitting) and the admin's (disbanding), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTeamJobTest {

    /**
     * Two accounts, because signIn switches the current uid and stored filters on it, so the same
     * uniqueId under each user is a separate local row.
     */
    private static final String ADMIN = "13911110005";
    private static final String MEMBER = "13911110006";
    /**
     * Held in fields so tearDown can destroy what a test left open; a test that destroys them and
     * reopens reassigns these fields, and tearDown then destroys the new ones.
     */
    private ActivityController<MainActivity> map;
    private ActivityController<ProjectListActivity> list;

    @Before
    public void setUp() throws Exception {
        ProjectJobs.setUp();
    }

    @After
    public void tearDown() {
        // The list is destroyed first and the map second, the reverse of the order openProjectList
        // opens them in.
        if (list != null) {
            list.pause().stop().destroy();
        }
        if (map != null) {
            map.pause().stop().destroy();
        }
        ProjectJobs.tearDown();
    }

    /**
     * Matches on both uniqueId and the signed-in uid, and returns null until the map's sync has
     * stored the project, so every waitFor condition checks for null before reading a field.
     */
    private static ProjectBean stored(long uniqueId) {
        return ProjectDao.getInstance().box.query(ProjectBean_.uniqueId.equal(uniqueId)
                .and(ProjectBean_.uid.equal(DsjApp.instance.getUid()))).build().findFirst();
    }

    /** Main ▸ My ▸ 我的工程. */
    private void openProjectList() {
        map = ProjectJobs.openMap();
        // The list is opened the way a user reaches it, through the project-list entry of the
        // map's "My" panel.
        list = ProjectJobs.openFromMyPanel(map, ((ActivityMainBinding) map.get().binding).mapMyView.binding.projectListLayout,
                ProjectListActivity.class);
    }

    /** Taps the ⋯ of the project row showing name. */
    private void openRowMenu(String name) {
        // The adapter's data holds more than ProjectBean rows, hence the instanceof check; the
        // index found here is used as the recycler row position.
        List<?> rows = list.get().adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ProjectBean && name.equals(((ProjectBean) rows.get(i)).getName())) {
                click(row(list.get().binding.recyclerView, i).findViewById(com.dravator.map.R.id.action_btn));
                return;
            }
        }
        // Failing here, rather than returning quietly, stops the test at the missing row instead
        // of at a later unrelated assertion.
        throw new AssertionError("no row " + name);
    }

    /** The admin's team on the server, made by the admin's other phone: a project pushed and shared. Returns its code. */
    private static String teamOfTheAdmin(long uniqueId) throws Exception {
        // Leaves the admin signed in, so callers sign in as someone else afterwards when they need
        // to.
        ProjectJobs.signIn(ADMIN);
        PushProjectApi project = new PushProjectApi();
        project.uniqueId = uniqueId;
        project.setStatus(0);
        project.setName("Team survey");
        project.setCode("T-1");
        project.setCreateTime(1_000);
        project.setUpdateTime(1_000);
        // The pid returned by the push is what ProjectTeamStartApi needs to turn the project into
        // a team.
        String pid = call(false, project, new ResponseClass<HttpData<PushProjectApi.ResponseData>>() {
        }).pid;
        // The returned jointId is the code a second user types to join, and the key for the member
        // and info queries.
        return call(false, new ProjectTeamStartApi().setPid(pid), new ResponseClass<HttpData<ProjectTeamStartApi.Response>>() {
        }).jointId;
    }

    private static List<ProjectMemberBean> members(String jointId) throws Exception {
        ProjectTeamMemberApi api = new ProjectTeamMemberApi();
        api.jointId = jointId;
        return call(true, api, new ResponseClass<HttpData<List<ProjectMemberBean>>>() {
        });
    }

    @Test
    public void projectRowMenuStartsACollaborationAndOpensItsTeamSettings() throws Exception {
        ProjectJobs.signIn(ADMIN);
        ProjectBean project = ProjectJobs.project("Team survey", 101, 0);
        ProjectJobs.form(project, "Wells", 102);
        openProjectList();
        // Status 9 is what a pushed project carries, so this waits until the project has reached
        // the server; the pause/resume cycle then runs the list's lifecycle callbacks again before
        // its rows are read.
        waitFor(() -> stored(101) != null && stored(101).getStatus() == 9);
        list.pause().resume();

        openRowMenu("Team survey");
        tap(topPopup(list.get()), "多人协作");
        confirm(list.get());
        ProjectTeamBannerPopup banner = (ProjectTeamBannerPopup) topPopup(list.get());
        // The first confirm, with the agreement still unticked, must be refused with a toast; only
        // the second, after the checkbox is ticked, goes through.
        click(banner.binding.confirmButton);
        assertEquals("请先阅读并同意多人协作服务协议", toast());
        click(banner.binding.agreementCheckBox);
        click(banner.binding.confirmButton);
        // The joint flag is written asynchronously after the server answers, so it is polled
        // instead of read directly.
        waitFor(() -> stored(101).isJoint());

        ProjectBean team = stored(101);
        assertTrue(team.isAdmin());
        // The project's form is switched to joint as well, in a separate step, so it gets its own
        // wait.
        waitFor(() -> FormDao.getInstance().findByParentId(team.getId()).get(0).isJoint());
        ProjectInfoApi info = new ProjectInfoApi();
        info.setJointId(team.getJointId());
        assertEquals("Team survey", call(true, info, new ResponseClass<HttpData<ProjectInfoApi.Response>>() {
        }).getName());
        // the team settings open on the new team, its admin the only member
        ActivityController<ProjectTeamSettingActivity> settings = Robolectric.buildActivity(ProjectTeamSettingActivity.class,
                started(ProjectTeamSettingActivity.class)).setup();
        // selfMember being set is the sign that the settings screen has loaded its member list.
        waitFor(() -> settings.get().selfMember != null);
        assertEquals(team.getJointId(), settings.get().binding.groupCodeSet.getRightText().toString());
        assertEquals(1, settings.get().adapter.getData().size());
        settings.pause().stop().destroy();
    }

    @Test
    public void collaborationNeedsTheNetwork() throws Exception {
        ProjectJobs.signIn(ADMIN);
        ProjectJobs.project("Team survey", 101, 0);
        openProjectList();
        waitFor(() -> stored(101) != null && stored(101).getStatus() == 9);
        list.pause().resume();
        // With isOnline false, the menu entry must only show the toast and open no popup; the flag
        // is set back to true at the end so the shared view model is not left offline.
        DsjApp.instance.getSharedViewModel().isOnline.setValue(false);
        openRowMenu("Team survey");
        tap(topPopup(list.get()), "多人协作");
        assertEquals("网络不可用", toast());
        assertNull(topPopup(list.get()));
        DsjApp.instance.getSharedViewModel().isOnline.setValue(true);
    }

    @Test
    public void anotherUserAppliesToJoinWithTheTeamsCode() throws Exception {
        String jointId = teamOfTheAdmin(111);
        ProjectJobs.signIn(MEMBER);
        openProjectList();
        click(list.get().binding.titleBar.getRightView());
        tap(topPopup(list.get()), "加入协作");
        ActivityController<ProjectJoinTeamActivity> join = Robolectric.buildActivity(ProjectJoinTeamActivity.class,
                started(ProjectJoinTeamActivity.class)).setup();
        ActivityProjectJoinTeamBinding joinView = join.get().binding;
        // Pressing with the code field still empty checks the validation toast before the real
        // code is entered.
        click(joinView.addBtn);
        assertEquals("项目组号不能为空", toast());
        joinView.pidEt.setText(jointId);
        click(joinView.addBtn);
        join.pause().stop().destroy();

        // The apply screen is built directly, with the intent that started returns for its class.
        ActivityController<ProjectTeamApplyActivity> apply = Robolectric.buildActivity(ProjectTeamApplyActivity.class,
                started(ProjectTeamApplyActivity.class)).setup();
        ActivityProjectTeamApplyBinding applyView = apply.get().binding;
        waitFor(() -> applyView.projectName.getText().toString().equals("Team survey"));
        applyView.nameInput.setText("Field hand");
        click(applyView.applyBtn);
        assertEquals("请先阅读并同意多人协作服务协议", toast());
        click(applyView.protocolCb);
        // Ticking the agreement stores a preference whose key ends in the uid, so the consent is
        // recorded per user.
        assertTrue(SPUtils.getInstance().getBoolean("is_agree_team_agreement_" + DsjApp.instance.getUid()));
        click(applyView.applyBtn);
        waitFor(() -> apply.get().isFinishing());
        assertEquals("申请已经发送，请等待审核", toast());
        apply.pause().stop().destroy();

        // the admin has one request waiting
        ProjectJobs.signIn(ADMIN);
        // The member's application shows up on the admin's side as exactly one unhandled request.
        assertEquals(1, call(true, new ProjectApplyUnDealCountApi(), new ResponseClass<HttpData<ProjectApplyUnDealCountApi.Response>>() {
        }).count);
    }

    @Test
    public void memberRenamesThemselfAndQuitsAndTheAdminDisbands() throws Exception {
        String jointId = teamOfTheAdmin(121);
        ProjectJobs.signIn(MEMBER);
        // Here the member applies through the API instead of the screens; the UI path is covered
        // by the previous test.
        ProjectTeamApplyApi apply = new ProjectTeamApplyApi();
        apply.setJointId(jointId);
        apply.setNickname("Field hand");
        call(false, apply, new ResponseClass<HttpData<Object>>() {
        });
        ProjectJobs.signIn(ADMIN);
        MessageListApi messages = new MessageListApi();
        messages.setPage(1);
        messages.setPageSize(10);
        // The first message is taken to be the member's request; its id comes back as a generic
        // Number, so it goes through longValue before being turned into the string the deal API
        // takes.
        Object request = call(true, messages, new ResponseClass<HttpData<List<Map<String, Object>>>>() {
        }).get(0).get("id");
        call(false, new ProjectApplyDealApi().setId(String.valueOf(((Number) request).longValue())).setStatus("0"),
                new ResponseClass<HttpData<Object>>() {
                });

        // the member's map start brings the team in
        ProjectJobs.signIn(MEMBER);
        openProjectList();
        waitFor(() -> stored(121) != null && stored(121).isJoint());
        list.pause().resume();
        assertFalse(stored(121).isAdmin());
        openRowMenu("Team survey");
        tap(topPopup(list.get()), "协作设置");
        ActivityController<ProjectTeamSettingActivity> settings = Robolectric.buildActivity(ProjectTeamSettingActivity.class,
                started(ProjectTeamSettingActivity.class)).setup();
        waitFor(() -> settings.get().selfMember != null);
        // Two members are expected: the admin and the member who was just admitted.
        assertEquals(2, settings.get().adapter.getData().size());
        // The member sees the quit label here, whereas the admin later sees the disband label on
        // the same button.
        assertEquals("退出协作组", settings.get().binding.exitBtn.getText().toString());

        click(settings.get().binding.groupNickname);
        SingleInputPopup nickname = (SingleInputPopup) topPopup(settings.get());
        nickname.editInput.setText("Surveyor B");
        click(nickname.findViewById(com.dravator.map.R.id.tv_confirm));
        waitFor(() -> "Surveyor B".equals(settings.get().binding.groupNickname.getRightText().toString()));
        // The new nickname is checked on the server's member list as well as on the screen.
        assertTrue(members(jointId).stream().anyMatch(m -> "Surveyor B".equals(m.getName())));

        click(settings.get().binding.exitBtn);
        confirm(settings.get());
        waitFor(() -> settings.get().isFinishing());
        // Once the member quits, their local copy of the project is no longer marked joint.
        assertFalse(stored(121).isJoint());
        settings.pause().stop().destroy();

        list.pause().stop().destroy();
        map.pause().stop().destroy();
        ProjectJobs.signIn(ADMIN);
        // After the member quits, the server lists only the admin.
        assertEquals(1, members(jointId).size());
        openProjectList();
        waitFor(() -> stored(121) != null && stored(121).isAdmin());
        list.pause().resume();
        openRowMenu("Team survey");
        tap(topPopup(list.get()), "协作设置");
        ActivityController<ProjectTeamSettingActivity> admin = Robolectric.buildActivity(ProjectTeamSettingActivity.class,
                started(ProjectTeamSettingActivity.class)).setup();
        waitFor(() -> admin.get().selfMember != null);
        assertEquals("解散多人协作", admin.get().binding.exitBtn.getText().toString());
        click(admin.get().binding.exitBtn);
        confirm(admin.get());
        waitFor(() -> admin.get().isFinishing());
        assertFalse(stored(121).isJoint());
        admin.pause().stop().destroy();
        ProjectInfoApi info = new ProjectInfoApi();
        info.setJointId(jointId);
        // The AssertionError below is an Error rather than an Exception, so the catch does not
        // swallow it and the test fails if the info call still succeeds.
        try {
            call(true, info, new ResponseClass<HttpData<ProjectInfoApi.Response>>() {
            });
            throw new AssertionError("the team is still there");
        } catch (Exception refused) {
            // the code no longer names a team
        }
    }
}
