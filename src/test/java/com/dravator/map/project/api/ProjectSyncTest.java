/*
 * Runs the app's EasyHttp API classes against a local BackendServer. setUp starts the server,
 * points ReleaseServer.BASE_URL at it and installs the EasyHttp configuration, and tearDown stops
 * the server by its port. The single test signs in and pushes project uniqueId 1001, then pushes a
 * form tied to the returned pid. It pushes an older copy of the project to check that it changes
 * nothing, starts a team on the project, and reads the team's info and member list by the returned
 * jointId.
 */
package com.dravator.map.project.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dravator.backend.BackendServer;
import com.dravator.map.EarlierSession;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.http.model.RequestHandler;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * A project and its form pushed to the backend, kept by uniqueId and updateTime, then shared as a team and read back
 * by its code, through the app's API classes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectSyncTest {

    /**
     * The port the backend returned from start, used in the base URL and in stop.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        // start is asked for port 0, and the returned port is the one the rest of the test uses.
        port = BackendServer.start(0);
        // BASE_URL is set before new ReleaseServer() is handed to EasyConfig below.
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
        Application app = RuntimeEnvironment.getApplication();
        // Utils must be initialised with the application before the RequestHandler and the
        // requests use it.
        Utils.init(app);
        // into() installs this configuration for every EasyHttp call that follows.
        EasyConfig.with(new OkHttpClient()).setServer(new ReleaseServer()).setHandler(new RequestHandler(app)).into();
    }

    @After
    public void tearDown() {
        BackendServer.stop(port);
    }

    /**
     * Sends the API as a synchronous POST and returns the data field of the HttpData reply. The
     * anonymous ResponseClass subclass keeps the full generic reply type for parsing.
     */
    private static <T> T post(IRequestApi api, ResponseClass<HttpData<T>> type) throws Exception {
        return EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).execute(type).getData();
    }

    /** Signs in with the logged code and returns the user's uid. */
    private static String signIn(String phone) throws Exception {
        // The session helper performs the sign-in, and only the uid of the returned user is kept.
        return EarlierSession.signIn(phone).getUid();
    }

    /**
     * Every copy shares uniqueId 1001, code C-1 and createTime 100, so all pushes refer to the
     * same project; only status, name and updateTime vary.
     */
    private static PushProjectApi project(int status, String name, long updateTime) {
        PushProjectApi api = new PushProjectApi();
        api.uniqueId = 1001;
        api.setStatus(status);
        api.setName(name);
        api.setCode("C-1");
        api.setCreateTime(100);
        api.setUpdateTime(updateTime);
        return api;
    }

    @Test
    public void projectAndFormPushedThenSharedAndReadBackByTeamCode() throws Exception {
        // The uid is kept to check the team member list at the end.
        String uid = signIn("13900139000");
        // The first push, with updateTime 200, creates the project and returns its pid.
        String pid = post(project(0, "Survey", 200), new ResponseClass<HttpData<PushProjectApi.ResponseData>>() {
        }).pid;
        PushFormApi form = new PushFormApi();
        form.uniqueId = 2001;
        // The form is tied to the project through the pid from the first push.
        form.setPid(pid);
        form.setStatus(0);
        form.setName("Points");
        form.setShape("POINT");
        form.setTemplate("{\"form\":[]}");
        form.setUpdateTime(200);
        // A stored form comes back with a positive id.
        assertTrue(post(form, new ResponseClass<HttpData<PushFormApi.ResponseData>>() {
        }).id > 0);
        // a copy older than the stored one changes nothing and keeps the project's pid
        assertEquals(pid, post(project(1, "Stale", 150), new ResponseClass<HttpData<PushProjectApi.ResponseData>>() {
        }).pid);

        // Starting a team on the pid returns the jointId the next two reads use.
        String jointId = post(new ProjectTeamStartApi().setPid(pid), new ResponseClass<HttpData<ProjectTeamStartApi.Response>>() {
        }).jointId;
        ProjectInfoApi info = new ProjectInfoApi();
        info.setJointId(jointId);
        ProjectInfoApi.Response team = EasyHttp.get(ApplicationLifecycle.getInstance()).api(info)
                .execute(new ResponseClass<HttpData<ProjectInfoApi.Response>>() {
                }).getData();
        // The name is still Survey, so the stale push with updateTime 150 did not overwrite it.
        assertEquals("Survey", team.getName());

        ProjectTeamMemberApi members = new ProjectTeamMemberApi();
        members.jointId = jointId;
        List<ProjectMemberBean> list = EasyHttp.get(ApplicationLifecycle.getInstance()).api(members)
                .execute(new ResponseClass<HttpData<List<ProjectMemberBean>>>() {
                }).getData();
        // The team's single member is the signed-in user, with role 0.
        assertEquals(1, list.size());
        assertEquals(uid, list.get(0).getUid());
        assertEquals("0", list.get(0).getRole());
    }
}
