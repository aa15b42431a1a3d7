/*
 * Runs the screen where a track recording is started, styled and stopped. initData checks the
 * background location permission first. On the first run, guarded by a stored flag, it passes each
 * device settings intent that resolves on this device to WhiteList.callback. It then shows a guide
 * link for four ROM families and loads the saved line style. The start button, the title bar's
 * right action and the long-press stop button hand their work to dispatcher classes, and a stop
 * with enough points passes the record to a TaskRunnable on a new thread. A one-second Rx ticker
 * and an observer on sharedViewModel.routeRecord feed TrackStartListener and SwitchObserver.
 */
package com.dravator.map.trace;

import android.content.Context;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.SharedViewModel;
import com.dravator.map.base.DsjBaseActivity;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ActivityTraceStartLayoutBinding;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.TraceCreatePopup;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.trace.whitelist.WhiteList;
import com.dravator.map.trace.whitelist.WhiteListIntentWrapper;
import com.dravator.map.trace.whitelist.impl.DefaultWhiteListCallback;
import com.dravator.map.utils.PermissionInterceptor;
import com.dravator.map.view.LongClickProgressButton;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.alvelin.core.base.Html5Activity;
import com.alvelin.core.location.LocationController;
import com.alvelin.core.location.LocationMode;
import com.alvelin.library_base.rx.life.RxLifeProvider;
import com.alvelin.library_base.rx.scheduler.RxSchedulers;

import app.ui.callbacks.ViewClickDispatcher;
import dialog.PermissionDialogClickListener;
import app.dispatch.CallbackRouter;
import app.dispatch2.SwitchObserver;
import app.dispatch2.TaskRunnable;
import app.trace.listeners.TrackStartListener;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描    述：轨迹开始页面
 */
public class TraceStartActivity extends DsjBaseActivity<ActivityTraceStartLayoutBinding, ViewModel> {
    /**
     * onRecordStop compares its state argument with this value, and only a match leads to the
     * point-count check and the save path.
     */
    public static final int DEFAULT_STATE = 0;
    public TraceCreatePopup createPopup;
    /**
     * Holds the routeRecord and trackPoints LiveData that the stop handler reads and that
     * observeData watches, so it must be set before initData or observeData use it.
     */
    public SharedViewModel sharedViewModel;
    /**
     * Set in initData from the "defaultTraceStyle" JSON or a default, then handed to the style
     * popup as its starting style.
     */
    public GeometryStyle geometryStyle;

    /**
     * The return value is null; the method's real work is filling sharedViewModel from the
     * provider returned by getAppViewModelProvider.
     */
    @Override
    public ViewModel initViewModel() {
        sharedViewModel = getAppViewModelProvider().get(SharedViewModel.class);
        return null;
    }

    @Override
    public void initData() {
        // Three outcomes: if the permission is permanently denied, a dialog sends the user to
        // settings; if it is only not granted, it is requested; if it is granted, nothing happens.
        // Both request callbacks are empty, so the result never changes the rest of initData.
        if (XXPermissions.isPermanentDenied(this, "android.permission.ACCESS_BACKGROUND_LOCATION")){
            new AlertDialog.Builder(this)
                    .setTitle("提醒")
                    .setMessage("轨迹功能需要后台定位权限为\"始终允许\",您需要去应用程序设置当中手动开启权限")
                    .setPositiveButton("设置", new PermissionDialogClickListener(this))
                    .show();
        } else if (!XXPermissions.isGranted(this, "android.permission.ACCESS_BACKGROUND_LOCATION")){
            XXPermissions xxPermissions = XXPermissions.with(this);
            xxPermissions.permission("android.permission.ACCESS_BACKGROUND_LOCATION");
            xxPermissions.interceptor(new PermissionInterceptor());
            xxPermissions.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> list, boolean never) {}

                @Override
                public void onGranted(List<String> list, boolean all) { }
            });
        }

        boolean firstSet = SPUtils.getInstance().getBoolean("track_set", false);
        if (!firstSet){
            // The default callback is installed lazily, so a callback set elsewhere on WhiteList
            // beforehand is kept and used.
            if (WhiteList.callback == null) {
                WhiteList.callback = new DefaultWhiteListCallback();
            }
            WhiteList.callback.onWhiteListChanged("", WhiteList.getAppLabel(DsjApp.instance));
            // WhiteList.whiteListIntents is a static list, filled only when it is null, so the
            // resolve filtering below happens at most once per process.
            if (WhiteList.whiteListIntents == null) {
                WhiteList.whiteListIntents = new ArrayList<>();
                Application application = DsjApp.instance;
                // The candidate list is built only if no other code has already supplied one. Each
                // wrapper pairs an intent with a type number, and only type 98 gets special
                // handling further down.
                if (WhiteList.extraWhiteListIntents == null) {
                    ArrayList<WhiteListIntentWrapper> wrappers = new ArrayList<>();
                    // type 98: request to ignore battery optimizations
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !((PowerManager) application.getSystemService(Context.POWER_SERVICE))
                            .isIgnoringBatteryOptimizations(application.getPackageName())) {
                        Intent batteryIntent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        batteryIntent.setData(Uri.parse("package:" + application.getPackageName()));
                        wrappers.add(new WhiteListIntentWrapper(batteryIntent, 98));
                    }
                    Intent huaweiBootIntent = new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER");
                    wrappers.add(new WhiteListIntentWrapper(huaweiBootIntent, 99));
                    Intent huaweiProtectIntent = new Intent();
                    huaweiProtectIntent.setComponent(new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    wrappers.add(new WhiteListIntentWrapper(huaweiProtectIntent, 100));
                    Intent xiaomiAutoStartIntent = new Intent();
                    xiaomiAutoStartIntent.setAction("miui.intent.action.OP_AUTO_START");
                    xiaomiAutoStartIntent.addCategory("android.intent.category.DEFAULT");
                    wrappers.add(new WhiteListIntentWrapper(xiaomiAutoStartIntent, 101));
                    Intent xiaomiPowerIntent = new Intent();
                    xiaomiPowerIntent.setComponent(new ComponentName("com.miui.powerkeeper",
                            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                    xiaomiPowerIntent.putExtra("package_name", application.getPackageName());
                    xiaomiPowerIntent.putExtra("package_label", WhiteList.getAppLabel(DsjApp.instance));
                    wrappers.add(new WhiteListIntentWrapper(xiaomiPowerIntent, 102));
                    // getLaunchIntentForPackage returns null when that package is not installed,
                    // so this wrapper is added only when an intent exists.
                    Intent samsungLaunchIntent = application.getPackageManager()
                            .getLaunchIntentForPackage("com.samsung.android.sm");
                    if (samsungLaunchIntent != null) {
                        wrappers.add(new WhiteListIntentWrapper(samsungLaunchIntent, 103));
                    }
                    Intent samsungBatteryIntent = new Intent();
                    samsungBatteryIntent.setComponent(new ComponentName("com.samsung.android.sm_cn",
                            "com.samsung.android.sm.ui.battery.BatteryActivity"));
                    wrappers.add(new WhiteListIntentWrapper(samsungBatteryIntent, 107));
                    Intent meizuSecurityIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                    meizuSecurityIntent.addCategory("android.intent.category.DEFAULT");
                    meizuSecurityIntent.putExtra("packageName", application.getPackageName());
                    wrappers.add(new WhiteListIntentWrapper(meizuSecurityIntent, 104));
                    Intent meizuPowerIntent = new Intent();
                    meizuPowerIntent.setComponent(new ComponentName("com.meizu.safe",
                            "com.meizu.safe.powerui.PowerAppPermissionActivity"));
                    wrappers.add(new WhiteListIntentWrapper(meizuPowerIntent, 105));
                    Intent colorOsStartupIntent = new Intent();
                    colorOsStartupIntent.setComponent(new ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                    wrappers.add(new WhiteListIntentWrapper(colorOsStartupIntent, 106));
                    Intent colorStartupIntent = new Intent();
                    colorStartupIntent.setComponent(new ComponentName("com.color.safecenter",
                            "com.color.safecenter.permission.startup.StartupAppListActivity"));
                    wrappers.add(new WhiteListIntentWrapper(colorStartupIntent, 108));
                    Intent vivoPowerIntent = new Intent();
                    vivoPowerIntent.setComponent(new ComponentName("com.vivo.abe",
                            "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
                    wrappers.add(new WhiteListIntentWrapper(vivoPowerIntent, 109));
                    Intent gioneeIntent = new Intent();
                    gioneeIntent.setComponent(new ComponentName("com.gionee.softmanager",
                            "com.gionee.softmanager.MainActivity"));
                    wrappers.add(new WhiteListIntentWrapper(gioneeIntent, 110));
                    Intent letvAutobootIntent = new Intent();
                    letvAutobootIntent.setComponent(new ComponentName("com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.AutobootManageActivity"));
                    wrappers.add(new WhiteListIntentWrapper(letvAutobootIntent, 111));
                    Intent letvBackgroundIntent = new Intent();
                    letvBackgroundIntent.setComponent(new ComponentName("com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.BackgroundAppManageActivity"));
                    wrappers.add(new WhiteListIntentWrapper(letvBackgroundIntent, 112));
                    Intent yulongIntent = new Intent();
                    yulongIntent.setComponent(new ComponentName("com.yulong.android.security",
                            "com.yulong.android.seccenter.tabbarmain"));
                    wrappers.add(new WhiteListIntentWrapper(yulongIntent, 113));
                    Intent lenovoSecurityIntent = new Intent();
                    lenovoSecurityIntent.setComponent(new ComponentName("com.lenovo.security",
                            "com.lenovo.security.purebackground.PureBackgroundActivity"));
                    wrappers.add(new WhiteListIntentWrapper(lenovoSecurityIntent, 114));
                    Intent lenovoPowerIntent = new Intent();
                    lenovoPowerIntent.setComponent(new ComponentName("com.lenovo.powersetting",
                            "com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity"));
                    wrappers.add(new WhiteListIntentWrapper(lenovoPowerIntent, 115));
                    Intent zteAutoRunIntent = new Intent();
                    zteAutoRunIntent.setComponent(new ComponentName("com.zte.heartyservice",
                            "com.zte.heartyservice.autorun.AppAutoRunManager"));
                    wrappers.add(new WhiteListIntentWrapper(zteAutoRunIntent, 116));
                    Intent zteClearIntent = new Intent();
                    zteClearIntent.setComponent(new ComponentName("com.zte.heartyservice",
                            "com.zte.heartyservice.setting.ClearAppSettingsActivity"));
                    wrappers.add(new WhiteListIntentWrapper(zteClearIntent, 117));
                    WhiteList.extraWhiteListIntents = wrappers;
                }
                // keep only the intents that resolve to an activity on this device
                for (WhiteListIntentWrapper wrapper : WhiteList.extraWhiteListIntents) {
                    // Each candidate is kept only if queryIntentActivities finds at least one
                    // activity; a null or empty result skips it, so intents for absent vendor
                    // screens are dropped.
                    List<ResolveInfo> resolveInfos = DsjApp.instance.getPackageManager()
                            .queryIntentActivities(wrapper.mIntent, 65536);
                    if (resolveInfos == null || resolveInfos.size() == 0) {
                        continue;
                    }
                    if (wrapper.mType == 98) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !((PowerManager) DsjApp.instance.getSystemService(Context.POWER_SERVICE))
                                .isIgnoringBatteryOptimizations(DsjApp.instance.getPackageName())) {
                            WhiteList.whiteListIntents.add(wrapper);
                        }
                        continue;
                    }
                    WhiteList.whiteListIntents.add(wrapper);
                }
            }
            // An iterator is used so type 98 can be removed safely while looping. For example, if
            // the user granted the exemption after the list was built, 98 is removed and not
            // dispatched. Every other wrapper goes to onWhiteListIntent with this activity.
            Iterator<WhiteListIntentWrapper> iterator = WhiteList.whiteListIntents.iterator();
            while (iterator.hasNext()) {
                WhiteListIntentWrapper wrapper = iterator.next();
                if (wrapper.mType == 98) {
                    // Below API 24 a type 98 wrapper is neither dispatched nor removed, just
                    // skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (((PowerManager) DsjApp.instance.getSystemService(Context.POWER_SERVICE))
                                .isIgnoringBatteryOptimizations(DsjApp.instance.getPackageName())) {
                            iterator.remove();
                            continue;
                        }
                        WhiteList.callback.onWhiteListIntent(this, wrapper);
                    }
                    continue;
                }
                WhiteList.callback.onWhiteListIntent(this, wrapper);
            }
            // The flag is written after the loop even if no intent was dispatched, so an empty
            // list still ends the first-run pass.
            SPUtils.getInstance().put("track_set", true);
        }

        // Only four ROM families have a guide page. Each check compares against the first entry of
        // the matching RomUtils array. If none match, romName stays empty and binding.guideLayout is hidden.
        String romName = "";
        if (RomUtils.isHuawei()) {
            romName = "huawei.html";
        } else if (RomUtils.isXiaomi()) {
            romName = "xiaomi.html";
        } else if (RomUtils.isVivo()) {
            romName = "vivo.html";
        } else if (RomUtils.isOppo()) {
            romName = "oppo.html";
        }

        // With no matching ROM the guide row is hidden and no span is built, so the click target
        // exists only for the four listed families.
        if (TextUtils.isEmpty(romName)){
            binding.guideLayout.setVisibility(View.GONE);
        } else {
            // SpanUtils styles apply to the segment appended last, so the colour and the click
            // span below affect only the bracketed title, not the leading prompt.
            SpanUtils spanUtils = SpanUtils.with(binding.guideText);
            spanUtils.append("请您按引导");
            spanUtils.append("《设置轨迹权限》");
            spanUtils.setForegroundColor(Color.parseColor("#0069E6"));

            // romName is reassigned above, so it is not effectively final; this copy lets the
            // anonymous ClickableSpan capture it.
            String finalRomName = romName;
            ClickableSpan spanText = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(TraceStartActivity.this, Html5Activity.class);
                    // The guide page URL is ReleaseServer.BASE_URL, then the trace-settings path,
                    // then the romName chosen above. It opens in Html5Activity with a fixed title.
                    intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/trace-settings/" + finalRomName);
                    intent.putExtra("title", "使用说明");
                    ActivityUtils.startActivity(intent);
                }
            };
            // LinkMovementMethod is required for the ClickableSpan to receive taps: setClickSpan
            // sets it when the view has no movement method yet, so an existing one is kept.
            spanUtils.setClickSpan(spanText);
            // create() builds the styled text and places it into binding.guideText, the view
            // passed to SpanUtils.with.
            spanUtils.create();
        }

        // An empty or missing preference falls back to GeometryStyle.createDefault(); a stored
        // string is parsed as JSON into a GeometryStyle.
        String styleJson = SPUtils.getInstance().getString("defaultTraceStyle", "");
        geometryStyle = null;
        if (!TextUtils.isEmpty(styleJson)){
            geometryStyle = GsonUtils.fromJson(styleJson, GeometryStyle.class);
        } else {
            geometryStyle = GeometryStyle.createDefault();
        }

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                // The left title action only closes this screen; recording state held in
                // sharedViewModel is not touched here.
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                GeometryStylePopup stylePopup = PopupUtils.createGeometryStylePopup(TraceStartActivity.this);
                // The popup starts from the current geometryStyle and is told to edit a POLYLINE,
                // matching a track drawn as a line.
                stylePopup.setStyle(geometryStyle, GeometryStylePopup.GeometryType.POLYLINE);
                // The chosen style goes to the running record and is kept as "defaultTraceStyle".
                stylePopup.onOkListener = new CallbackRouter(TraceStartActivity.this, 5);
                stylePopup.show();
            }
        });
        ClickUtils.applyPressedBgDark(binding.startBtn, 0.9f);
        // Start-button taps go through ViewClickDispatcher with this activity, so the start logic
        // lives outside this file.
        binding.startBtn.setOnClickListener(new ViewClickDispatcher(this));

        // Only onRecordStop has a body; the start and cancel callbacks of the long-press button do
        // nothing.
        binding.stopBtn.setRecordButtonListener(new LongClickProgressButton.RecordButtonListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecordStop(int state) {
                // These two steps run for every stop state, before the state check: the GPS trace
                // flag is cleared and committed at once (the third argument is true), and location
                // restarts in NORMAL mode.
                SPUtils.getInstance().put("GPSLocationTrace", false, true);
                LocationController.getInstance().startLocation(LocationMode.NORMAL);
                if (state == DEFAULT_STATE) {
                    RouteRecord record = sharedViewModel.routeRecord.getValue();
                    List<TrackPoint> trackPoints = sharedViewModel.trackPoints.getValue();
                    // Fewer than 10 points, or no list at all, shows a confirm dialog instead of
                    // saving and returns. For example, 9 points gives the dialog, while 10 points
                    // goes on to save. The dialog's confirm is routed through a CallbackRouter
                    // with the value 6.
                    if (trackPoints == null || trackPoints.size() < 10) {
                        XPopup.Builder builder = new XPopup.Builder(TraceStartActivity.this);
                        builder.popupInfo.isDestroyOnDismiss = true;
                        builder.asConfirm("提醒", "记录点数太少，将不进行保存，还要继续结束吗",
                                new CallbackRouter(TraceStartActivity.this, 6)).show();
                        return;
                    }
                    // The loading view is shown before the thread starts, so the TaskRunnable,
                    // which gets this activity, the record and the point list, can close it when
                    // done.
                    loadingView.showLoading();
                    new Thread(new TaskRunnable(TraceStartActivity.this, record, trackPoints)).start();
                }
            }

            @Override
            public void onRecordCancel() {

            }
        });

        // Emits right away and then every 1000 ms; each tick is delivered on the main thread to a
        // TrackStartListener built with this activity and 0. The subscription is bound to this
        // activity's lifecycle.
        Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioToMainThread())
                .compose(new RxLifeProvider(this).bindToLifecycle())
                .subscribe(new TrackStartListener(this, 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trace_start_layout;
    }


    @Override
    public void observeData() {
        // Observing with this activity as lifecycle owner means SwitchObserver gets routeRecord
        // changes only while the screen is active, and it detaches when the screen is destroyed.
        sharedViewModel.routeRecord.observe(this, new SwitchObserver(this));
    }

}
