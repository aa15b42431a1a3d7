/*
 * Robolectric tests of the form template screens, each starting from the template list that setUp
 * opens through the map's personal panel. The app's screen launches are only recorded, so each
 * test clicks, takes the captured intent and builds the next activity from it. For screens started
 * for a result, the tests hand the result back by hand. Server state is arranged and checked
 * through direct API calls, and local templates are read from the template store. The
 * BitmapFactory shadow lets the preview's popup open when it asks for a bitmap by an id with no
 * resource.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.FormTemplateApi;
import com.dravator.map.project.api.FormTemplateUploadApi;
import com.dravator.map.project.api.GetFormCollectionApi;
import com.dravator.map.project.api.PostFormCollectionApi;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.bean.StandardFormBean;
import com.dravator.map.project.dao.FormTemplateDao;
import com.dravator.map.project.ui.FormIndustryFragment;
import com.hjq.http.model.ResponseClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Job P9: cloud templates (表单模板 ▸ cloud) downloaded to the local library or deleted; the standard form library,
 * its tabs following the interest industries chosen on their screen, a form previewed, collected and downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FormLibraryJobTest.MissingResourceBitmap.class)
public class FormLibraryJobTest {

    /** As on a device, a bitmap asked for by an id no resource has comes back null (the preview's popup asks for one). */
    @Implements(BitmapFactory.class)
    public static class MissingResourceBitmap extends ShadowBitmapFactory {
        /**
         * Robolectric calls this in place of BitmapFactory.decodeResource for every test in this
         * class. Only the not-found case changes; any other exception still reaches the caller.
         */
        @Implementation
        protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
            try {
                return ShadowBitmapFactory.decodeResource(res, id, options);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }

    /**
     * Both are opened in setUp and closed in tearDown, the list before the map that opened it.
     */
    private ActivityController<MainActivity> map;
    private ActivityController<FormTemplateListActivity> list;

    @Before
    public void setUp() throws Exception {
        ProjectJobs.setUp();
        ProjectJobs.signIn("13911110032");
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
     * Reads up to ten of the account's cloud templates, from the first page, straight from the
     * server, so a test can check the cloud after a delete.
     */
    private static List<FormTemplateBean> cloudTemplates() throws Exception {
        FormTemplateApi api = new FormTemplateApi();
        api.page = "1";
        api.pageSize = "10";
        return call(true, api, new ResponseClass<HttpData<FormTemplateApi.Response>>() {
        }).getData();
    }

    @Test
    public void cloudTemplateIsDownloadedToTheLocalLibraryAndDeletedFromTheCloud() throws Exception {
        // The template goes to the cloud directly, so the remote screen has exactly one row to act
        // on.
        FormTemplateUploadApi upload = new FormTemplateUploadApi();
        upload.setName("Springs");
        upload.setShape("POINT");
        upload.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"}]}");
        call(false, upload, new ResponseClass<HttpData<Object>>() {
        });

        click(list.get().binding.remoteBtn);
        ActivityController<FormTemplateRemoteActivity> remote = Robolectric.buildActivity(FormTemplateRemoteActivity.class,
                started(FormTemplateRemoteActivity.class)).setup();
        waitFor(() -> remote.get().formAdapter.getData().size() == 1);
        // The row's action button opens a popup menu, and tapping an item by its text picks the
        // action.
        click(row(remote.get().binding.formRvView, 0).findViewById(R.id.action_btn));
        tap(topPopup(remote.get()), "下载到本地");
        // The store is checked straight after the tap and already holds the downloaded copy, with
        // its name and template JSON.
        List<FormTemplateBean> local = FormTemplateDao.getInstance().findAll();
        assertEquals(1, local.size());
        assertEquals("Springs", local.get(0).getName());
        assertTrue(local.get(0).getTemplate().contains("\"submitKey\":\"Name\""));

        click(row(remote.get().binding.formRvView, 0).findViewById(R.id.action_btn));
        tap(topPopup(remote.get()), "删除");
        waitFor(() -> "删除成功".equals(toast()));
        assertTrue(remote.get().formAdapter.getData().isEmpty());
        assertTrue(cloudTemplates().isEmpty());
        // Deleting in the cloud leaves the downloaded copy in the local library.
        assertEquals(1, FormTemplateDao.getInstance().findAll().size());
        remote.pause().stop().destroy();
    }

    /**
     * Reads up to ten of the account's collected standard forms, from the first page, straight
     * from the server.
     */
    private List<StandardFormBean> collected() throws Exception {
        GetFormCollectionApi starred = new GetFormCollectionApi();
        starred.page = "1";
        starred.pageSize = "10";
        return call(true, starred, new ResponseClass<HttpData<GetFormCollectionApi.Response>>() {
        }).data;
    }

    private ActivityController<RemoteFormPreviewActivity> preview(ActivityController<FormOnlineActivity> online, FormIndustryFragment tab) {
        click(row(tab.binding.formRecyclerView, 0));
        // The row starts the preview for a result, so its intent is taken from the hosting
        // activity's started-for-result queue.
        return Robolectric.buildActivity(RemoteFormPreviewActivity.class, shadowOf(online.get()).getNextStartedActivityForResult().intent).setup();
    }

    /** The preview closed: its result goes back to the tab that opened it. */
    private static void back(ActivityController<FormOnlineActivity> online, ActivityController<RemoteFormPreviewActivity> preview) {
        preview.get().finish();
        ShadowActivity result = shadowOf(preview.get());
        // receiveResult matches the preview's own intent to the request the online screen made, so
        // its handler gets the right request code. The preview is finished first, and then the
        // result code and data held by its shadow are passed on.
        shadowOf(online.get()).receiveResult(preview.getIntent(), result.getResultCode(), result.getResultIntent());
        preview.pause().stop().destroy();
    }

    @Test
    public void standardFormOfAChosenIndustryIsCollectedAndDownloaded() throws Exception {
        click(list.get().binding.onlineForm);
        ActivityController<FormOnlineActivity> online = Robolectric.buildActivity(FormOnlineActivity.class,
                started(FormOnlineActivity.class)).setup();
        // no interest industries yet: the starred tab alone
        waitFor(() -> online.get().fragments.size() == 1);

        // The picker is started for a result, but nothing is handed back here. The test waits for
        // the picker's tags to load, then for it to finish, and then for the online screen to grow
        // a second tab.
        click(online.get().binding.interestIndustrySelect);
        ShadowActivity.IntentForResult picker = shadowOf(online.get()).getNextStartedActivityForResult();
        ActivityController<InterestIndustryActivity> interest = Robolectric.buildActivity(InterestIndustryActivity.class,
                picker.intent).setup();
        waitFor(() -> interest.get().tagAdapter != null);
        tap(interest.get().binding.industryFlow, "地质勘查(2)");
        click(interest.get().binding.submit);
        waitFor(() -> interest.get().isFinishing());
        interest.pause().stop().destroy();
        waitFor(() -> online.get().fragments.size() == 2);

        FormIndustryFragment geology = (FormIndustryFragment) online.get().fragments.get(1);
        // The chosen industry's tab is the second fragment; its forms load asynchronously, and the
        // test expects two.
        waitFor(() -> geology.adapter != null && geology.adapter.getData().size() == 2);
        StandardFormBean first = geology.adapter.getItem(0);
        ActivityController<RemoteFormPreviewActivity> preview = preview(online, geology);
        // The heart button collects the previewed form, and the server's collection then starts
        // with that form's id.
        click(preview.get().binding.abLoveBtn);
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(first.getId(), collected().get(0).getId());

        click(preview.get().binding.download);
        // Download asks for confirmation first. confirm accepts the dialog, and the success toast
        // is already shown when it returns.
        confirm(preview.get());
        assertEquals("下载成功", toast());
        FormTemplateBean local = FormTemplateDao.getInstance().findAll().get(0);
        assertEquals(first.getName(), local.getName());
        assertEquals("1", local.getIndustry());
        assertEquals(first.getTemplate(), local.getTemplate());

        // back in the list the row shows the heart, and the starred tab lists the form
        back(online, preview);
        // Once the result reaches the online screen, the geology row is marked collected and the
        // starred tab reloads to list the one form.
        assertTrue(geology.adapter.getItem(0).isCollected());
        FormIndustryFragment starredTab = (FormIndustryFragment) online.get().fragments.get(0);
        waitFor(() -> starredTab.adapter.getData().size() == 1);
        online.pause().stop().destroy();
    }

    @Test
    public void ownIndustryStaysChosenAndUncollectingInTheStarredTabDropsTheForm() throws Exception {
        // The user's own industry and a collected form with id 101 are set before the online
        // screen opens, so the starred tab shows one form from the start.
        DsjApp.instance.getSharedViewModel().user.getValue().setIndustry("3");
        call(false, new PostFormCollectionApi().setId(101), new ResponseClass<HttpData<Object>>() {
        });
        click(list.get().binding.onlineForm);
        ActivityController<FormOnlineActivity> online = Robolectric.buildActivity(FormOnlineActivity.class,
                started(FormOnlineActivity.class)).setup();
        waitFor(() -> online.get().fragments.size() == 1);
        FormIndustryFragment starredTab = (FormIndustryFragment) online.get().fragments.get(0);
        waitFor(() -> starredTab.adapter != null && starredTab.adapter.getData().size() == 1);

        click(online.get().binding.interestIndustrySelect);
        ActivityController<InterestIndustryActivity> interest = Robolectric.buildActivity(InterestIndustryActivity.class,
                shadowOf(online.get()).getNextStartedActivityForResult().intent).setup();
        waitFor(() -> interest.get().tagAdapter != null);
        // The user's own industry is listed first among the picker's tags.
        assertEquals("3", interest.get().tagAdapter.getItem(0).getDictValue());
        tap(interest.get().binding.industryFlow, "林业调查(1)");
        // Tapping this tag brings up the own-industry toast and leaves the flow layout's selection
        // empty.
        assertEquals("自己所属行业不能取消关注", toast());
        assertTrue(interest.get().binding.industryFlow.getSelectedList().isEmpty());
        interest.pause().stop().destroy();

        ActivityController<RemoteFormPreviewActivity> preview = preview(online, starredTab);
        click(preview.get().binding.abLoveBtn);
        // Opened from the starred tab, the form is already collected, so the heart button
        // uncollects it.
        waitFor(() -> "取消收藏".equals(toast()));
        assertFalse(preview.get().form.isCollected());
        back(online, preview);
        // After the result comes back, the starred tab drops the form, and the server's collection
        // is empty too.
        assertTrue(starredTab.adapter.getData().isEmpty());
        assertTrue(collected().isEmpty());
        online.pause().stop().destroy();
    }

    @Test
    public void starredTabComesBackWithItsFormsWhenTheScreenIsRecreated() throws Exception {
        call(false, new PostFormCollectionApi().setId(101), new ResponseClass<HttpData<Object>>() {
        });
        click(list.get().binding.onlineForm);
        ActivityController<FormOnlineActivity> online = Robolectric.buildActivity(FormOnlineActivity.class,
                started(FormOnlineActivity.class)).setup();
        waitFor(() -> online.get().fragments.size() == 1);
        // turning the phone: the tab the framework brings back lists the starred form again
        online.recreate();
        FormIndustryFragment restored = (FormIndustryFragment) online.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FormIndustryFragment).findFirst().get();
        // The restored fragment must load its adapter again and list the one starred form.
        waitFor(() -> restored.adapter != null && restored.adapter.getData().size() == 1);
        online.pause().stop().destroy();
    }
}
