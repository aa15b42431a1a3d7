/*
 * Runs the app's main map screen: it builds an ArcGIS MapView with its overlays and helper views,
 * and a WebView whose page is served by the app's local HTTP server. After a startup Rx chain
 * completes, a delayed background task reloads the layers, imports, geometry groups, tracks and
 * project forms the user had selected. Its main-thread follow-up then starts location (or asks for
 * permission), checks data migration, starts a 30-second poll and offers to resume unfinished tile
 * downloads. Files opened from outside, tapped locations turned into record forms, and
 * collaborative members' positions are also handled here. The ArcgisMapManager singleton,
 * SharedPreferences keys scoped by Constant.withUserSuffix and the app-wide view models are the
 * shared state; viewpoint and view model state are saved on both onSaveInstanceState and
 * onDestroy.
 */
package com.dravator.map;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dialog.PermissionDialogClickListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.dravator.map.base.DsjBaseActivity;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryBean_;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.bean.ImportFileBean_;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.MoveLocationPopup;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.MapTouchHandler;
import com.dravator.map.gismap.SketchEditController;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.callout.CalloutController;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.gismap.location.ArcgisCustomLocation;
import com.dravator.map.gismap.server.LocalServer;
import com.dravator.map.http.api.AppUpdateApi;
import com.dravator.map.http.api.QuestionnaireApi;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.nanohttpd.protocols.http.NanoHTTPD;
import com.dravator.map.oldData.OldDataUtils;
import com.dravator.map.page.TxtImportParseActivity;
import com.dravator.map.page.bean.SpecialGroupNode;
import com.dravator.map.page.ui.LayersPanelFragment;
import com.dravator.map.panel.DynamicFormPanel;
import com.dravator.map.project.ProjectTeamSettingActivity;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormTemplateDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.RouteRecord_;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.utils.ClickDoubleUtils;
import com.dravator.map.utils.CustomWebViewClient;
import com.dravator.map.utils.FilePathUtils;
import com.dravator.map.utils.MapJsonObjUtils;
import com.dravator.map.utils.SensorEventHelper;
import com.dravator.map.utils.AppUpdateCallback;
import com.dravator.map.view.DashRoundShape;
import com.dravator.map.viewmodel.MainViewModel;
import com.dravator.map.viewmodel.QuestionnaireCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.CurtainFlow;
import com.qw.curtain.lib.Padding;
import com.qw.curtain.lib.flow.CurtainFlowInterface;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.umcrash.UMCrash;
import com.alvelin.core.App;
import com.alvelin.core.location.LocationController;
import com.alvelin.core.location.LocationMode;
import com.alvelin.core.utils.BarUtils;
import com.alvelin.library_base.rx.life.RxLifeProvider;
import com.alvelin.library_base.rx.scheduler.RxSchedulers;
import com.alvelin.library_base.utils.YUriUtils;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.callback.ImageDownLoadCallBack;
import com.alvelin.library_yform.FormManager;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.StructureEntity;
import com.alvelin.library_yform.view.FormEditView;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import app.callbacks.ActionDispatcher;
import app.click.LocationHandler;
import app.click.NavigationClickListener;
import app.dispatch2.ActionDispatcher2;
import app.dispatch2.MiscCleanupTask;
import downloadui.DownloadListDialogListener;
import app.ui.callbacks.ViewClickDispatcher;
import app.panel.handlers.FormFieldChangeHandler;
import app.main.callback.GridLabelObserver;
import app.main.callback.LocationPanModeListener;
import app.main.callback.MainActivityCallbacks;
import app.main.callback.MainActivityPermissionTask;
import app.main.callback.MainActivityTask;
import app.main.callback.MainClickListener;
import app.main.callback.MainObserver;
import lifecycle.ActionRunnable;
import app.migration.OldDataMigrationTask;
import app.popup.MoveLocationTextRunnable;
import app.download.SketchEditListener;
import app.gismap.task.CallbackTask;
import app.tasks.EventRunnable;

/**
 * Fields are public and the helper listeners built below are all handed this activity;
 * arcgisLocation stays null until initLocationTracking runs, which is why onDestroy checks it
 * before unregistering the sensor.
 */
public class MainActivity extends DsjBaseActivity<ActivityMainBinding, MainViewModel> {

    /**
     * Static, so it is shared by every instance: initView overwrites it with the current layout's
     * WebView and onDestroy destroys and clears it.
     */
    public static WebView webView;
    public LayersPanelFragment layersPanel;
    public SharedViewModel sharedViewModel;
    public SettingViewModel settingViewModel;
    public ArcgisCustomLocation arcgisLocation;
    public CalloutController calloutController;
    /**
     * Filled from sharedViewModel.user in initData; showJointMembers returns early while it is
     * null and compares member uids against it.
     */
    public UserBean user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The shared and setting view models come from the app-wide provider, so other screens see the
     * same instances, while MainViewModel is scoped to this activity through a provider created
     * only on the first call. sharedViewModel is assigned here, which is what the null checks in
     * onSaveInstanceState and onDestroy rely on.
     */
    @Override
    public ViewModel createViewModel() {
        sharedViewModel = getAppViewModelProvider().get(SharedViewModel.class);
        settingViewModel = getAppViewModelProvider().get(SettingViewModel.class);
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(MainViewModel.class);
    }

    @Override
    public void initImmersionBar() {
        // Content is laid out under a translucent dark status bar with light icons
        // (fitsSystemWindows false), which is why initView pushes the location text and its icon
        // down by the status bar height.
        ImmersionBar.with(this)
                .statusBarColor("#88181818")
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView() {
        //添加定位文本的顶部状态栏边距
        BarUtils.addStatusBarMargin(binding.locationText, 0);
        BarUtils.addStatusBarMargin(binding.locationTextIcon, SizeUtils.dp2px(20.0F));

        // The no-argument Handler binds to the looper of the calling thread, so MainActivityTask
        // with selector 0 runs on that thread one second after view setup.
        new Handler().postDelayed(new MainActivityTask(this, 0), 1000L);

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Console messages from the page are passed straight to the default handling; the override
        // exists only as a place to intercept them.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        binding.webView.setWebViewClient(new CustomWebViewClient());
        // Third-party cookies are accepted for this WebView, so cookies set by origins other than
        // the page's own are kept.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

        // Pages loaded from file URLs may not read other file URLs or any other origin; the page
        // here comes over HTTP from the local server instead.
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);

        // Published to the static field only after the settings and clients above are in place.
        webView = binding.webView;

        // A sticky observer is handed the latest value on registration as well as on every later
        // change, so the page is loaded once at startup and reloaded each time the flag is posted,
        // whatever its value.
        DsjApp.instance.getSharedViewModel().localServerStarted.observeSticky(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefreshing) {
                // 本地服务未启动时使用默认地址
                LocalServer localServer = DsjApp.instance.localServer;
                // When the app has no LocalServer object yet, a fixed localhost base is used;
                // otherwise the server's own baseUrl; the same page path is appended in both
                // cases.
                binding.webView.loadUrl((localServer == null ? "http://localhost:8000" : localServer.baseUrl) + "/web/index.html");
            }
        });

        initMap();
    }

    /**
     * Wires the singleton ArcgisMapManager to this screen's MapView, restores the last viewpoint,
     * creates the Web Mercator map, then binds the helper views and the view model observers
     * before starting the startup chain and the network requests.
     */
    private void initMap() {
        LogUtils.log(6, "devlog", "initMap");

        // 初始化 ArcgisMapManager
        ArcgisMapManager mapManager = ArcgisMapManager.getInstance();
        MapView mapView = binding.gisMap;
        mapManager.mapView = mapView;
        mapView.setAttributionTextVisible(false);
        // The four shared overlays are attached to the new MapView before the touch handler is
        // set, so graphics they already hold draw on this view.
        mapManager.tempOverlay.attachToMapView(mapView);
        mapManager.highlightOverlay.attachToMapView(mapView);
        mapManager.measureOverlay.attachToMapView(mapView);
        mapManager.selectOverlay.attachToMapView(mapView);
        // The touch handler receives the manager, context and view, so taps are routed through the
        // manager's registered touch listeners.
        mapManager.mapView.setOnTouchListener(new MapTouchHandler(mapManager, mapManager.mapView.getContext(), mapManager.mapView));

        // 恢复上次的地图视角，没有则使用默认视角
        String lastViewpoint = SPUtils.getInstance().getString(Constant.withUserSuffix("map_last_viewpoint"), "");
        // Starts from the fixed default viewpoint; a saved JSON viewpoint under the user-scoped
        // key replaces it.
        Viewpoint viewpoint = new Viewpoint(new Point(1.2913060932019735E07, 4.865942279503176E06,
                SpatialReferences.getWebMercator()), 5E07);
        if (!TextUtils.isEmpty(lastViewpoint)) {
            viewpoint = Viewpoint.fromJson(lastViewpoint);
        }
        // If Viewpoint.fromJson returns null for an unreadable saved string, the manager keeps
        // whatever viewpoint it already had, and the block below restores the default only when
        // that too is null.
        if (viewpoint != null) {
            mapManager.viewpoint = viewpoint;
        }
        if (mapManager.viewpoint == null) {
            mapManager.viewpoint = new Viewpoint(new Point(1.2913060932019735E07, 4.865942279503176E06,
                    SpatialReferences.getWebMercator()), 5E07);
        }
        ArcGISMap map = new ArcGISMap(SpatialReferences.getWebMercator());
        // Min scale is the most zoomed-out limit (largest scale denominator) and max scale 1000
        // the most zoomed-in, so zooming stops at 1:1000.
        map.setMinScale(1.47914381897889E08);
        map.setMaxScale(1000.0);
        map.setInitialViewpoint(mapManager.viewpoint);
        mapManager.mapView.setMap(map);

        // The callout controller is registered as the manager's touch listener, so it is notified
        // of map taps handled through MapTouchHandler.
        calloutController = new CalloutController(binding.gisMap);
        ArcgisMapManager.getInstance().setOnMapViewTouchListener(calloutController);

        // Every helper view is pointed at the same MapView, so their graphics, zoom and
        // measurements all act on one map.
        binding.mapRecordView.mapView = binding.gisMap;
        binding.zoomView.mapView = binding.gisMap;
        binding.scaleBar.bindTo(binding.gisMap);
        binding.compass.addToMapView(binding.gisMap);
        binding.compass.setAutoHide(true);
        // The compass starts fully transparent and hides itself while the map faces north.
        binding.compass.animate().alpha(0.0F);
        binding.downloadTileView.mapView = binding.gisMap;
        // The tile download view and the sketch view each get their own SketchEditController on
        // the same map, so an area drawn for download does not mix with a sketch; only the
        // download controller shows labels.
        binding.downloadTileView.sketchEditController = new SketchEditController(binding.gisMap);
        binding.downloadTileView.sketchEditController.showLabels = true;
        binding.sketchEditView.mapView = binding.gisMap;
        binding.sketchEditView.sketchController = new SketchEditController(binding.gisMap);
        binding.sketchEditView.sketchController.externalListener = new SketchEditListener(binding.sketchEditView, 4);

        // MainActivityCallbacks and MainObserver are each constructed with a different number for
        // every registration, so one class serves many callbacks.
        binding.gcCpjView.setOnPanelStateChange(new MainActivityCallbacks(this, 7));

        sharedViewModel.currentBaseMap.observe(this, new MainObserver(this, 6));

        // observeSticky delivers the current user immediately on registration, unlike the plain
        // observe calls around it, which only see values set after the observer is added.
        sharedViewModel.user.observeSticky(this, new MainObserver(this, 7));
        settingViewModel.isSettingEnabled.observe(this, new MainObserver(this, 8));
        settingViewModel.isGridShown.observe(this, GridLabelObserver.INSTANCE);
        settingViewModel.lengthUnit.observe(this, new MainObserver(this, 9));
        settingViewModel.areaUnit.observe(this, new MainObserver(this, 10));

        sharedViewModel.routeRecord.observe(this, new MainObserver(this, 11));

        // The source from MainActivityCallbacks runs on an IO thread and delivers on the main
        // thread, and the chain is disposed with the activity's lifecycle. onNext results are
        // ignored; the layer restore only starts from onComplete, so an error or a disposal before
        // completion skips it.
        Observable.create(new MainActivityCallbacks(this, 0)).compose(RxSchedulers.ioToMainThread())
                .compose(new RxLifeProvider(this).bindToLifecycle()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object result) {

                    }

                    // An error is swallowed here, so the restore task, permission check, polling
                    // and download prompt all stay off for this activity instance.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    // On completion a background task is queued that reloads everything marked
                    // selected, and its onSuccess continues on the main thread.
                    @Override
                    public void onComplete() {

                        // 延迟1秒后在后台加载已选中的图层与数据
                        ThreadUtils.SimpleTask<Object> task = new ThreadUtils.SimpleTask<Object>() {
                            // Runs off the main thread and returns null; map work that must touch
                            // the UI is handed to the main thread through EventRunnable.
                            @Override
                            public Object doInBackground() throws Throwable {
                                String uid = DsjApp.instance.getUid();
                                // Only imported files of the current user are read; directory
                                // entries are skipped, and each file marked select is loaded
                                // without a callback.
                                List<ImportFileBean> importFileBeans = ImportDao.getInstance().importFileBox
                                        .query(ImportFileBean_.uid.equal(uid)).build().find();
                                for (int i = 0; i < importFileBeans.size(); i++) {
                                    ImportFileBean bean = importFileBeans.get(i);
                                    if (!bean.isDir && bean.select) {
                                        ArcgisMapManager.getInstance().importFile(bean, null);
                                    }
                                }

                                // Requires specialLayers to already hold a list here; customLayers
                                // below may be null and is checked.
                                List<SpecialGroupNode> specialGroupNodes = viewModel.specialLayers.getValue();
                                // Each selected layer in every special group is added to the map;
                                // the group list comes from MainViewModel as noted above.
                                for (int i = 0; i < specialGroupNodes.size(); i++) {
                                    List<LayerInfoBean> layers = specialGroupNodes.get(i).getLayers();
                                    for (int j = 0; j < layers.size(); j++) {
                                        if (layers.get(j).isSelect()) {
                                            ArcgisMapManager.getInstance().addLayerInfo(layers.get(j), null);
                                        }
                                    }
                                }

                                // The query keeps rows that are selected, belong to the current
                                // user and have isDir true, so only whole geometry groups are
                                // re-added and each is drawn by addGeometry.
                                String geometryUid = DsjApp.instance.getUid();
                                List<GeometryBean> geometries = GeometryDao.getInstance().geometryBox
                                        .query(GeometryBean_.isSelect.equal(true)
                                                .and(GeometryBean_.uid.equal(geometryUid))
                                                .and(GeometryBean_.isDir.equal(true)))
                                        .build().find();
                                ArcgisMapManager mapManager = ArcgisMapManager.getInstance();
                                for (int i = 0; i < geometries.size(); i++) {
                                    mapManager.addGeometry(geometries.get(i));
                                }

                                String trackUid = DsjApp.instance.getUid();
                                // Every stored track of the user is read, but only those with
                                // isSelect set are drawn again.
                                for (RouteRecord routeRecord : TrackDao.getInstance().routeRecordBox
                                        .query(RouteRecord_.uid.equal(trackUid)).build().find()) {
                                    if (routeRecord.isSelect) {
                                        ArcgisMapManager.getInstance().loadRoute(routeRecord);
                                    }
                                }

                                // Custom layers come from the shared view model and are skipped
                                // entirely when its value has not been set yet.
                                List<LayerInfoBean> customLayer = sharedViewModel.customLayers.getValue();
                                if (customLayer != null) {
                                    for (int j = 0; j < customLayer.size(); j++) {
                                        if (customLayer.get(j).isSelect()) {
                                            ArcgisMapManager.getInstance().addLayerInfo(customLayer.get(j), null);
                                        }
                                    }
                                }

                                // For every project, a joint project with location sharing on
                                // posts an EventRunnable to the UI thread, and every child is cast
                                // to FormBean and drawn, so a project's children are expected to
                                // be forms.
                                for (ProjectBean projectBean : ProjectDao.getInstance().findAll()) {
                                    if (projectBean.isJoint() && projectBean.isShowLocation()) {
                                        ThreadUtils.runOnUiThread(new EventRunnable(MainActivity.this, projectBean));
                                    }

                                    for (int j = 0; j < projectBean.getChildren().size(); j++) {
                                        FormBean formBean = (FormBean) projectBean.getChildren().get(j);
                                        ArcgisMapManager.getInstance().showForm(formBean);
                                    }
                                }

                                return null;
                            }

                            // Runs on the main thread after the background restore, so permission
                            // dialogs and popups can be shown from here.
                            @Override
                            public void onSuccess(Object result) {
                                // Location tracking starts only when both fine and coarse location
                                // are already granted; otherwise the permission flow starts, which
                                // itself starts tracking on a later grant.
                                if (!XXPermissions.isGranted(MainActivity.this, "android.permission.ACCESS_FINE_LOCATION",
                                        "android.permission.ACCESS_COARSE_LOCATION")) {
                                    MainActivity.checkLocationPermission(MainActivity.this, true);
                                } else {
                                    initLocationTracking();
                                }
                                // Migration is checked after the restore, so the blocking
                                // migration popup appears only once the map layers have been
                                // queued.
                                checkMigrationData();

                                // 开始定时轮询
                                Observable.interval(1L, 30L, TimeUnit.SECONDS)
                                        .doOnNext(new MainActivityCallbacks(MainActivity.this, 5))
                                        .compose(RxSchedulers.ioToMainThread())
                                        .compose(new RxLifeProvider(MainActivity.this).bindToLifecycle())
                                        .subscribe(ActionDispatcher.intervalConsumer);

                                // 检测未完成的离线地图下载任务
                                List<DownloadItemBean> downloadItems = DownloadTileDao.getInstance().getUnfinishedItems();
                                // A non-empty list of unfinished tile downloads raises a confirm
                                // popup whose confirm and cancel listeners both receive the same
                                // list, told apart by 0 and 1; a null or empty list shows nothing.
                                if (downloadItems != null && downloadItems.size() > 0) {
                                    XPopup.Builder builder = new XPopup.Builder(MainActivity.this);
                                    builder.popupInfo.isDestroyOnDismiss = true;
                                    // Alongside this prompt, the interval above emits first after
                                    // 1 second and then every 30 seconds; its doOnNext step runs
                                    // before the hop to the main thread, and the subscription ends
                                    // with the activity lifecycle.
                                    builder.asConfirm("提醒", "有未完成离线地图下载任务，是否继续进行",
                                            new DownloadListDialogListener(downloadItems, 0),
                                            new DownloadListDialogListener(downloadItems, 1)).show();
                                }
                            }
                        };
                        // Queued on ThreadUtils' single-thread executor with a 1000 ms delay.
                        ThreadUtils.executeBySingleWithDelay(task, 1000L, TimeUnit.MILLISECONDS);
                    }
                });

        // These requests run right after map setup, in parallel with the startup chain, and do not
        // wait for the layer restore.
        DsjApp.instance.getSharedViewModel().loadUnreadCount();

        // 检查更新
        AppUpdateApi appUpdateApi = new AppUpdateApi();
        // The update check posts the installed version name, and the request is bound to the
        // application lifecycle, so it is not cancelled when this activity finishes.
        appUpdateApi.setCurrentVersion(AppUtils.getAppVersionName());
        PostRequest updateRequest = new PostRequest(ApplicationLifecycle.getInstance());
        updateRequest.api(appUpdateApi);
        updateRequest.request(new AppUpdateCallback(null));

        // 读取用户个人信息
        DsjApp.instance.getSharedViewModel().loadUserInfo();

        // 问卷入口
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.withUserSuffix("question_url"), ""))) {
            // isUploading is set from whether a questionnaire URL is stored for this user before
            // the questionnaire API is requested again through QuestionnaireCallback.
            DsjApp.instance.getSharedViewModel().isUploading.setValue(Boolean.FALSE);
        } else {
            DsjApp.instance.getSharedViewModel().isUploading.setValue(Boolean.TRUE);
        }
        // The questionnaire request is a GET bound to the application lifecycle, and its callback
        // receives this activity's MainViewModel.
        GetRequest questionnaireRequest = new GetRequest(ApplicationLifecycle.getInstance());
        questionnaireRequest.api(new QuestionnaireApi());
        questionnaireRequest.request(new QuestionnaireCallback(viewModel, null));

        // 处理外部打开的文件
        handleIncomingIntent(getIntent());

        // When the luban_disk_has_move flag is still false, MiscCleanupTask.moveLubanCache runs on
        // a new plain thread; this method does not write the flag itself.
        boolean luban_disk_has_move = SPUtils.getInstance().getBoolean("luban_disk_has_move", false);
        LogUtils.log(6, "luban disk", luban_disk_has_move);
        if (!luban_disk_has_move) {
            new Thread(MiscCleanupTask.moveLubanCache).start();
        }
    }

    /**
     * Expects sharedViewModel.user to hold a user already, because its uid is read at once for the
     * push alias.
     */
    @Override
    public void initData() {
        user = sharedViewModel.user.getValue();
        LogUtils.log(6, "devlog", "MainActivity onCreate");

        //登录友盟PUSH
        String uid = user.getUid();
        // The current user's uid is registered as the push alias under the alias type "自有ID", with
        // the result reported to a shared callback.
        PushAgent.getInstance(this).setAlias(uid, "自有ID", ActionDispatcher.aliasResultCallback);

        //崩溃日志
        UMCrash.registerUMCrashCallback(ActionDispatcher.crashExitCallback);

        // The four bottom and layer buttons share one listener class, separated by the numbers 3
        // to 6; the location button uses 0 and is wired in initLocationTracking or replaced by
        // checkLocationPermission.
        binding.layerBtn.setOnClickListener(new MainClickListener(this, 3));
        binding.bottomMyBtn.setOnClickListener(new MainClickListener(this, 4));
        binding.bottomDotBtn.setOnClickListener(new MainClickListener(this, 5));
        binding.bottomToolBtn.setOnClickListener(new MainClickListener(this, 6));

        // Each bottom sheet gets its own callback number, 2 to 4, so sheet state changes of the
        // three panels can be told apart.
        binding.mapMyView.setBottomSheetCallback(new MainActivityCallbacks(this, 2));
        binding.mapToolView.setBottomSheetCallback(new MainActivityCallbacks(this, 3));
        binding.mapRecordView.setBottomSheetCallback(new MainActivityCallbacks(this, 4));

        //轨迹记录
        binding.traceRunningIv.setOnClickListener(NavigationClickListener.traceStart);

        //状态监听
        sharedViewModel.unreadCount.observe(this, new MainObserver(this, 4));
        // currentProject and project are observed sticky so the observers run at once with any
        // value set before this screen opened; the unread count and syncing flag only react to
        // later changes.
        sharedViewModel.currentProject.observeSticky(this, new MainObserver(this, 5));
        sharedViewModel.project.observeSticky(this, new MainObserver(this, 1));
        sharedViewModel.isSyncing.observe(this, new MainObserver(this, 2));

        DsjApp.instance.getSharedViewModel().isUploading.observe(this, new MainObserver(this, 3));

        // Debounced, so fast repeated taps open the popup once.
        binding.questionBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                String questionUrl = SPUtils.getInstance().getString(Constant.withUserSuffix("question_url"), "");
                // With a stored URL the message popup shows it; with none, the key is removed and
                // isUploading cleared, which keeps the flag in line with the stored URL as set in
                // initMap.
                if (!TextUtils.isEmpty(questionUrl)) {
                    DsjApp.instance.showMessagePopup(questionUrl);
                } else {
                    SPUtils.getInstance().remove(Constant.withUserSuffix("question_url"), false);
                    DsjApp.instance.getSharedViewModel().isUploading.setValue(Boolean.FALSE);
                }
            }
        });

        binding.shareSwitch.setOnCheckedChangeListener(new MainActivityCallbacks(this, 1));

        // Syncs the records of the current form; currentProject must be set, and the tap does
        // nothing while its project or form is missing.
        binding.asyncProjectIv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                CurrentOperateProject projectData = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                if (projectData.projectBean == null || projectData.formBean == null) {
                    return;
                }
                // The loading view is hidden again in both onSucceed and onFail, so a failed sync
                // does not leave it showing.
                loadingView.showLoading();
                DsjApp.instance.getSharedViewModel().syncFormRecords(projectData.formBean, null, new HttpCallback<HttpData<List<RecordBean>>>(null) {
                    @Override
                    public void onSucceed(HttpData<List<RecordBean>> result) {
                        super.onSucceed(result);
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        });
        // Opens the team settings screen for the current project; currentProject must be set, but
        // its projectBean is passed as it is, even when null.
        binding.asyncSettingIv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                CurrentOperateProject projectData = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                Intent intent = new Intent(MainActivity.this, ProjectTeamSettingActivity.class);
                intent.putExtra("project", projectData.projectBean);
                ActivityUtils.startActivity(intent);
            }
        });
    }

    /**
     * Reads the db_is_migration flag; while it is false a modal loading popup that ignores outside
     * touches is shown and OldDataMigrationTask runs on a new thread, and onComplete closes the
     * popup and writes the flag so the migration is not started again. The work database path is
     * only logged.
     */
    private void checkMigrationData() {
        //检查老数据是否已迁移，若没有则显示弹窗并开始迁移
        String workDbPath = Utils.getApp().getDatabasePath("work_db.db").getAbsolutePath();
        boolean isMigration = SPUtils.getInstance().getBoolean("db_is_migration", false);
        File file = new File(workDbPath);
        LogUtils.log(6, "dbcheck", "work db is exist : " + file.exists());
        if (!isMigration) {
            XPopup.Builder builder = new XPopup.Builder(this);
            PopupInfo popupInfo = builder.popupInfo;
            popupInfo.isDestroyOnDismiss = true;
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            LoadingPopupView dialog = builder.asLoading();
            dialog.setTitle("数据迁移中，请不要退出");
            dialog.show();
            OldDataUtils.MigrationCallback migrationCallback = new OldDataUtils.MigrationCallback() {
                @Override
                public void onComplete() {
                    dialog.dismiss();
                    //写入已迁移flag
                    SPUtils.getInstance().put("db_is_migration", true, false);
                }
            };
            // The flag is written with isCommit false, meaning an asynchronous apply rather than a
            // blocking commit.
            new Thread(new OldDataMigrationTask(migrationCallback, 0)).start();
        }
    }

    /**
     * Builds the custom location display, starts its orientation sensor, loads the normal and
     * follow marker symbols, and starts the location controller. It can be reached both from the
     * startup task and from a permission grant; each call creates a new ArcgisCustomLocation and
     * adds another location listener.
     */
    public final void initLocationTracking() {
        //地图跟随
        arcgisLocation = new ArcgisCustomLocation(binding.gisMap);
        SensorEventHelper sensorHelper = arcgisLocation.sensorHelper;
        if (sensorHelper != null) {
            // Sensor delay 3 is SensorManager.SENSOR_DELAY_NORMAL; onDestroy unregisters the
            // helper held by the last arcgisLocation.
            sensorHelper.sensorManager.registerListener(sensorHelper, sensorHelper.sensor, 3);
        }

        // The normal marker becomes markerSymbol, and ActionRunnable runs once it has finished
        // loading asynchronously.
        Bitmap bitmap1 = BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.location_map_in_normal);
        arcgisLocation.markerSymbol = new PictureMarkerSymbol(new BitmapDrawable(bitmap1));
        arcgisLocation.markerSymbol.loadAsync();
        arcgisLocation.markerSymbol.addDoneLoadingListener(new ActionRunnable(arcgisLocation));

        Bitmap bitmap2 = BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.location_map_in_follow);
        PictureMarkerSymbol followSymbol = new PictureMarkerSymbol(new BitmapDrawable(bitmap2));
        followSymbol.loadAsync();
        // The follow marker is not stored in a field here; CallbackTask gets both the location
        // object and the symbol when loading is done.
        followSymbol.addDoneLoadingListener(new CallbackTask(arcgisLocation, followSymbol));

        binding.locationBtn.setOnClickListener(new MainClickListener(this, 0));

        // Listen to changes in autoPanMode
        LocationPanModeListener panModeListener = new LocationPanModeListener(this);
        // The pan mode listener is attached only when the custom location object exposes a
        // LocationDisplay.
        LocationDisplay locationDisplay = arcgisLocation.locationDisplay;
        if (locationDisplay != null) {
            locationDisplay.addAutoPanModeChangedListener(panModeListener);
        }

        LocationController.getInstance().addLocationListener(new LocationHandler(this));
        // The stored GPSLocationTrace preference picks track recording mode; when it is missing or
        // false, plain location is started.
        LocationMode locationMode = SPUtils.getInstance().getBoolean("GPSLocationTrace", false)
                ? LocationMode.RECORD_TRACK : LocationMode.NORMAL;
        LocationController.getInstance().startLocation(locationMode);

        // The coordinate format setting is observed sticky, so the location text is formatted
        // right away with the saved choice.
        settingViewModel.latLngIsDms.observeSticky(this, new MainObserver(this, 0));

        binding.locationText.setOnClickListener(new MainClickListener(this, 1));
        binding.locationTextIcon.setOnClickListener(new MainClickListener(this, 2));
    }


    /**
     * Opens the dynamic form panel for a picked location. Existing records get the new point
     * appended to their stored shape with geodetic measures recomputed; new records get
     * auto-increment numbers and default values. currentProject must be set, and for a non-point
     * existing record graphicDetails must hold numeric "Lon" and "Lat" strings.
     */
    public void showRecordForm(HashMap<String, String> graphicDetails) {
        // formData starts as the same map as graphicDetails, so values put into graphicDetails
        // below are also form values, unless the merge further down replaces formData.
        HashMap<String, String> formData = graphicDetails;
        DynamicFormPanel panel = binding.dynamicFormPanel;
        MainActivityCallbacks formListener = new MainActivityCallbacks(this, 10);
        panel.setVisibility(View.VISIBLE);
        panel.closeListener = formListener;
        panel.editing = false;
        panel.locationValues = graphicDetails;
        // The panel keeps the current form and record; a record with id 0 counts as new, just like
        // a missing record.
        CurrentOperateProject projectData = DsjApp.instance.getSharedViewModel().currentProject.getValue();
        panel.formBean = projectData.formBean;
        RecordBean recordBean = projectData.recordBean;
        panel.recordBean = recordBean;
        if (recordBean != null && recordBean.getId() != 0L) {
            // 已有记录：把新点追加到原图形上，重新计算长度、周长和面积
            if (!panel.recordBean.getShape().equalsIgnoreCase("point")) {
                // Existing point records skip this block, so their form shows only the values in
                // graphicDetails, without the record's stored data.
                String data = panel.recordBean.getData();
                RecordBean record = panel.recordBean;
                // The new point is built in WGS84 from Lon (x) and Lat (y), matching the spatial
                // reference of the builders below.
                Point point = new Point(Double.parseDouble(graphicDetails.get("Lon")),
                        Double.parseDouble(graphicDetails.get("Lat")), SpatialReferences.getWgs84());
                if (record.getShape().equalsIgnoreCase("POLYLINE")) {
                    Geometry geometry = Geometry.fromJson(panel.recordBean.getGeometry());
                    double length;
                    // A stored single point is turned into a two-point line; otherwise the stored
                    // polyline is copied into a builder and the point appended as its last vertex.
                    if (geometry.getGeometryType() == GeometryType.POINT) {
                        PolylineBuilder builder = new PolylineBuilder(SpatialReferences.getWgs84());
                        builder.addPoint((Point) geometry);
                        builder.addPoint(point);
                        length = GeometryEngine.lengthGeodetic(builder.toGeometry(), null,
                                GeodeticCurveType.SHAPE_PRESERVING);
                    } else {
                        PolylineBuilder builder = new PolylineBuilder((Polyline) geometry);
                        builder.addPoint(point);
                        length = GeometryEngine.lengthGeodetic(builder.toGeometry(), null,
                                GeodeticCurveType.SHAPE_PRESERVING);
                    }
                    // lengthGeodetic with a null unit returns metres; a length of 1234.5678 is
                    // stored as "1234.57".
                    graphicDetails.put("Dsj_Length", NumberUtils.format(length, 2));
                } else if (record.getShape().equalsIgnoreCase("POLYGON")) {
                    Geometry geometry = Geometry.fromJson(panel.recordBean.getGeometry());
                    double girth;
                    double area;
                    // A stored point gives a two-point line: its length is the perimeter and the
                    // area stays 0.
                    if (geometry.getGeometryType() == GeometryType.POINT) {
                        PolylineBuilder builder = new PolylineBuilder(SpatialReferences.getWgs84());
                        builder.addPoint((Point) geometry);
                        builder.addPoint(point);
                        girth = GeometryEngine.lengthGeodetic(builder.toGeometry(), null,
                                GeodeticCurveType.SHAPE_PRESERVING);
                        area = 0.0;
                    } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                        // Only the first part of a stored polyline is used; its vertices plus the
                        // new point form the polygon, so a line through A and B with new point C
                        // becomes triangle A-B-C.
                        Polyline polyline = (Polyline) geometry;
                        PolygonBuilder builder = new PolygonBuilder(SpatialReferences.getWgs84());
                        ImmutablePart part = polyline.getParts().get(0);
                        for (int i = 0; i < part.getPointCount(); i++) {
                            builder.addPoint(part.getPoint(i));
                        }
                        builder.addPoint(point);
                        Polygon polygon = builder.toGeometry();
                        area = GeometryEngine.areaGeodetic(polygon, null, GeodeticCurveType.SHAPE_PRESERVING);
                        girth = GeometryEngine.lengthGeodetic(builder.toGeometry(), null,
                                GeodeticCurveType.SHAPE_PRESERVING);
                    } else {
                        // A stored polygon is copied and the point appended to its ring before
                        // area (square metres) and perimeter (metres) are computed.
                        PolygonBuilder builder = new PolygonBuilder((Polygon) geometry);
                        builder.addPoint(point);
                        Polygon polygon = builder.toGeometry();
                        area = GeometryEngine.areaGeodetic(polygon, null, GeodeticCurveType.SHAPE_PRESERVING);
                        girth = GeometryEngine.lengthGeodetic(builder.toGeometry(), null,
                                GeodeticCurveType.SHAPE_PRESERVING);
                    }
                    graphicDetails.put("Dsj_Girth", "" + NumberUtils.format(girth, 2));
                    graphicDetails.put("Dsj_Area", "" + NumberUtils.format(area, 2));
                }
                // The record's stored form data is parsed and the new location and measures are
                // put over it, so matching keys take the new values.
                formData = MapJsonObjUtils.parseToStringMap(data);
                formData.putAll(graphicDetails);
            }
        } else {
            // 新记录：生成自增字段及默认值
            FormBean formBean = panel.formBean;
            // Each field of type autoIncrement gets its prefix plus one more than the counter
            // stored under the form's unique id and the field's submit key; prefix "A" with a
            // stored count of 4 gives "A5", and a missing counter gives "A1". The counter is only
            // read here.
            for (FormEntity entity : GsonUtils.fromJson(formBean.getTemplate(), StructureEntity.class).getForm()) {
                if ("autoIncrement".equalsIgnoreCase(entity.getType())) {
                    String prefix = entity.getPrefix();
                    if (TextUtils.isEmpty(prefix)) {
                        prefix = "";
                    }
                    int count = SPUtils.getInstance().getInt(formBean.getUniqueId() + "_" + entity.getSubmitKey(), 0);
                    graphicDetails.put(entity.getSubmitKey(), prefix + (count + 1));
                }
            }
            // New records start with the name "未命名" and zero measures.
            graphicDetails.put("Name", "未命名");
            graphicDetails.put("Dsj_Girth", "0");
            graphicDetails.put("Dsj_Area", "0");
            graphicDetails.put("Dsj_Length", "0");
        }
        panel.binding.bottomBar.setVisibility(View.VISIBLE);
        // Per the existing comment, the collapsed state with a 300 dp peek opens the panel at that
        // height.
        panel.updatePreview(null);
        // Collapsed, so the panel opens at its peek height.
        panel.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        panel.bottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(300.0F));
        // A new FormManager is parsed from the form template each time, so values and views from
        // an earlier opening are replaced.
        FormManager formManager = FormManager.parse(panel.formBean.getTemplate());
        panel.formManager = formManager;
        // Values are set before render, so the rendered fields show them.
        formManager.setValues(formData);
        formManager.render(panel.binding.formContainer, true);
        panel.bindActionButtons(panel.formManager);
        // Listeners are keyed by field key; editing Lon, Lat or Name goes to
        // FormFieldChangeHandler with 3, 4 or 5.
        panel.formManager.listenerMap.put("Lon", new FormFieldChangeHandler(panel, 3));
        panel.formManager.listenerMap.put("Lat", new FormFieldChangeHandler(panel, 4));
        panel.formManager.listenerMap.put("Name", new FormFieldChangeHandler(panel, 5));
        // The location graphic is placed from formData, so for a merged record it uses the new Lat
        // and Lon from graphicDetails.
        panel.addLocationGraphics(formData.get("Lat"), formData.get("Lon"), "");
        panel.binding.panelExpandIv.setRotation(180.0F);
    }

    /**
     * Handles only request code 100 with result data; the activity is expected to return the
     * strings "dia" and "dip".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && requestCode == 100) {
            String dia = intent.getStringExtra("dia");
            String dip = intent.getStringExtra("dip");
            // Both values must be non-empty; "120" and "35" become "120∠35" in the Dsj_Occurrence
            // field, and a missing value shows the failure toast.
            if (!TextUtils.isEmpty(dia) && !TextUtils.isEmpty(dip)) {
                // Requires the form panel's FormManager from showRecordForm; the value is written
                // only when that field exists and is a FormEditView.
                View view = binding.dynamicFormPanel.formManager.viewMap.get("Dsj_Occurrence");
                if (view != null && view instanceof FormEditView) {
                    ((FormEditView) view).setValue(dia + "∠" + dip);
                }
            } else {
                ToastUtils.showShort("获取失败");
            }
        }
    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // sharedViewModel is null only before createViewModel has run, so the save is skipped when
        // state is saved that early.
        if (sharedViewModel != null) {
            sharedViewModel.saveMapState();
            viewModel.saveState();
            sharedViewModel.saveCustomMapData();

            // The centre-and-scale viewpoint is saved as JSON under the same user-scoped key that
            // initMap restores from, with an asynchronous write.
            Viewpoint currentViewpoint = binding.gisMap.getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE);
            SPUtils.getInstance().put(Constant.withUserSuffix("map_last_viewpoint"), currentViewpoint.toJson(), false);

            settingViewModel.saveSettings();
        }
    }

    /**
     * An intent delivered to this running instance goes through the same file import path as the
     * launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIncomingIntent(intent);
    }

    /**
     * Imports a file given as the intent's data URI or, failing that, as a shared EXTRA_STREAM.
     * Map data files are stored and drawn, txt and csv go to the parse screen, .dsj files are
     * imported into a chosen project and .form files become form templates. A missing file or any
     * other extension is ignored without a message.
     */
    public final void handleIncomingIntent(Intent intent) {
        Uri uri = intent.getData();

        // A share intent usually carries the file in EXTRA_STREAM rather than in the data URI, so
        // the extras are checked only when the data is null.
        if (uri == null && intent.getExtras() != null) {
            uri = intent.getExtras().getParcelable(Intent.EXTRA_STREAM);
        }

        if (uri != null) {
            //把content uri转换成文件路径
            String path = YUriUtils.getRealPathFromUri(this, uri);
            // The content URI has been resolved to a real file path; nothing happens when that
            // file does not exist.
            File file = new File(path);
            if (file.exists()) {
                // The file name is lowercased for every check, so "Map.KML" counts as kml; these
                // seven extensions go to the import branch below.
                if (!file.getName().toLowerCase().endsWith(".kml") && !file.getName().toLowerCase().endsWith(".kmz")
                        && !file.getName().toLowerCase().endsWith(".shp") && !file.getName().toLowerCase().endsWith(".zip")
                        && !file.getName().toLowerCase().endsWith(".txt") && !file.getName().toLowerCase().endsWith(".csv")
                        && !file.getName().toLowerCase().endsWith(".gpx")) {
                    if (file.getName().toLowerCase().endsWith(".dsj")) {
                        // 协作项目中只有管理员才能导入
                        List<ProjectBean> projectBeans = ProjectDao.getInstance().findAll();
                        // Joint projects where the user is not admin are removed; i is stepped
                        // back after each removal so the element shifted into that slot is checked
                        // too.
                        for (int i = 0; i < projectBeans.size(); i++) {
                            if (projectBeans.get(i).isJoint() && !projectBeans.get(i).isAdmin()) {
                                projectBeans.remove(i);
                                i--;
                            }
                        }

                        // projectNames keeps the order of the filtered projectBeans, so the index
                        // picked in the popup matches the project given to ActionDispatcher2.
                        ArrayList<String> projectNames = new ArrayList<>();
                        for (int i = 0; i < projectBeans.size(); i++) {
                            projectNames.add(projectBeans.get(i).name);
                        }

                        XPopup.Builder builder = new XPopup.Builder(this);
                        builder.popupInfo.isDestroyOnDismiss = true;
                        MoveLocationPopup popup = new MoveLocationPopup(this);
                        popup.popupInfo = builder.popupInfo;
                        popup.options = projectNames;
                        // The title and label are set through post, after the popup's views exist.
                        popup.post(new MoveLocationTextRunnable(popup, "导入dsj", 0));
                        popup.post(new MoveLocationTextRunnable(popup, "选择工程：", 1));
                        popup.onOkListener = new ActionDispatcher2(this, projectBeans, path);

                        popup.show();
                    } else if (file.getName().toLowerCase().endsWith(".form")) {
                        // The whole file is read as a string and parsed with the form library's
                        // Gson; a parse error or a null Gson leads to the unsupported-format
                        // toast.
                        String formTemplateJsonStr = FileIOUtils.readFile2String(FileUtils.getFileByPath(path), null);
                        Gson gson = com.alvelin.library_yform.utils.GsonUtils.gson;
                        FormTemplateBean formTemplateBean;
                        try {
                            formTemplateBean = gson != null
                                    ? gson.fromJson(formTemplateJsonStr, FormTemplateBean.class) : null;
                        } catch (JsonParseException e) {
                            formTemplateBean = null;
                        }
                        if (formTemplateBean == null) {
                            ToastUtils.showShort("文件选择格式不支持");
                            return;
                        }
                        // The id in the file is cleared so the file's own id is not reused; the
                        // DAO's returned id is put back only when it is positive.
                        formTemplateBean.setId(0L);

                        long id = FormTemplateDao.getInstance().insert(formTemplateBean);
                        // The import analytics event is sent only after a successful insert, with
                        // importType "form".
                        if (id > 0L) {
                            formTemplateBean.setId(id);

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("importType", "form");
                            MobclickAgent.onEventObject(this, "Um_Event_DataImport", map);
                        }
                        ToastUtils.showShort("导入成功");
                    }
                } else {
                    // createTime is the import time in milliseconds; isDir false marks a file
                    // entry rather than a folder.
                    ImportFileBean file2 = new ImportFileBean();
                    file2.isDir = false;
                    file2.createTime = System.currentTimeMillis();

                    String fileExtension = FilePathUtils.getFileExtension(path);
                    List<String> fileType = Arrays.asList("kml", "kmz", "shp", "gpx", "zip", "txt", "csv");
                    boolean isType = fileType.contains(fileExtension);
                    // The extension from the path must be non-empty and in the list; this branch
                    // repeats the type check using the path instead of the name.
                    if (!TextUtils.isEmpty(fileExtension) && isType) {
                        // txt and csv are not stored here; the path is handed to
                        // TxtImportParseActivity.
                        if (fileExtension.equalsIgnoreCase("txt") || fileExtension.equalsIgnoreCase("csv")) {
                            Intent intent1 = new Intent(this, TxtImportParseActivity.class);
                            intent1.putExtra("path", path);
                            ActivityUtils.startActivity(intent1);
                        } else {
                            file2.name = file.getName();
                            // select is true, so the startup restore (non-dir, selected imports)
                            // reloads this file on later launches.
                            file2.select = true;
                            file2.path = path;
                            file2.type = fileExtension;

                            // The overlay is loaded only after the row was stored with a positive
                            // id, which is then copied into the bean.
                            long id = ImportDao.getInstance().insert(file2);
                            if (id > 0L) {
                                file2.id = id;
                                // After the overlay has loaded, the map zooms to the layer keyed
                                // by the file path; errors and updates are ignored.
                                ArcgisMapManager.getInstance().importFile(file2, new LoadOverlayCallback() {
                                    @Override
                                    public void onError(String message) {

                                    }

                                    @Override
                                    public void onOverlayLoaded(YGraphicsOverlay yGraphicsOverlay) {
                                        //显示矢量图层并自动居中
                                        ArcgisMapManager.getInstance().zoomToLayer(file2.path);
                                    }

                                    @Override
                                    public void onOverlayUpdated(YGraphicsOverlay yGraphicsOverlay) {

                                    }
                                });

                                // The analytics event records the lowercased extension as
                                // importType.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("importType", fileExtension.toLowerCase());
                                MobclickAgent.onEventObject(this, "Um_Event_DataImport", map);
                            }

                            ToastUtils.showShort("导入成功");
                        }
                    } else {
                        ToastUtils.showShort("文件选择格式不支持");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (sharedViewModel != null) {
            // The WebView is destroyed before the state is saved; the static reference is cleared
            // so it is not used afterwards.
            webView.destroy();
            webView = null;

            // Same state saving as onSaveInstanceState, so the viewpoint survives even when the
            // activity finishes without saving instance state.
            sharedViewModel.saveMapState();
            viewModel.saveState();
            sharedViewModel.saveCustomMapData();

            Viewpoint currentViewpoint = binding.gisMap.getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE);
            SPUtils.getInstance().put(Constant.withUserSuffix("map_last_viewpoint"), currentViewpoint.toJson(), false);

            // 停止本地服务
            DsjApp app = DsjApp.instance;
            // The server is stopped only when it exists and is still alive; closing the server
            // socket makes its accept loop end, and open client connections are closed next.
            NanoHTTPD localServer = app.localServer;
            if (localServer != null && localServer.isAlive()) {
                try {
                    NanoHTTPD.safeClose(localServer.myServerSocket);
                    localServer.asyncRunner.closeAll();
                    Thread serverThread = localServer.myThread;
                    if (serverThread != null) {
                        // Joining waits for the server thread to finish before the app drops its
                        // reference.
                        serverThread.join();
                    }
                } catch (Exception e) {
                    // Any failure while stopping is logged at SEVERE and the reference is cleared
                    // anyway.
                    NanoHTTPD.LOG.log(Level.SEVERE, "Could not stop all connections", e);
                }
                app.localServer = null;
            }

            LocationController.getInstance().stopLocation();

            // Clears the singleton's layers, overlays and touch listeners, drops the MapView and
            // resets the static instance so no state tied to this activity stays in it.
            ArcgisMapManager mapManager = ArcgisMapManager.getInstance();
            mapManager.layers.clear();
            mapManager.overlays.clear();
            mapManager.touchListeners.clear();
            mapManager.mapView = null;
            ArcgisMapManager.instance = null;

            settingViewModel.saveSettings();

            // The sensor is unregistered only when location tracking was started, which is when
            // arcgisLocation was set.
            if (arcgisLocation != null) {
                SensorEventHelper sensorHelper = arcgisLocation.sensorHelper;
                if (sensorHelper != null) {
                    sensorHelper.sensorManager.unregisterListener(sensorHelper, sensorHelper.sensor);
                }
            }
        }
        // super.onDestroy runs last, after the cleanup above, so the binding is still usable
        // there.
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 监听返回按钮点击事件
     * 实现两次返回退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event counts; repeats while the key is held fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // When ClickDoubleUtils reports a second press within the 2000 ms window the activity
            // finishes; otherwise a toast asks for another press. Both cases consume the event.
            if (ClickDoubleUtils.isFastDoubleClick(-1, 2000L)) {
                finish();
            } else {
                ToastUtils.showShort("再按一次退出程序");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the other members of a joint project as avatar markers. It runs only when the project
     * is joint, the app is online, the project matches the current project with location sharing
     * on, and the user is known.
     */
    public void showJointMembers(ProjectBean projectBean) {
        if (projectBean == null) {
            return;
        }
        // isOnline must already hold a value; booleanValue is called on it directly.
        if (!projectBean.isJoint() || !sharedViewModel.isOnline.getValue().booleanValue()) {
            return;
        }
        // The id check keeps a reply for one project from drawing markers while another project is
        // current.
        ProjectBean value = sharedViewModel.project.getValue();
        if (value == null || value.getId() != projectBean.getId() || !value.isShowLocation()) {
            return;
        }

        if (user == null) {
            return;
        }
        DsjApp.instance.getSharedViewModel().loadProjectMembers(projectBean, new HttpCallback<HttpData<List<ProjectMemberBean>>>(null) {
            @Override
            public void onSucceed(HttpData<List<ProjectMemberBean>> result) {
                super.onSucceed(result);
                // The reply may arrive after the activity is gone, so nothing is drawn then.
                if (!ActivityUtils.isActivityAlive(MainActivity.this)) {
                    return;
                }

                // The overlay is refreshed before the markers of this reply are added.
                ArcgisMapManager.getInstance().refreshGraphicsOverlay();

                List<ProjectMemberBean> beans = result.getData();
                for (ProjectMemberBean bean : beans) {
                    // Members with sharing off, without a geometry, or with the current user's uid
                    // (compared ignoring case) are skipped.
                    if (!bean.isShowLocation() || TextUtils.isEmpty(bean.getGeometry()) || user.getUid().equalsIgnoreCase(bean.getUid())) {
                        continue;
                    }

                    // Each avatar is loaded at 100 by 100 with a circle crop, and each marker is
                    // added in its own callback, so markers appear in download order.
                    ImageLoader.strategy.downloadSized(MainActivity.this,
                            bean.getAvatarSquare(),
                            100, 100,
                            new CircleCrop(),
                            new ImageDownLoadCallBack() {
                                @Override
                                public void onSuccess(Object result) {
                                    Bitmap bitmap = (Bitmap) result;

                                    float strokeWidth = SizeUtils.dp2px(2.0F);
                                    // The member colour goes through Color.parseColor, so it must
                                    // be a colour string that method accepts, or it throws.
                                    int borderColor = Color.parseColor(bean.getColor()); // 边框颜色

                                    Bitmap mutableBitmap = bitmap;
                                    // The ring is drawn on the loaded bitmap itself; the radius
                                    // leaves half the stroke inside, so at 100 by 100 with a 6 px
                                    // stroke the radius is 50 - 3 = 47 and the ring's outer edge
                                    // reaches the bitmap border.
                                    if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                        int w = bitmap.getWidth();
                                        int h = bitmap.getHeight();

                                        // 在头像上绘制圆环边框
                                        Canvas canvas = new Canvas(mutableBitmap);
                                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                        paint.setColor(borderColor);
                                        paint.setStyle(Paint.Style.STROKE);
                                        paint.setStrokeWidth(strokeWidth);

                                        // 绘制空心圆（确保圆完全在画布内）
                                        float radius = (Math.min(w, h) / 2f) - (strokeWidth / 2);
                                        canvas.drawCircle(w / 2f, h / 2f, radius, paint);
                                    }

                                    // The member's geometry JSON is cast straight to Point, so it
                                    // must describe a point.
                                    Geometry geometry = Geometry.fromJson(bean.getGeometry());
                                    Point pt = (Point) geometry;

                                    PictureMarkerSymbol symbol = new PictureMarkerSymbol(new BitmapDrawable(mutableBitmap));

                                    Graphic graphic = new Graphic(pt, symbol);
                                    // The member's name is shown as a white label of size 12 next
                                    // to the avatar.
                                    GraphicBean graphicBean = new GraphicBean(graphic, bean.getName(), Color.parseColor("#ffffff"), 12);
                                    ArcgisMapManager.getInstance().highlightOverlay.addBean(graphicBean);
                                }

                                @Override
                                public void onFailure() {

                                }

                                @Override
                                public void onCleared() {

                                }
                            });
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }


    //动态申请定位权限
    public static void checkLocationPermission(final MainActivity activity, boolean isCheck) {
        // First call: ask for fine, coarse and background location. A grant starts location
        // tracking; either outcome then continues to the storage permission request.
        if (SPUtils.getInstance().getBoolean("first_request_permission", true)) {
            //第一次申请权限
            ThreadUtils.getMainHandler().postDelayed(new MainActivityTask(activity, 1), 200L);
            // MainActivityTask with selector 1 is posted 200 ms ahead on the main handler, while
            // the request dialog opens.
            XXPermissions.with(activity)
                    .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_BACKGROUND_LOCATION")
                    .request(new OnPermissionCallback() {
                        //申请权限结果回调
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            activity.initLocationTracking();
                            activity.requestStoragePermission();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            activity.requestStoragePermission();
                        }
                    });

            // The flag is written with commit, so it is stored before the method returns; every
            // later call takes the else branch.
            SPUtils.getInstance().put("first_request_permission", false, true);
        } else {
            // Later calls replace the location button's listener; a tap checks fine and coarse
            // location again and, when missing, re-enters this method with isCheck false.
            activity.binding.locationBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    boolean hasPermission = XXPermissions.isGranted(activity, "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION");

                    if (!hasPermission) {
                        //提示弹框跳转系统设置
                        checkLocationPermission(activity, false);
                    }
                }
            });
            // On Huawei ROMs the startup check (isCheck true) shows no dialog; elsewhere, and on
            // any re-check from the button, a dialog with the "设置" button opens
            // PermissionDialogClickListener.
            if (RomUtils.isHuawei() && isCheck) {
                return;
            } else {
                //再次进入时先弹窗提示，再跳转设置
                new AlertDialog.Builder(activity).setTitle("提醒")
                        .setMessage("第四记需要定位权限才能正常使用")
                        .setPositiveButton("设置", new PermissionDialogClickListener(activity))
                        .show();
            }
        }
    }


    //动态申请存储读写权限
    public final void requestStoragePermission() {
        // Below Android 11 (API 30) MANAGE_EXTERNAL_STORAGE is requested and the result goes to
        // StoragePermissionCallback; from Android 11 on no request is made here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Each branch posts its own MainActivityTask (2 below Android 11, 3 from it) 200 ms
            // later on the main handler.
            ThreadUtils.getMainHandler().postDelayed(new MainActivityTask(this, 2), 200L);
            XXPermissions.with(this)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new StoragePermissionCallback(this));
        } else {
            ThreadUtils.getMainHandler().postDelayed(new MainActivityTask(this, 3), 200L);
        }
    }

    // 首次进入时显示引导卡片
    public final void showGuideCurtains() {
        // Shows the guide only while isFirstShowGuide3 is still true.
        boolean isFirstShowGuide = SPUtils.getInstance().getBoolean("isFirstShowGuide3", true);
        if (!isFirstShowGuide) {
            return;
        }

        // The flag is cleared before the guide starts, so an interrupted guide is not shown again.
        SPUtils.getInstance().put("isFirstShowGuide3", false, false);

        // 使用CurtainFlow进行引导
        CurtainFlow.Builder flowBuilder = new CurtainFlow.Builder();

        // 第一个引导卡片
        final int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // The four curtains, added with keys 1 to 4, highlight the location text, the layer
        // button, and the tool and "my" icons; each uses the same dashed rounded shape with the
        // status bar height, padding 6 or 20, and the back key to cancel.
        Curtain curtain1 = new Curtain(this);
        curtain1.with(binding.locationText);
        curtain1.withShape(binding.locationText, new DashRoundShape(12, statusBarHeight));
        curtain1.withPadding(binding.locationText, new Padding(6));
        curtain1.setCancelBackPressed(true);
        curtain1.setTopView(R.layout.guide_map_main_one_layout);

        flowBuilder.with(1, curtain1);

        // 第二个引导卡片
        final int statusBarHeight2 = ImmersionBar.getStatusBarHeight(this);
        Curtain curtain2 = new Curtain(this);
        curtain2.with(binding.layerBtn);
        curtain2.withShape(binding.layerBtn, new DashRoundShape(12, statusBarHeight2));
        curtain2.withPadding(binding.layerBtn, new Padding(6));
        curtain2.setCancelBackPressed(true);
        curtain2.setTopView(R.layout.guide_map_main_two_layout);

        flowBuilder.with(2, curtain2);

        // 第三个引导卡片
        final int statusBarHeight3 = ImmersionBar.getStatusBarHeight(this);
        Curtain curtain3 = new Curtain(this);
        curtain3.with(binding.bottomToolLeftIcon);
        curtain3.withShape(binding.bottomToolLeftIcon, new DashRoundShape(12, statusBarHeight3));
        curtain3.withPadding(binding.bottomToolLeftIcon, new Padding(20));
        curtain3.setCancelBackPressed(true);
        curtain3.setTopView(R.layout.guide_map_main_three_layout);

        flowBuilder.with(3, curtain3);

        // 第四个引导卡片
        final int statusBarHeight4 = ImmersionBar.getStatusBarHeight(this);
        Curtain curtain4 = new Curtain(this);
        curtain4.with(binding.bottomMyLeftIcon);
        curtain4.withShape(binding.bottomMyLeftIcon, new DashRoundShape(12, statusBarHeight4));
        curtain4.withPadding(binding.bottomMyLeftIcon, new Padding(20));
        curtain4.setCancelBackPressed(true);
        curtain4.setTopView(R.layout.guide_map_main_four_layout);

        flowBuilder.with(4, curtain4);

        // 显示引导
        CurtainFlow flow = flowBuilder.create();
        // The flow's finish is ignored; each step only needs its next button wired.
        flow.start(new CurtainFlow.CallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onProcess(final int index, final CurtainFlowInterface curtains) {
                CurtainFlow cur = (CurtainFlow) curtains;
                // On every step the next_btn of the current curtain's layout gets a
                // ViewClickDispatcher holding the flow, which is how the guide moves from step to
                // step.
                cur.findViewInCurrentCurtain(R.id.next_btn).setOnClickListener(new ViewClickDispatcher(curtains));
            }
        });
    }
}
