package com.dravator.map.project;

import okhttp3.Dispatcher;
import java.util.Arrays;
import com.hjq.http.EasyConfig;
import app.dispatch2.TaskRunnable;
import static com.dravator.map.FilesTestKit.waitFor;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.backend.BackendServer;
import com.dravator.map.AppStatics;
import com.dravator.map.EarlierSession;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.base.AppStatusManager;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.databinding.ActivityRecordListBinding;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.user.PhoneLoginActivity;
import com.dravator.map.utils.ClickDoubleUtils;
import com.dravator.map.user.bean.UserBean;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * What the project job tests share: the backend stand-in on loopback, a user signed in through the login screen
 * (which stores the default project), a store the DAOs start over on, waiting as the app waits, and taps on the
 * views a popup or list shows.
 */
public final class ProjectJobs {

    static int port;

    private ProjectJobs() {
    }

    /** Starts the backend, points the app at it and lets the DAOs open the new test's store. */
    public static void setUp() throws Exception {
        SPUtils.getInstance().clear(true);
        AppStatics.reset();
        port = BackendServer.start(0);
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
        // the mark the splash screen leaves when it has set the process up (EventRunnable kind 17)
        AppStatusManager.getInstance().appStatus = 1;
        // the splash screen takes the upload target from the backend's init answer: its own file upload
        UploadFileUtils.isOss = false;
    }

    public static void tearDown() {
        AppStatusManager.instance = null;
        UploadFileUtils.isOss = true;
        BackendServer.stop(port);
        SPUtils.getInstance().clear(true);
        ObjectBox.store.close();
        AppStatics.reset();
    }



    /** Signs phone in on the login screen with the code the backend logged; the screen stores the user and the default project. */
    public static UserBean signIn(String phone) throws Exception {
        String code = EarlierSession.smsCode(phone);
        DsjApp.instance.getSharedViewModel().user.setValue(null);
        ActivityController<PhoneLoginActivity> login = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        login.get().login(phone, code, null);
        waitFor(() -> DsjApp.instance.getSharedViewModel().user.getValue() != null);
        login.pause().stop().destroy();
        return DsjApp.instance.getSharedViewModel().user.getValue();
    }

    /** Opens the map screen as the login screen does; its record panel picks the current project and form. */
    public static ActivityController<MainActivity> openMap() {
        ActivityController<MainActivity> map = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> DsjApp.instance.getSharedViewModel().currentProject.getValue() != null);
        settleSync();
        return map;
    }

    /**
     * Returns once the app has had no request in flight and no sync thread running for a second and a half: the
     * map's first sync (its pull, then its push) ends before the test starts another, as a user's pace lets it.
     */
    public static void settleSync() {
        long[] quietSince = {System.currentTimeMillis()};
        waitFor(() -> {
            Dispatcher calls = EasyConfig.getInstance().getClient().dispatcher();
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0 || Thread.getAllStackTraces().values().stream()
                    .anyMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().equals(TaskRunnable.class.getName())))) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 1500;
        });
    }

    /** Opens the screen the map's "My" panel entry starts. */
    public static <T extends Activity> ActivityController<T> openFromMyPanel(ActivityController<MainActivity> map, View entry, Class<T> screen) {
        entry.performClick();
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    public static ProjectBean project(String name, long uniqueId, int status) {
        ProjectBean project = new ProjectBean();
        project.setName(name);
        project.setCode("K-1");
        project.setUid(DsjApp.instance.getUid());
        project.setUniqueId(uniqueId);
        project.setStatus(status);
        project.setCreateTime(1_000);
        project.setUpdateTime(2_000);
        ProjectDao.getInstance().insert(project);
        return project;
    }

    public static FormBean form(ProjectBean project, String name, long uniqueId) {
        FormBean form = new FormBean();
        form.setName(name);
        form.setUid(project.getUid());
        form.setParentId(project.getId());
        form.setUniqueId(uniqueId);
        form.setShape("POINT");
        form.setTemplate("{\"form\":[{\"label\":\"名称\",\"submitKey\":\"Name\",\"type\":\"input\"}]}");
        form.setSelect(true);
        form.setShowNote(true);
        form.setCreateTime(1_000);
        form.setUpdateTime(2_000);
        FormDao.getInstance().insert(form);
        return form;
    }

    public static RecordBean record(FormBean form, String name, long uniqueId, double lon) {
        RecordBean record = new RecordBean();
        record.setName(name);
        record.setUid(form.getUid());
        record.setParentId(form.getId());
        record.setUniqueId(uniqueId);
        record.setShape("POINT");
        record.setGeometry("{\"x\":" + lon + ",\"y\":30.5,\"spatialReference\":{\"wkid\":4326}}");
        record.setData("{\"Name\":\"" + name + "\"}");
        record.setStyle(GsonUtils.toJson(GeometryStyle.createDefault()));
        record.setCreateTime(3_000);
        record.setUpdateTime(3_000);
        RecordDao.getInstance().box.put(record);
        return record;
    }

    /** The record list of a form, its sync button tapped; returns when the sync has ended. */
    public static void syncRecords(FormBean form) {
        ActivityController<RecordListActivity> list = Robolectric.buildActivity(RecordListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class).putExtra("formId", form.getId())).setup();
        ActivityRecordListBinding view = (ActivityRecordListBinding) list.get().binding;
        ProjectJobs.click(view.syncBtn);
        waitFor(() -> SPUtils.getInstance().getLong(form.getUniqueId() + "_refreshTime", 0) > 0);
        list.pause().stop().destroy();
    }

    /** Sends api (GET or POST) as the signed-in user and returns the answer's data. */
    public static <T> T call(boolean get, IRequestApi api, ResponseClass<HttpData<T>> type) throws Exception {
        return (get ? EasyHttp.get(ApplicationLifecycle.getInstance()) : EasyHttp.post(ApplicationLifecycle.getInstance()))
                .api(api).execute(type).getData();
    }

    /** The last screen of this class the app started since the previous call (earlier starts are passed over). */
    public static Intent started(Class<? extends Activity> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        if (found == null) {
            fail("not started: " + screen.getSimpleName());
        }
        return found;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            TextView message = firstText(toast.getView());
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of row i of a list, laid out as on a phone screen. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The popup on top of the activity's content, or null. */
    public static BasePopupView topPopup(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof BasePopupView) {
                return (BasePopupView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** Confirms the confirm popup on top of the activity (its confirm button). */
    public static void confirm(Activity activity) {
        ConfirmPopupView popup = (ConfirmPopupView) topPopup(activity);
        tap(popup, TextUtils.isEmpty(popup.confirmText) ? activity.getString(android.R.string.ok) : popup.confirmText.toString());
    }

    /** Taps the view showing text (its nearest clickable ancestor, as a finger on it would). */
    public static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View view = find(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A person's tap: a second or more after the one before (the app ignores quicker repeats). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClickDoubleUtils.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
