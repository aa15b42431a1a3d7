package com.dravator.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dravator.map.dialog.MessagePopup;
import com.dravator.map.gismap.server.LocalServer;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.model.RequestHandler;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.user.PhoneLoginActivity;
import com.dravator.map.user.bean.UserBean;
import com.esri.arcgisruntime.geometry.Point;
import com.example.gaodelibrary.ForegroundNotification;
import com.example.gaodelibrary.KeepLive;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.request.HttpRequest;
import com.lxj.xpopup.XPopup;
import com.alvelin.core.App;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.glide.GlideLoader;
import com.alvelin.library_social.CanShare;
import com.alvelin.library_social.model.ShareContent;
import com.talvetor.download.DownloadManager;
import com.umeng.umcrash.UMCrash;

import java.util.concurrent.TimeUnit;

import app.callbacks.ActionDispatcher;
import app.main.callback.LocalServerCallback;
import lifecycle.ActionRunnable;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: sets up the store, the HTTP client, image loading, sharing, keep-alive and the
 * network state once per process, and holds the app-wide view models and the local web server.
 */
public class DsjApp extends App {

    public static DsjApp instance;

    /**
     * The local web server the map's web view loads from; null until started (SplashActivity).
     */
    public LocalServer localServer;

    public static DsjApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);

        // 数据库
        ObjectBox.store = MyObjectBox.builder().androidContext(this).build();

        // 网络请求
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        EasyConfig.with(client)
                .setServer(new ReleaseServer())
                .setHandler(new RequestHandler(this))
                .setInterceptor(new IRequestInterceptor() {
                    @NonNull
                    @Override
                    public Request interceptRequest(@NonNull HttpRequest<?> httpRequest, @NonNull Request request) {
                        // The signed-in user's access token goes with every request.
                        UserBean user = getSharedViewModel().user.getValue();
                        if (user == null || TextUtils.isEmpty(user.getToken())) {
                            return request;
                        }
                        return request.newBuilder().header("Authorization", "Bearer " + user.getToken()).build();
                    }
                })
                .into();

        // 文件下载
        DownloadManager.DownloadManagerHolder.instance.init(this);
        // 图片加载
        ImageLoader.strategy = new GlideLoader();
        // 分享（各平台的 id 在 manifest 的 meta-data 中）
        CanShare.getInstance().loadSettings(this);

        // 后台保活：息屏时的定时唤醒继续定位
        KeepLive keepLive = KeepLive.getInstance();
        keepLive.context = this;
        keepLive.powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        keepLive.wakeUpListener = ActionDispatcher.locationWakeUpListener;

        // 崩溃后退出
        UMCrash.registerUMCrashCallback(ActionDispatcher.crashExitCallback);

        // 网络状态
        SharedViewModel sharedViewModel = getSharedViewModel();
        sharedViewModel.isOnline.setValue(NetworkUtils.isConnected());
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                getSharedViewModel().isOnline.setValue(false);
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                getSharedViewModel().isOnline.setValue(true);
            }
        });

        // 已同意隐私协议时才初始化友盟等第三方服务
        if (SPUtils.getInstance().getBoolean("is_agree_privacy agreement", false)) {
            initUmeng();
        }
    }

    public SharedViewModel getSharedViewModel() {
        return getAppViewModelProvider().get(SharedViewModel.class);
    }

    public SettingViewModel getSettingViewModel() {
        return getAppViewModelProvider().get(SettingViewModel.class);
    }

    /**
     * The signed-in user's uid, or null when nobody is signed in.
     */
    public String getUid() {
        UserBean user = getSharedViewModel().user.getValue();
        return user == null ? null : user.getUid();
    }

    /**
     * Push, statistics and map licence; only after the user agreed to the privacy policy.
     */
    public void initUmeng() {
        new Thread(new ActionRunnable(this)).start();
    }

    /**
     * Keeps the process alive in the background (ongoing notification, wake lock) while a track
     * is recorded; tapping the notification brings the app back.
     */
    public void startKeepLive() {
        KeepLive.getInstance().startBackgroundRun(new ForegroundNotification(
                getString(R.string.app_name), getString(R.string.keep_live_tracking),
                R.mipmap.app_logo, new LocalServerCallback(this, 0)));
    }

    public void stopKeepLive() {
        KeepLive.getInstance().stopBackgroundRun();
    }

    /**
     * Forgets the signed-in user and opens the login screen in place of every open screen. The
     * screens that close save their state under the leaving user (the map's onDestroy), so the
     * user is forgotten in memory once the last of them is gone.
     */
    public void logout() {
        stopKeepLive();
        SPUtils.getInstance().remove("user_data_v2", true);
        ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity closed) {
                for (Activity open : ActivityUtils.getActivityList()) {
                    if (open != closed && !(open instanceof PhoneLoginActivity)) {
                        return;
                    }
                }
                ActivityUtils.removeActivityLifecycleCallbacks(this);
                getSharedViewModel().user.setValue(null);
            }
        });
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Sends a WGS84 point through WeChat as a geo link, titled with the given name.
     */
    public void shareLocation(Point point, String name) {
        double lat = point.getY();
        double lng = point.getX();
        ShareContent content = new ShareContent();
        content.shareType = 1;
        content.title = TextUtils.isEmpty(name) ? getString(R.string.share_location_title) : name;
        content.summary = lat + "," + lng;
        content.targetUrl = "geo:" + lat + "," + lng + "?q=" + lat + "," + lng;
        Activity activity = ActivityUtils.getTopActivity();
        CanShare.getInstance().share(activity != null ? activity : this, CanShare.WEIXIN, content, null);
    }

    /**
     * Shows the questionnaire page at url over the screen on top.
     */
    public void showMessagePopup(String url) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        MessagePopup popup = new MessagePopup(activity);
        popup.setUrl(url);
        popup.popupInfo = new XPopup.Builder(activity).popupInfo;
        popup.show();
    }
}
