package com.dravator.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.ProjectJobs;
import com.dravator.map.project.api.ProjectMemberUpdateApi;
import com.dravator.map.project.api.ProjectTeamApplyApi;
import com.dravator.map.project.api.ProjectTeamStartApi;
import com.dravator.map.project.api.PushProjectApi;
import com.dravator.map.dialog.ProjectAttachPopup;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.user.api.LocationUploadApi;
import com.dravator.map.user.api.MessageListApi;
import com.dravator.map.user.api.ProjectApplyDealApi;
import com.dravator.map.user.bean.UserBean;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.ResponseClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Job C4: the map screen shares the user's position with a team and shows the team mates who share theirs. */
@RunWith(RobolectricTestRunner.class)
public class TeamPositionTest {
    private static final String ME = "13922220001";
    private static final String MATE = "13922220002";

    /** The clock of the map screen's 30 s polling (Observable.interval runs on the computation scheduler). */
    private final TestScheduler ticks = new TestScheduler();
    private UserBean me;
    private UserBean mate;
    private String jointId;
    private long projectId;
    private ActivityController<MainActivity> map;
    /** The polling subscriptions made and the map screens opened. */
    private final AtomicInteger polls = new AtomicInteger();
    private int opened;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // what screens opened by earlier tests may have left: the map manager on their map, the DAOs on their store
        ArcgisMapManager.instance = null;
        AppStatics.reset();
        MapScreen.startBackend();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        RxJavaPlugins.setScheduleHandler(task -> {
            if (task.getClass().getName().endsWith("ObservableInterval$IntervalObserver")) {
                polls.incrementAndGet();
            }
            return task;
        });
    }

    @After
    public void tearDown() {
        if (map != null) {
            MapScreen.close(map);
        }
        RxJavaPlugins.reset();
        DsjApp.instance.getSharedViewModel().project.setValue(null);
        MapScreen.stopBackend();
        AppStatics.reset();
    }

    /** Signs phone in (the backend takes requests for the last user signed in) and returns the user. */
    private static UserBean as(String phone) throws Exception {
        UserBean user = EarlierSession.signIn(phone);
        DsjApp.instance.getSharedViewModel().user.setValue(user);
        return user;
    }

    private static <T> T call(IRequestApi api, ResponseClass<HttpData<T>> type) throws Exception {
        return ProjectJobs.call(api instanceof MessageListApi, api, type);
    }

    private static void share(String pid) throws Exception {
        ProjectMemberUpdateApi share = new ProjectMemberUpdateApi();
        share.setPid(pid);
        share.setShowLocation(true);
        call(share, new ResponseClass<HttpData<Object>>() {
        });
    }

    /**
     * My team (I am its admin) with a mate who shares the position 116.41E 39.91N; I turned sharing on in an earlier
     * session. Returns the team's project id on the server.
     */
    private String team() throws Exception {
        me = as(ME);
        PushProjectApi push = new PushProjectApi();
        push.uniqueId = 401;
        push.setStatus(0);
        push.setName("Team survey");
        push.setCode("T-4");
        push.setCreateTime(1_000);
        push.setUpdateTime(1_000);
        String pid = call(push, new ResponseClass<HttpData<PushProjectApi.ResponseData>>() {
        }).pid;
        jointId = call(new ProjectTeamStartApi().setPid(pid), new ResponseClass<HttpData<ProjectTeamStartApi.Response>>() {
        }).jointId;
        mate = as(MATE);
        ProjectTeamApplyApi apply = new ProjectTeamApplyApi();
        apply.setJointId(jointId);
        apply.setNickname("Mate");
        call(apply, new ResponseClass<HttpData<Object>>() {
        });
        as(ME);
        MessageListApi messages = new MessageListApi();
        messages.setPage(1);
        messages.setPageSize(10);
        Object request = call(messages, new ResponseClass<HttpData<List<Map<String, Object>>>>() {
        }).get(0).get("id");
        call(new ProjectApplyDealApi().setId(String.valueOf(((Number) request).longValue())).setStatus("0"),
                new ResponseClass<HttpData<Object>>() {
                });
        share(pid);
        as(MATE);
        share(pid);
        LocationUploadApi position = new LocationUploadApi();
        position.setGeometry(new Point(116.41, 39.91, SpatialReferences.getWgs84()).toJson());
        call(position, new ResponseClass<HttpData<Object>>() {
        });
        me = as(ME);
        return pid;
    }

    /** A project this device keeps with location sharing on, with a form (the team's when pid is given). */
    private void keep(String name, long uniqueId, String pid) {
        boolean joint = pid != null;
        ProjectBean project = new ProjectBean();
        project.setName(name);
        project.setUid(me.getUid());
        project.setUniqueId(uniqueId);
        project.pid = pid;
        project.jointId = joint ? jointId : null;
        project.isJoint = joint;
        project.setShowLocation(true);
        project.setCreateTime(1_000);
        project.setUpdateTime(1_000);
        projectId = ProjectDao.getInstance().box.put(project);
        FormBean form = new FormBean();
        form.setName("Wells");
        form.setShape("point");
        form.setUid(me.getUid());
        form.setParentId(projectId);
        form.setUniqueId(uniqueId + 1);
        form.setJoint(joint);
        form.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"}]}");
        FormDao.getInstance().box.put(form);
    }

    /** The map screen, once its 30 s polling has started. */
    private ActivityController<MainActivity> open() {
        map = MapScreen.open();
        opened++;
        MapScreen.waitUntil(() -> polls.get() == opened);
        return map;
    }

    /** A member of my team as the mate's phone lists it, or null. */
    private JsonObject member(String name) throws Exception {
        Request request = new Request.Builder().url(ReleaseServer.BASE_URL + "/v3/project/member/?jointId=" + jointId)
                .header("token", mate.getToken()).build();
        try (okhttp3.Response answer = new OkHttpClient().newCall(request).execute()) {
            for (JsonElement member : JsonParser.parseString(answer.body().string()).getAsJsonObject().getAsJsonArray("data")) {
                if (name.equals(member.getAsJsonObject().get("name").getAsString())) {
                    return member.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** My position as the backend has it (my shared geometry's x and y), or null. */
    private double[] myPosition() throws Exception {
        JsonElement geometry = member(me.getUsername()).get("geometry");
        if (geometry == null || geometry.isJsonNull()) {
            return null;
        }
        JsonObject point = JsonParser.parseString(geometry.getAsString()).getAsJsonObject();
        return new double[]{point.get("x").getAsDouble(), point.get("y").getAsDouble()};
    }

    /** A GPS fix taken at time, 3 s after the one before (the app asks for one every 3 s at most). */
    private static void fix(double lon, double lat, float accuracy, long time) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setAccuracy(accuracy);
        fix.setTime(time);
        shadowOf((LocationManager) DsjApp.instance.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MapScreen.idle();
    }

    /** The polling clock moves on by seconds; returns once the requests it started are answered. */
    private void poll(long seconds) {
        ticks.advanceTimeBy(seconds, TimeUnit.SECONDS);
        OkHttpClient client = EasyConfig.getInstance().getClient();
        MapScreen.waitUntil(() -> client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0);
    }

    /** A finger's tap on the switch (down and up in the same place, quickly). */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static GraphicBean avatar(String name) {
        for (GraphicBean bean : ArcgisMapManager.getInstance().highlightOverlay.beans) {
            if (bean.getTextGraphic() != null && name.equals(((TextSymbol) bean.getTextGraphic().getSymbol()).getText())) {
                return bean;
            }
        }
        return null;
    }

    /** C4: my fixes go to the team every 30 s and the mates sharing theirs are drawn, until I switch sharing off. */
    @Test
    public void myPositionIsSharedAndTeamMatesShownUntilTheSwitchIsTurnedOff() throws Exception {
        keep("Team survey", 401, team());
        open();
        ActivityMainBinding binding = (ActivityMainBinding) map.get().binding;
        MapScreen.waitUntil(() -> binding.shareLocationLayout.getVisibility() == View.VISIBLE);
        assertEquals("\"Team survey\"", binding.projectName.getText().toString());
        assertTrue(binding.shareSwitch.isChecked());
        // the team made the project the records go to
        binding.bottomDotBtn.performClick();
        binding.mapRecordView.binding.projectTv.performClick();
        MapScreen.idle();
        MapScreen.tapRow(MapScreen.popup(map.get(), ProjectAttachPopup.class).binding.recyclerView, "Team survey");

        fix(116.40, 39.90, 5, System.currentTimeMillis());
        poll(1);
        assertArrayEquals(new double[]{116.40, 39.90}, myPosition(), 1e-9);
        MapScreen.waitUntil(() -> avatar("Mate") != null);
        Point drawn = (Point) avatar("Mate").getGraphic().getGeometry();
        assertEquals(116.41, drawn.getX(), 1e-9);
        assertEquals(39.91, drawn.getY(), 1e-9);

        tap(binding.shareSwitch);
        MapScreen.waitUntil(() -> !ProjectDao.getInstance().box.get(projectId).isShowLocation());
        assertFalse(member(me.getUsername()).get("showLocation").getAsBoolean());
        assertEquals(View.GONE, binding.shareLocationLayout.getVisibility());
    }

    /**
     * C4's rules: only a team's project shares; a fix goes out only when it is newer than the last one sent, accurate
     * to 200 m and 10 m or more away from it.
     */
    @Test
    public void onlyNewAccurateMovedFixesOfATeamAreUploaded() throws Exception {
        me = as(ME);
        keep("Plain survey", 499, null);
        ActivityMainBinding plain = (ActivityMainBinding) open().get().binding;
        long time = System.currentTimeMillis();
        fix(116.40, 39.90, 5, time);
        poll(1);
        assertEquals(View.GONE, plain.shareLocationLayout.getVisibility());
        MapScreen.close(map);
        keep("Team survey", 401, team());
        assertNull(myPosition());

        open();
        fix(116.40, 39.90, 5, time);
        poll(1);
        assertArrayEquals(new double[]{116.40, 39.90}, myPosition(), 1e-9);
        fix(116.40, 39.90005, 5, time + 1_000); // 5.6 m away
        poll(30);
        fix(116.40, 39.901, 300, time + 2_000); // 111 m away, accurate to 300 m
        poll(30);
        fix(116.40, 39.901, 5, time - 1_000); // older than the one sent
        poll(30);
        assertArrayEquals(new double[]{116.40, 39.90}, myPosition(), 1e-9);
        fix(116.40, 39.901, 5, time + 3_000);
        poll(30);
        assertArrayEquals(new double[]{116.40, 39.901}, myPosition(), 1e-9);
    }
}
