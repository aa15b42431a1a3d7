/*
 * Robolectric tests that run the splash screen for a signed-in user, let it hand over to the map
 * screen, and check what the map screen's start-up work leaves behind. That covers the message
 * badge and stored profile refreshed from the backend, an update popup whose button starts a
 * download view, a questionnaire button and page, old SQLite rows moved into the store, and the
 * image cache moved. backendData supplies a copy of the stub data with a release and a
 * questionnaire added. Start-up work ends on other threads and posts back, so each test waits on a
 * view or a preference rather than asserting at once. After each test stopMain tears the screen
 * down, closes the local server's socket, restores the upload flag and drops the old databases'
 * cached connections.
 */
package com.dravator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.MessagePopup;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.nanohttpd.protocols.http.NanoHTTPD;
import com.dravator.map.oldData.MapDatabaseHelper;
import com.dravator.map.oldData.WorkDatabaseHelper;
import com.dravator.map.oldData.dao.ExternalDataDao;
import com.dravator.map.oldData.dao.TrackerDao;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.FormTemplateDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.user.AccountTestBase;
import com.dravator.map.user.api.PostUserUpdateApi;
import com.dravator.map.user.bean.UserBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.model.ResponseClass;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * What the map screen does each time it starts for a signed-in user (jobs A9, A15, A16, X4, X5): the profile and the
 * unread count refreshed, the update check, the questionnaire, the old databases migrated, the image cache moved.
 */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest extends AccountTestBase {

    private static final String PHONE = "13800138020";
    /**
     * Keeps the ${server} placeholder; the questionnaire test replaces it with
     * ReleaseServer.BASE_URL to get the address it expects to find stored.
     */
    private static final String QUESTIONNAIRE = "${server}/media/files/html/questionnaire.html";

    /**
     * Holds the rewritten data file, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set only by startMain, so it stays null when a test fails before the map screen is built.
     */
    private ActivityController<MainActivity> main;

    /** The backend's own data with a newer release and an open questionnaire. */
    @Override
    protected String backendData() throws Exception {
        // The stub path is resolved against the working directory; the release and questionnaire
        // are added on top of the backend's own data.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/com/dravator/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject release = new JsonObject();
        release.addProperty("version", "9.9.9");
        release.addProperty("content", "Faster maps");
        // The newer-version test expects the started view's data to be ReleaseServer.BASE_URL
        // followed by this path, so the placeholder is resolved before the download opens.
        release.addProperty("url", "${server}/media/files/app/dsj-9.9.9.apk");
        data.add("release", release);
        data.addProperty("questionnaire", QUESTIONNAIRE);
        // The path returned points at this test's own copy, so the shared stub file is never
        // changed.
        File file = folder.newFile("data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @After
    public void stopMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        // The splash start leaves this server's socket open; closing it keeps the server from
        // outliving the test.
        NanoHTTPD localServer = DsjApp.instance.localServer;
        if (localServer != null) {
            NanoHTTPD.safeClose(localServer.myServerSocket);
        }
        // Restored to true so whatever the start-up work set here does not reach the next test.
        UploadFileUtils.isOss = true;
        forgetOldDatabases();
    }

    /** The old databases' helpers and readers keep their connection: the next open is this test's file. */
    private static void forgetOldDatabases() {
        // These statics cache the helpers and their open connections; clearing them makes the next
        // open create a new connection on the current test's file.
        WorkDatabaseHelper.instance = null;
        WorkDatabaseHelper.database = null;
        MapDatabaseHelper.instance = null;
        MapDatabaseHelper.database = null;
        TrackerDao.instance = null;
        ExternalDataDao.instance = null;
    }

    /** The app started by a user who agreed to the privacy terms and is signed in: the splash hands over to the map. */
    private ActivityMainBinding startMain() {
        // The key, space included, is written as the app reads it; the third argument commits at
        // once rather than in the background.
        SPUtils.getInstance().put("is_agree_privacy agreement", true, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper's clock so the splash screen's delayed hand-over to the map
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen's own intent is reused, so any extras it set reach MainActivity.
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        return (ActivityMainBinding) main.get().binding;
    }

    @Test
    public void profileAndUnreadCountAreRefreshed() throws Exception {
        // A request from a second account, which the badge is then expected to count as one unread
        // message.
        joinRequest(PHONE, "13800138021");
        // the owner renamed the account on another device
        call(new PostUserUpdateApi().setUsername("Renamed elsewhere"), true, new ResponseClass<HttpData<UserBean>>() {
        });
        // an earlier session counted messages from a minute ago
        SPUtils.getInstance().put(Constant.withUserSuffix("message_count_refresh_time"), System.currentTimeMillis() - 60_000);

        ActivityMainBinding binding = startMain();

        // The badge turns visible only after the refresh posts back, so the test waits before
        // reading its text.
        waitUntil(() -> binding.msgBadge.getVisibility() == View.VISIBLE);
        assertEquals("1", binding.msgBadge.getText().toString());
        // The profile is stored as JSON under this key; once the new name is there, the header
        // view is checked against it.
        waitUntil(() -> "Renamed elsewhere".equals(GsonUtils.fromJson(SPUtils.getInstance().getString("user_data_v2"), UserBean.class).getUsername()));
        assertEquals("Renamed elsewhere", binding.mapMyView.binding.userName.getText().toString());
    }

    @Test
    public void newerVersionIsOfferedAndOpensItsDownload() throws Exception {
        signIn(PHONE);
        startMain();
        // The title is formatted with the version from the release added in backendData, here
        // 9.9.9.
        String title = main.get().getString(R.string.update_new_version, "9.9.9");
        // A one-element array lets the lambda hand the found popup out of the wait.
        View[] popup = new View[1];
        waitUntil(() -> (popup[0] = popupWithText(main.get().findViewById(android.R.id.content), title)) != null);

        clickText(popup[0], main.get().getString(android.R.string.ok));

        Intent download = null;
        // Drains every queued start (the map screen and others queue first) and keeps the last
        // ACTION_VIEW; if none came, download stays null and the assertion below fails.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                download = started;
            }
        }
        assertEquals(ReleaseServer.BASE_URL + "/media/files/app/dsj-9.9.9.apk", String.valueOf(download.getData()));
    }

    @Test
    public void openQuestionnaireShowsItsButtonAndPage() throws Exception {
        signIn(PHONE);
        ActivityMainBinding binding = startMain();
        String url = QUESTIONNAIRE.replace("${server}", ReleaseServer.BASE_URL);
        waitUntil(() -> url.equals(SPUtils.getInstance().getString(Constant.withUserSuffix("question_url"))));
        waitUntil(() -> binding.questionBtn.getVisibility() == View.VISIBLE);

        binding.questionBtn.performClick();

        MessagePopup[] popup = new MessagePopup[1];
        // The popup view can be attached before its layout is inflated, so the wait also needs its
        // binding.
        waitUntil(() -> (popup[0] = find(main.get().findViewById(android.R.id.content), MessagePopup.class)) != null
                && popup[0].binding != null);
        WebView page = popup[0].binding.webView;
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // the page reports the questionnaire answered: the stored address goes, and the button with it
        popup[0].success();
        waitUntil(() -> binding.questionBtn.getVisibility() == View.GONE);
        assertFalse(SPUtils.getInstance().contains(Constant.withUserSuffix("question_url")));
    }

    @Test
    public void oldDatabasesAreMigratedIntoTheStore() throws Exception {
        UserBean user = signIn(PHONE);
        // Cleared first so the helpers below open this test's files and not connections an earlier
        // test cached.
        forgetOldDatabases();
        // The helpers create the old schemas; rows are then inserted the way an earlier install
        // would have left them.
        SQLiteDatabase work = new WorkDatabaseHelper(DsjApp.instance, "work_db", null, 3).getWritableDatabase();
        ContentValues template = new ContentValues();
        template.put("uid", user.getUid());
        template.put("name", "Old template");
        template.put("template", "{\"form\":[]}");
        work.insert("form_template", null, template);
        ContentValues project = new ContentValues();
        project.put("pid", "old-1");
        project.put("uid", user.getUid());
        project.put("name", "Old survey");
        // The template's note field matches the key in the point's data, so the migrated record
        // should keep "clear water".
        project.put("template", "{\"form\":[{\"submitKey\":\"note\",\"type\":\"text\"}]}");
        project.put("del", 0);
        work.insert("project", null, project);
        ContentValues point = new ContentValues();
        point.put("pid", "old-1");
        point.put("uid", user.getUid());
        point.put("name", "Spring");
        point.put("lng", "116.39");
        point.put("lat", "39.91");
        point.put("data", "{\"note\":\"clear water\"}");
        point.put("style", "{\"color\":\"-65536\",\"icon\":\"pin\"}");
        point.put("uniqueId", "u-1");
        point.put("del", 0);
        work.insert("record_point", null, point);
        work.close();
        SQLiteDatabase map = new MapDatabaseHelper(DsjApp.instance, "map_db", null, 2).getWritableDatabase();
        ContentValues trace = new ContentValues();
        trace.put("uid", user.getUid());
        trace.put("name", "Old walk");
        trace.put("parent", 0);
        trace.put("status", 1);
        trace.put("distance", "1200.5");
        map.insert("trace", null, trace);
        map.close();
        // Cleared again after closing, so the migration run by the map screen opens the files
        // freshly.
        forgetOldDatabases();

        startMain();
        // The migration sets this flag when it finishes, so the store is queried only after it.
        waitUntil(() -> SPUtils.getInstance().getBoolean("db_is_migration"));

        assertTrue(FormTemplateDao.getInstance().box.query().build().find().stream().anyMatch(t -> "Old template".equals(t.getName())));
        // The assertions trace the expected layout: a per-user project coded old_data, each old
        // project as a form under it, each old point as a record under that form.
        ProjectBean oldData = ProjectDao.getInstance().box.query().build().find().stream()
                .filter(p -> "old_data".equals(p.getCode()) && user.getUid().equals(p.uid)).findFirst().get();
        FormBean form = FormDao.getInstance().box.query().build().find().stream().filter(f -> f.getParentId() == oldData.id).findFirst().get();
        assertEquals("Old survey", form.getName());
        RecordBean record = RecordDao.getInstance().box.query().build().find().stream().filter(r -> r.getParentId() == form.getId()).findFirst().get();
        assertEquals("Spring", record.getName());
        assertTrue(record.getData().contains("clear water"));
        RouteRecord walk = TrackDao.getInstance().routeRecordBox.query().build().find().stream().filter(r -> "Old walk".equals(r.getName())).findFirst().get();
        // A migrated track is expected to sit under a directory entry named 独立轨迹.
        RouteRecord dir = TrackDao.getInstance().routeRecordBox.get(walk.getParentId());
        assertTrue(dir.isDir());
        assertEquals("独立轨迹", dir.getName());
    }

    @Test
    public void imageCacheIsMovedToTheFilesDirectory() throws Exception {
        signIn(PHONE);
        File cache = new File(DsjApp.instance.getExternalCacheDir(), "luban_disk_cache");
        cache.mkdirs();
        Files.write(new File(cache, "small.jpg").toPath(), new byte[]{1, 2, 3});

        startMain();
        // The move sets this flag once done; the moved file must keep all 3 bytes written above.
        waitUntil(() -> SPUtils.getInstance().getBoolean("luban_disk_has_move"));

        File moved = new File(DsjApp.instance.getExternalFilesDir("luban_disk_cache"), "small.jpg");
        assertEquals(3, moved.length());
    }

    /**
     * Depth-first search for a TextView showing the text. At the content view it returns the
     * direct child holding the match (the popup's root); below that it returns the matching
     * TextView itself. For content → popup frame → … → title it yields the popup frame; the first
     * matching child in child order wins.
     */
    private static View popupWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (popupWithText(child, text) != null) {
                    return root.getId() == android.R.id.content ? child : popupWithText(child, text);
                }
            }
        }
        return null;
    }

    /**
     * Pre-order depth-first search, the root itself included, returning the first view of the type
     * or null when none is found.
     */
    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
