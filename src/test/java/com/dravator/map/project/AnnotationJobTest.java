/*
 * Robolectric test that carries one record of a team form from the server to its annotation popup.
 * teamWithARecord builds the team on the server through direct API calls, and opening the map
 * brings the form into the local store. The record list then syncs the record, and its row opens
 * the detail screen. The test adds an annotation through the popup and finds it in the server's
 * list. It then deletes the annotation from its row and checks that both the server and the local
 * annotation store are empty.
 */
package com.dravator.map.project;

import static com.dravator.map.project.ProjectJobs.call;
import static com.dravator.map.project.ProjectJobs.click;
import static com.dravator.map.project.ProjectJobs.row;
import static com.dravator.map.project.ProjectJobs.started;
import static com.dravator.map.project.ProjectJobs.toast;
import static com.dravator.map.project.ProjectJobs.topPopup;
import static com.dravator.map.FilesTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityRecordDetailBinding;
import com.dravator.map.databinding.ActivityRecordListBinding;
import com.dravator.map.dialog.PzCommentPopup;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.DataAnnotationGetApi;
import com.dravator.map.project.api.ProjectTeamStartApi;
import com.dravator.map.project.api.PushFormApi;
import com.dravator.map.project.api.PushProjectApi;
import com.dravator.map.project.api.PushRecordApi;
import com.dravator.map.project.bean.AnnotationBean;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormBean_;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.AnnotationDao;
import com.dravator.map.project.dao.FormDao;
import com.hjq.http.model.ResponseClass;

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
 * Job P6: annotations (批注) on a record of a team's form, from the record's detail screen: the list from the server,
 * one added (stored locally, then uploaded and given the server's id), one deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnotationJobTest {

    /**
     * Opened inside the test, after the server data exists, and closed in tearDown.
     */
    private ActivityController<MainActivity> map;

    @Before
    public void setUp() throws Exception {
        ProjectJobs.setUp();
        ProjectJobs.signIn("13911110007");
    }

    @After
    public void tearDown() {
        map.pause().stop().destroy();
        ProjectJobs.tearDown();
    }

    /** Made on the user's other phone: a team with a form and one record. */
    private static void teamWithARecord() throws Exception {
        PushProjectApi project = new PushProjectApi();
        project.uniqueId = 131;
        project.setStatus(0);
        project.setName("Team survey");
        project.setCreateTime(1_000);
        project.setUpdateTime(1_000);
        // The server assigns the project's pid. That pid links the form, the record's form and the
        // team start that follow.
        String pid = call(false, project, new ResponseClass<HttpData<PushProjectApi.ResponseData>>() {
        }).pid;
        PushFormApi form = new PushFormApi();
        form.uniqueId = 132;
        form.setPid(pid);
        form.setStatus(0);
        form.setName("Wells");
        form.setShape("POINT");
        form.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"}]}");
        form.setCreateTime(1_000);
        form.setUpdateTime(1_000);
        // This bean is never saved; it only carries the server id and pid that fromBeans needs to
        // address the record's form.
        FormBean pushed = new FormBean();
        pushed.setRemoteId(call(false, form, new ResponseClass<HttpData<PushFormApi.ResponseData>>() {
        }).id);
        pushed.setPid(pid);
        RecordBean record = new RecordBean();
        record.setName("W1");
        record.setUniqueId(133);
        record.setShape("POINT");
        record.setGeometry("{\"x\":114.3,\"y\":30.5,\"spatialReference\":{\"wkid\":4326}}");
        record.setData("{\"Name\":\"W1\"}");
        record.setStyle("{\"color\":\"#FF0000\",\"icon\":\"star.png\",\"fillColor\":\"#FF0000\",\"lineStyle\":\"SOLID\",\"width\":2}");
        record.setCreateTime(1_000);
        record.setUpdateTime(1_000);
        call(false, PushRecordApi.fromBeans(pushed, record), new ResponseClass<HttpData<PushRecordApi.Response>>() {
        });
        // The team is started only after the form and the record exist on the server.
        call(false, new ProjectTeamStartApi().setPid(pid), new ResponseClass<HttpData<ProjectTeamStartApi.Response>>() {
        });
    }

    @Test
    public void annotationAddedOnARecordReachesTheServerAndIsDeletedAgain() throws Exception {
        teamWithARecord();
        map = ProjectJobs.openMap();
        // Waits until opening the map has put the form with uniqueId 132 in the local store. It
        // then reads the form again to pass its local id to the list as formId.
        waitFor(() -> FormDao.getInstance().box.query(FormBean_.uniqueId.equal(132)).build().findFirst() != null);
        FormBean form = FormDao.getInstance().box.query(FormBean_.uniqueId.equal(132)).build().findFirst();
        ActivityController<RecordListActivity> list = Robolectric.buildActivity(RecordListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class).putExtra("formId", form.getId())).setup();
        // The record reaches the list only through the sync button, so the test waits for its one
        // row before clicking it.
        click(((ActivityRecordListBinding) list.get().binding).syncBtn);
        waitFor(() -> list.get().recordAdapter.getData().size() == 1);
        click(row(((ActivityRecordListBinding) list.get().binding).recyclerView, 0));
        // The row click only records an intent; started hands it back so the detail activity can
        // be built from it.
        ActivityController<RecordDetailActivity> detail = Robolectric.buildActivity(RecordDetailActivity.class,
                started(RecordDetailActivity.class)).setup();
        ActivityRecordDetailBinding view = (ActivityRecordDetailBinding) detail.get().binding;
        assertEquals(View.VISIBLE, view.pzLayout.getVisibility());

        click(view.pzBtn);
        PzCommentPopup popup = (PzCommentPopup) topPopup(detail.get());
        // The record's server id is read now so that the server's annotation list can be fetched
        // directly later.
        long dataId = popup.record.getRemoteId();
        click(popup.binding.sendButton);
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("批注不能为空", toast());
        popup.binding.commentInput.setText("Check the depth");
        click(popup.binding.sendButton);
        // The row appears once the annotation is stored. annotationId above zero means the upload
        // finished and the server's id was filled in.
        waitFor(() -> popup.adapter.getData().size() == 1 && popup.adapter.getData().get(0).annotationId > 0);
        DataAnnotationGetApi get = new DataAnnotationGetApi();
        get.setId(dataId);
        List<AnnotationBean> onServer = call(true, get, new ResponseClass<HttpData<List<AnnotationBean>>>() {
        });
        assertEquals("Check the depth", onServer.get(0).annotation);

        // Deleting from the row must clear three places: the popup's list, the server's list for
        // the record and the local annotation store.
        click(row(popup.binding.recyclerView, 0).findViewById(R.id.delete));
        waitFor(() -> popup.adapter.getData().isEmpty());
        assertTrue(call(true, get, new ResponseClass<HttpData<List<AnnotationBean>>>() {
        }).isEmpty());
        assertTrue(AnnotationDao.getInstance().box.query().build().find().isEmpty());
        // Screens are closed newest first; the map is closed in tearDown.
        detail.pause().stop().destroy();
        list.pause().stop().destroy();
    }
}
