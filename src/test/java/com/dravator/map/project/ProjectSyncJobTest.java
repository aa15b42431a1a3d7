package com.dravator.map.project;

import com.dravator.map.AppStatics;
import static com.dravator.map.FilesTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.base.AppStatusManager;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.MyObjectBox;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.ProjectFormApi;
import com.dravator.map.project.api.PushProjectApi;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormBean_;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectBean_;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.bean.RecordBean_;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Jobs P2 and P4 (pull): a project with a form and two records collected on one phone reach the backend through the
 * app's own sync (the map's start pushes projects and forms, the record list's sync button pushes records), and come
 * back on a fresh store after signing in again (the map's start pulls projects and forms, the sync button pulls the
 * records). Then the merge rules of the project sync.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectSyncJobTest {

    private static final String PHONE = "13911110002";
    private ActivityController<MainActivity> map;

    @Before
    public void setUp() throws Exception {
        ProjectJobs.setUp();
        ProjectJobs.signIn(PHONE);
    }

    @After
    public void tearDown() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        ProjectJobs.tearDown();
    }

    private static FormBean formByUniqueId(long uniqueId) {
        return FormDao.getInstance().box.query(FormBean_.uniqueId.equal(uniqueId)).build().findFirst();
    }

    private static ProjectBean projectByUniqueId(long uniqueId) {
        return ProjectDao.getInstance().box.query(ProjectBean_.uniqueId.equal(uniqueId)).build().findFirst();
    }

    /** Another phone: an empty store, the user signed in again. */
    private static void freshPhone() throws Exception {
        ObjectBox.store.close();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "objectbox");
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                for (File g : f.listFiles()) {
                    g.delete();
                }
            }
            f.delete();
        }
        SPUtils.getInstance().clear(true);
        AppStatics.reset();
        AppStatusManager.getInstance().appStatus = 1;
        ObjectBox.store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build();
        DsjApp.instance.getSharedViewModel().user.setValue(null);
        DsjApp.instance.getSharedViewModel().currentProject.setValue(null);
        ProjectJobs.signIn(PHONE);
    }

    @Test
    public void projectFormAndTwoRecordsPushedThenPulledBackOnAFreshStore() throws Exception {
        ProjectBean project = ProjectJobs.project("Survey", 71, 0);
        FormBean form = ProjectJobs.form(project, "Wells", 72);
        ProjectJobs.record(form, "W1", 73, 120.1);
        ProjectJobs.record(form, "W2", 74, 120.2);

        // the map's start: projects and forms merged with the server, then the pending ones pushed
        map = ProjectJobs.openMap();
        waitFor(() -> formByUniqueId(72) != null && formByUniqueId(72).getRemoteId() > 0);
        assertEquals(9, projectByUniqueId(71).getStatus());
        ProjectJobs.syncRecords(formByUniqueId(72));
        waitFor(() -> RecordDao.getInstance().box.query(RecordBean_.status.equal(9)).build().count() == 2);
        map.pause().stop().destroy();

        freshPhone();
        map = ProjectJobs.openMap();
        waitFor(() -> formByUniqueId(72) != null);
        ProjectBean pulled = projectByUniqueId(71);
        assertEquals("Survey", pulled.getName());
        assertEquals(9, pulled.getStatus());
        FormBean pulledForm = formByUniqueId(72);
        assertEquals(pulled.getId(), pulledForm.getParentId());
        assertEquals(0, RecordDao.getInstance().box.query().build().count());

        ProjectJobs.syncRecords(pulledForm);
        List<RecordBean> records = RecordDao.getInstance().findByUidAndParentId(DsjApp.instance.getUid(), pulledForm.getId());
        assertEquals(2, records.size());
        RecordBean w2 = records.stream().filter(r -> r.getUniqueId() == 74).findFirst().get();
        assertEquals("{\"Name\":\"W2\"}", w2.getData());
        assertTrue(w2.getGeometry().contains("120.2"));
        assertEquals(9, w2.getStatus());
    }

    /** What another phone of the same user pushed: the server's copy of a project. */
    private static String pushedElsewhere(long uniqueId, String name, long updateTime) throws Exception {
        PushProjectApi api = new PushProjectApi();
        api.uniqueId = uniqueId;
        api.setStatus(0);
        api.setName(name);
        api.setCode("K-1");
        api.setCreateTime(1_000);
        api.setUpdateTime(updateTime);
        return EasyHttp.post(ApplicationLifecycle.getInstance()).api(api)
                .execute(new ResponseClass<HttpData<PushProjectApi.ResponseData>>() {
                }).getData().pid;
    }

    @Test
    public void projectListSyncMergesByUniqueIdAndUpdateTime() throws Exception {
        String newerPid = pushedElsewhere(81, "Renamed elsewhere", 5_000);
        String deletedPid = pushedElsewhere(82, "Deleted here", 5_000);
        ProjectBean older = ProjectJobs.project("Old name", 81, 9);
        older.setPid(newerPid);
        ProjectDao.getInstance().insert(older);
        ProjectBean deletedHere = ProjectJobs.project("Deleted here", 82, -1);
        deletedHere.setPid(deletedPid);
        deletedHere.setDelete(1);
        deletedHere.setUpdateTime(6_000);
        ProjectDao.getInstance().insert(deletedHere);
        ProjectBean goneFromServer = ProjectJobs.project("Gone from server", 83, 9);
        goneFromServer.setPid("no-such-pid");
        ProjectDao.getInstance().insert(goneFromServer);
        FormBean goneForm = ProjectJobs.form(goneFromServer, "Gone form", 85);
        goneForm.setStatus(9);
        FormDao.getInstance().insert(goneForm);
        ProjectJobs.record(goneForm, "Gone record", 86, 120.3);
        ProjectJobs.project("Only here", 84, 0);

        map = ProjectJobs.openMap();
        ((ActivityMainBinding) map.get().binding).mapMyView.binding.projectListLayout.performClick();
        ActivityController<ProjectListActivity> list = Robolectric.buildActivity(ProjectListActivity.class,
                ProjectJobs.started(ProjectListActivity.class)).setup();
        waitFor(() -> projectByUniqueId(84) != null && projectByUniqueId(84).getStatus() == 9 && projectByUniqueId(82) == null);

        // the server's newer copy replaces the older local one
        assertEquals("Renamed elsewhere", projectByUniqueId(81).getName());
        // a local delete waiting to be pushed wins over the server's copy, and is pushed
        EasyHttp.get(ApplicationLifecycle.getInstance()).api(new ProjectFormApi())
                .execute(new ResponseClass<HttpData<ProjectFormApi.Response>>() {
                }).getData().getProject().forEach(p -> assertTrue(p.uniqueId != 82));
        // a synced project the server no longer has goes, with its forms and records
        assertNull(projectByUniqueId(83));
        assertNull(formByUniqueId(85));
        assertEquals(0, RecordDao.getInstance().box.query(RecordBean_.uniqueId.equal(86)).build().count());
        // one made only here is kept and pushed
        assertNotNull(projectByUniqueId(84).getPid());
        assertTrue(list.get().adapter.getData().stream().anyMatch(n -> n instanceof ProjectBean && ((ProjectBean) n).getUniqueId() == 84));
        list.pause().stop().destroy();
    }

    /** A record whose "Photos" field holds one picture file written here; size is what the record declares. */
    private static RecordBean photoRecord(FormBean form, String name, long uniqueId, long size) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), name + ".jpg");
        Files.write(picture.toPath(), ("jpeg of " + name).getBytes(StandardCharsets.UTF_8));
        RecordBean record = ProjectJobs.record(form, name, uniqueId, 120.4);
        JSONObject data = new JSONObject().put("Name", name)
                .put("Photos", new JSONArray().put(new JSONObject().put("path", picture.getPath())).toString());
        record.setData(data.toString());
        record.setSize(size);
        RecordDao.getInstance().box.put(record);
        return record;
    }

    private static JSONObject picture(RecordBean record) throws Exception {
        String data = RecordDao.getInstance().box.get(record.getId()).getData();
        return new JSONArray(new JSONObject(data).getString("Photos")).getJSONObject(0);
    }

    @Test
    public void photosAreUploadedBeforeTheirRecordIsPushedAndAFullCloudStopsThePhotoPass() throws Exception {
        ProjectBean project = ProjectJobs.project("Survey", 91, 0);
        FormBean form = ProjectJobs.form(project, "Wells", 92);
        form.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"},"
                + "{\"label\":\"照片\",\"submitKey\":\"Photos\",\"type\":\"image\"}]}");
        FormDao.getInstance().insert(form);
        RecordBean plain = ProjectJobs.record(form, "Plain", 93, 120.3);
        RecordBean fits = photoRecord(form, "Fits", 94, 10);
        RecordBean tooBig = photoRecord(form, "TooBig", 95, 200L * 1024 * 1024);
        RecordBean after = photoRecord(form, "After", 96, 10);
        map = ProjectJobs.openMap();
        waitFor(() -> formByUniqueId(92) != null && formByUniqueId(92).getRemoteId() > 0);

        ProjectJobs.syncRecords(formByUniqueId(92));

        assertEquals(9, RecordDao.getInstance().box.get(plain.getId()).getStatus());
        // the picture went up first; the record was pushed with its url, which serves the picture
        assertEquals(9, RecordDao.getInstance().box.get(fits.getId()).getStatus());
        String url = picture(fits).getString("url");
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("jpeg of Fits", served.body().string());
        }
        // the server refuses the record the cloud space cannot hold (1011007): its uploaded url is kept for the next
        // run, and the records after it are neither uploaded nor pushed
        assertEquals(0, RecordDao.getInstance().box.get(tooBig.getId()).getStatus());
        assertTrue(picture(tooBig).has("url"));
        assertEquals(0, RecordDao.getInstance().box.get(after.getId()).getStatus());
        assertTrue(picture(after).optString("url", "").isEmpty());
    }
}
