/*
 * Implements, in one class, the many listener and task interfaces the main map screen needs, and
 * picks which behaviour to run by the kind number given at construction. The subscribe body runs
 * start-up loading: it reads per-user settings, base maps, custom and special layers, a track
 * being recorded and default records, and publishes them to the view models with postValue. The
 * accept body is a periodic tick that may upload the device location and refresh the joint-member
 * display. The remaining handlers react to sketching, bottom sheets, panels, popups and permission
 * results by changing views held in the activity's binding. Sketch handlers create new instances
 * with kind 12 or 13 and hand them to the sketch view as its stop listener.
 */
package app.main.callback;

import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.SketchCreationMode;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.MemberShowLocationCallback;
import com.dravator.map.ProjectFormSyncCallback;
import com.dravator.map.R;
import com.dravator.map.SettingViewModel;
import com.dravator.map.SharedViewModel;
import com.dravator.map.CustomMapLayersCallback;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.SaveDrawInfoPopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.api.map.GetCustomMapApi;
import com.dravator.map.page.bean.BaseMapBean;
import com.dravator.map.page.bean.SpecialGroupNode;
import com.dravator.map.panel.BottomSheetCallback;
import com.dravator.map.panel.DynamicFormPanel;
import com.dravator.map.project.SyncUtils;
import com.dravator.map.project.api.ProjectMemberUpdateApi;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FieldBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FieldDao;
import com.dravator.map.tool.view.DownloadTileView;
import com.dravator.map.tool.view.GcAndCpjView;
import com.dravator.map.tool.view.SketchEditView;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.trace.bean.TrackPoint_;
import com.dravator.map.trace.utils.GisDouglasUtil;
import com.dravator.map.trace.utils.Utils;
import com.dravator.map.user.api.LocationUploadApi;
import com.dravator.map.utils.MarginUtils;
import com.dravator.map.viewmodel.MainViewModel;
import com.dravator.map.viewmodel.LocationUploadCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.permissions.OnPermissionPageCallback;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.core.location.DsjLocation;
import com.alvelin.core.location.LocationController;
import com.alvelin.core.utils.AssetsUtil;

import app.dispatch2.ActionDispatcher;
import permission.PermissionPageHelper;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class MainActivityCallbacks implements ObservableOnSubscribe, SwitchButton.OnCheckedChangeListener, BottomSheetCallback, Consumer, OnPermissionPageCallback, GcAndCpjView.OnPanelStateChange, DownloadTileView.OnDismissListener, OnSelectListener, DynamicFormPanel.OnPanelCloseListener, SketchEditView.OnSketchStopListener, SaveDrawInfoPopup.OnOkListener {

    /**
     * Selects the branch in onSelect (9 for plotting, any other value for measuring), in
     * onStateChanged (2, 3 or any other for the three bottom sheets) and in stop (12 or any
     * other). Handlers that do not switch on it ignore it.
     */
    public final int kind;
    /**
     * Owning screen whose binding, view models and helpers every handler works through; it is set
     * in every construction.
     */
    public final MainActivity activity;

    /**
     * The switch has only a default branch, so the activity is stored whatever the kind is; the
     * kind only matters later, inside the handlers.
     */
    public MainActivityCallbacks(MainActivity activity, int i) {
        this.kind = i;

        switch (kind) {
            default:
                this.activity = activity;
                return;
        }

    }

    @Override
    public void subscribe(ObservableEmitter p1) {
        // Runs when the Observable is subscribed and may be off the main thread, which is why
        // every LiveData update in this method uses postValue rather than setValue.
        MainActivity activity = this.activity;
        SettingViewModel settingViewModel = activity.settingViewModel;
        Objects.requireNonNull(settingViewModel);

        // Settings keys pass through Constant.withUserSuffix so each signed-in user keeps separate
        // values. The defaults used when a key is absent are: annotations shown, length in KM,
        // area in KM2, no DMS, rotation on, grid off.
        boolean isAnnotation = SPUtils.getInstance().getBoolean(Constant.withUserSuffix("map_setting_is_show_annotation"), true);
        settingViewModel.isSettingEnabled.postValue(isAnnotation);

        String mLengthValue = SPUtils.getInstance().getString(Constant.withUserSuffix("map_setting_lat_measure_length_unit"), "KM");
        String mAreaValue = SPUtils.getInstance().getString(Constant.withUserSuffix("map_setting_lat_measure_area_unit"), "KM2");
        settingViewModel.areaUnit.postValue(mAreaValue);
        settingViewModel.lengthUnit.postValue(mLengthValue);

        boolean isLatLngDms = SPUtils.getInstance().getBoolean(Constant.withUserSuffix("map_setting_lat_lng_is_dms"), false);
        settingViewModel.latLngIsDms.postValue(isLatLngDms);

        boolean isMapRotate = SPUtils.getInstance().getBoolean(Constant.withUserSuffix("map_setting_is_rotation"), true);
        settingViewModel.isRotationEnabled.postValue(isMapRotate);

        boolean isShowGridLine = SPUtils.getInstance().getBoolean(Constant.withUserSuffix("map_setting_is_show_grid"), false);
        settingViewModel.isGridShown.postValue(isShowGridLine);

        SharedViewModel sharedViewModel = activity.sharedViewModel;
        Objects.requireNonNull(sharedViewModel);
        // Custom layers are posted only when a JSON list was stored; with an empty string the
        // LiveData keeps whatever value it already had.
        String customLayerJson = SPUtils.getInstance().getString(Constant.withUserSuffix("custom_map_data"), "");

        if (!TextUtils.isEmpty(customLayerJson)) {
            List<LayerInfoBean> beanList = GsonUtils.fromJson(customLayerJson, GsonUtils.getListType(LayerInfoBean.class));
            sharedViewModel.customLayers.postValue(beanList);
        }

        String baseMapJson = SPUtils.getInstance().getString(Constant.withUserSuffix("basemap_layers_data"), "");
        List<BaseMapBean> baseMapList;
        // 1. 获取默认底图 2.自定义底图
        if (TextUtils.isEmpty(baseMapJson)) {
            // With no cached list, the bundled asset list is used and one extra entry with id "-1"
            // is appended as the last item, the custom base map entry. A cached list is taken as
            // it stands and gets no extra entry.
            baseMapList = GsonUtils.fromJson(AssetsUtil.readAssetText("data/basemap.json"), GsonUtils.getListType(BaseMapBean.class));
            List<BaseMapBean> customList = new ArrayList<>();
            BaseMapBean customLayer = new BaseMapBean();
            customLayer.setParentName("自定义底图");
            customLayer.setId("-1");
            customLayer.setImage("map_add_base_icon");
            customList.add(customLayer);
            baseMapList.addAll(customList);
        } else {
            // 获取缓存的底图列表
            baseMapList = GsonUtils.fromJson(baseMapJson, GsonUtils.getListType(BaseMapBean.class));
        }

        // 3.获取缓存的当前选择的底图
        String baseCache = SPUtils.getInstance().getString(Constant.withUserSuffix("basemap_current_layer_data"), "");
        // Stays null when nothing is cached or the cached id matches no entry, and the fallback
        // below then runs.
        BaseMapBean curBase = null;
        if (!TextUtils.isEmpty(baseCache)) {
            BaseMapBean currentBaseBean = GsonUtils.fromJson(baseCache, BaseMapBean.class);
            for (int i = 0; i < baseMapList.size(); i++) {
                // Ids are compared ignoring case, so a cached id "abc" selects a list entry "ABC".
                // Only the first match is marked selected.
                if (currentBaseBean.getId().equalsIgnoreCase(baseMapList.get(i).getId())) {
                    curBase = baseMapList.get(i);
                    curBase.setSelect(true);
                    break;
                }
            }
        }

        // 4。获取赋值
        if (curBase == null) {
            // Falls back to the first base map. This needs a non-empty list, either from the asset
            // or from the cache.
            curBase = baseMapList.get(0);
            curBase.setSelect(true);
        }

        sharedViewModel.currentBaseMap.postValue(curBase);
        sharedViewModel.baseMapList.postValue(baseMapList);

        // Requests the server's custom map list; CustomMapLayersCallback receives the result with
        // the shared view model, so the locally cached layers posted above can be replaced.
        GetRequest getRequest = new GetRequest(sharedViewModel);
        getRequest.api(new GetCustomMapApi());
        getRequest.request(new CustomMapLayersCallback(sharedViewModel, null));

        // Reads the same field again; the value is unchanged because nothing in between assigns
        // it.
        sharedViewModel = activity.sharedViewModel;
        Objects.requireNonNull(sharedViewModel);
        // Creates the default folder for drawn geometries only once: a selected directory record
        // with matching create and update times. Later starts find it by name and skip the insert.
        boolean defDirBean = GeometryDao.getInstance().hasDirNamed("默认文件夹");
        if (!defDirBean) {
            GeometryBean bean = new GeometryBean();
            bean.isDir = true;
            bean.name = "默认文件夹";
            bean.isSelect = true;
            bean.createTime = System.currentTimeMillis();
            bean.updateTime = System.currentTimeMillis();
            GeometryDao.getInstance().insert(bean);
        }

        // Tracks keep their own folder tree in TrackDao, so a default folder is also ensured
        // there, at the root (parent id 0) and owned by the current uid.
        boolean trackDirBean = TrackDao.getInstance().hasDirNamed("默认文件夹");
        if (!trackDirBean) {
            RouteRecord bean = new RouteRecord();
            bean.setDir(true);
            bean.setName("默认文件夹");
            bean.setParentId(0L);
            bean.setUid(DsjApp.instance.getUid());
            bean.setCreateTime(System.currentTimeMillis());
            TrackDao.getInstance().insert(bean);
        }

        // 1.获取轨迹信息
        String trackInfo = SPUtils.getInstance().getString(Constant.withUserSuffix("tracking_info"), "");

        // 2.如果轨迹信息不为空，则恢复轨迹记录
        if (!TextUtils.isEmpty(trackInfo)) {
            // 获取记录信息
            RouteRecord mCurrentRecord = GsonUtils.fromJson(trackInfo, RouteRecord.class);
            TrackDao trackDao = TrackDao.getInstance();
            // Loads every stored track point of the current uid, not only those of one record, to
            // rebuild the statistics of the recording left in progress.
            List<TrackPoint> allTrackPoints = trackDao.trackPointBox.query(TrackPoint_.uid.equal(DsjApp.instance.getUid())).build().find();
            // 获得最大的速度
            double sevenSpeed = 0.0;
            // 获得高程信息
            double mAltitude = 0.0;
            for (int i = 0; i < allTrackPoints.size(); i++) {
                if (allTrackPoints.get(i).speed > sevenSpeed) {
                    sevenSpeed = allTrackPoints.get(i).speed;
                }

                if (allTrackPoints.get(i).ele > mAltitude) {
                    mAltitude = allTrackPoints.get(i).ele;
                }
            }

            // Distance is measured on a Douglas-simplified copy of the points with tolerance
            // argument 3.0 rather than on the raw points.
            double mDistance = Utils.calculateDistance(GisDouglasUtil.simplify(allTrackPoints, 3.0));

            mCurrentRecord.setMaxSpeed(sevenSpeed);
            mCurrentRecord.setMaxAltitude(mAltitude);
            mCurrentRecord.setDistance(mDistance);

            // Points and record are posted only after the three statistics are set on the record,
            // so observers get the restored values together.
            sharedViewModel.trackPoints.postValue(allTrackPoints);
            sharedViewModel.routeRecord.postValue(mCurrentRecord);
            // 开启保活
            DsjApp.instance.startKeepLive();
        }

        // System fields are seeded only when neither the length key nor the girth key exists. If
        // either one exists, none of the eight fields is inserted, which keeps repeated starts
        // from adding duplicates.
        if (!FieldDao.getInstance().existsByKey("Dsj_Length") && !FieldDao.getInstance().existsByKey("Dsj_Girth")) {

            // One timestamp is shared by all seeded fields, so they all carry the same create
            // time.
            long l = System.currentTimeMillis();

            FieldBean lon = new FieldBean();
            lon.setName("经度");
            lon.setKey("Lon");
            lon.setHint("请输入经度");
            lon.setType("input");
            lon.setSys(true);
            lon.setCreateTime(l);
            lon.setUpdateTime(l);
            lon.setInputType("number");

            FieldBean lat = new FieldBean();
            lat.setName("纬度");
            lat.setKey("Lat");
            lat.setHint("请输入纬度");
            lat.setType("input");
            lat.setCreateTime(l);

            // Each following field is made by passing the field before it, the timestamp, true and
            // "number" to FieldBeanFactory.fillFieldBean, then overriding its name, key, hint,
            // type, enabled flag and create time. The chain goes lat, then fields 1 to 5.
            FieldBean fieldBean1 = FieldBeanFactory.fillFieldBean(lat, l, true, "number");
            fieldBean1.setName("长度（米）");
            fieldBean1.setKey("Dsj_Length");
            fieldBean1.setHint("请输入长度");
            fieldBean1.setType("input");
            // Length, girth and area are set not enabled. Elevation and address do not set the
            // flag here.
            fieldBean1.setEnabled(false);
            fieldBean1.setCreateTime(l);

            FieldBean fieldBean2 = FieldBeanFactory.fillFieldBean(fieldBean1, l, true, "number");
            fieldBean2.setName("周长（米）");
            fieldBean2.setKey("Dsj_Girth");
            fieldBean2.setHint("请输入长度");
            fieldBean2.setEnabled(false);
            fieldBean2.setType("input");
            fieldBean2.setCreateTime(l);

            FieldBean fieldBean3 = FieldBeanFactory.fillFieldBean(fieldBean2, l, true, "number");
            fieldBean3.setName("面积（平方米）");
            fieldBean3.setKey("Dsj_Area");
            fieldBean3.setHint("请输入面积");
            fieldBean3.setEnabled(false);
            fieldBean3.setType("input");
            fieldBean3.setCreateTime(l);

            FieldBean fieldBean4 = FieldBeanFactory.fillFieldBean(fieldBean3, l, true, "number");
            fieldBean4.setName("高程");
            fieldBean4.setKey("Dsj_Elevation");
            fieldBean4.setHint("请输入高程");
            fieldBean4.setType("input");
            fieldBean4.setCreateTime(l);

            FieldBean fieldBean5 = FieldBeanFactory.fillFieldBean(fieldBean4, l, true, "number");
            fieldBean5.setName("记录地点");
            fieldBean5.setKey("Dsj_Address");
            fieldBean5.setHint("请输入记录地点");
            fieldBean5.setType("input");
            fieldBean5.setCreateTime(l);
            fieldBean5.setUpdateTime(l);
            fieldBean5.setSys(true);

            // The occurrence field is built from a new bean and not from the factory chain, so it
            // does not get the "number" input type.
            FieldBean fieldBean6 = new FieldBean();
            fieldBean6.setName("产状");
            fieldBean6.setKey("Dsj_Occurrence");
            fieldBean6.setHint("请输入产状");
            fieldBean6.setType("input");
            fieldBean6.setCreateTime(l);
            fieldBean6.setUpdateTime(l);
            fieldBean6.setSys(true);

            // Inserted in display-independent order: longitude, latitude, then the six Dsj fields.
            FieldDao.getInstance().insert(lon);
            FieldDao.getInstance().insert(lat);
            FieldDao.getInstance().insert(fieldBean1);
            FieldDao.getInstance().insert(fieldBean2);
            FieldDao.getInstance().insert(fieldBean3);
            FieldDao.getInstance().insert(fieldBean4);
            FieldDao.getInstance().insert(fieldBean5);
            FieldDao.getInstance().insert(fieldBean6);
        }

        MainViewModel mainViewModel = (MainViewModel) activity.viewModel;
        Objects.requireNonNull(mainViewModel);
        // Unlike the settings above, this key carries no user suffix, so special layers are shared
        // by every user on the device.
        String specialInfoJson = SPUtils.getInstance().getString("special_layers_data", "");
        List<SpecialGroupNode> aa = null;
        if (!TextUtils.isEmpty(specialInfoJson)) {
            aa = GsonUtils.fromJson(specialInfoJson, GsonUtils.getListType(SpecialGroupNode.class));
        }

        // A missing, empty or unparsable-to-list cache falls back to the bundled asset, so
        // observers get a non-empty default whenever the asset has entries.
        if (aa == null || aa.size() == 0) {
            aa = GsonUtils.fromJson(AssetsUtil.readAssetText("data/special_layers.json"), GsonUtils.getListType(SpecialGroupNode.class));
        }

        mainViewModel.specialLayers.postValue(aa);
        // The project and form sync is started before the emitter completes, so completion marks
        // the end of the local loading steps.
        SyncUtils.syncProjectsAndForms(new ProjectFormSyncCallback(activity, null));
        p1.onComplete();
    }

    @Override
    public void accept(Object openInfoWindowInfoBean) {

        MainActivity activity = this.activity;
        // The emitted item is a Long, cast here but not otherwise used; each emission is one tick.
        Long aLong = (Long) openInfoWindowInfoBean;
        WebView webView = MainActivity.webView;
        Objects.requireNonNull(activity);

        LogUtils.log(LogUtils.E, "devlog", "looprunning");
        // Nothing happens while offline, neither the upload nor the member refresh.
        if (DsjApp.instance.getSharedViewModel().isOnline.getValue()) {
            // The current project is read before the upload logic and used after it, independently
            // of whether an upload happened.
            CurrentOperateProject currentProject = DsjApp.instance.getSharedViewModel().currentProject.getValue();
            MainViewModel mainViewModel1 = (MainViewModel) activity.viewModel;
            Objects.requireNonNull(mainViewModel1);
            if (DsjApp.instance.getSharedViewModel().isOnline.getValue()) {
                ProjectBean project = DsjApp.instance.getSharedViewModel().project.getValue();
                // Uploads only for a project whose show-location flag is on and only when the
                // location controller has a fix.
                if (project != null && project.isShowLocation()) {
                    LocationUploadApi locationUploadApi = new LocationUploadApi();
                    DsjLocation location = LocationController.getInstance().getCurrentLocation();
                    if (location != null) {
                        Location lastLocation = mainViewModel1.lastLocation.getValue();
                        // Defaults to true, so the first fix after start, with no last location
                        // yet, is always uploaded.
                        boolean isLocChange = true;
                        if (lastLocation != null) {
                            // A fix counts only if it is newer than the last uploaded one and its
                            // accuracy is 200 or better. Then it must also be at least 10 metres
                            // away. Example: 8 m away gives no upload, 15 m gives one. An older
                            // fix or accuracy 250 also gives none.
                            if (location.getTime() > lastLocation.getTime() && !(location.getAccuracy() > 200)) {
                                // distanceBetween writes the distance in metres into index 0 of
                                // the view model's reused result array, read on the next line.
                                Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(), location.getLatitude(),
                                        location.getLongitude(), mainViewModel1.distanceResult);
                                if (mainViewModel1.distanceResult[0] < 10) {
                                    //不到十米 不更新
                                    isLocChange = false;
                                }
                            } else {
                                isLocChange = false;
                            }
                        }

                        if (isLocChange) {
                            // Coordinates go in longitude, latitude order as x and y in WGS84; the
                            // point's JSON is the upload geometry.
                            Point p = new Point(location.getLongitude(), location.getLatitude(),
                                    SpatialReferences.getWgs84());
                            locationUploadApi.setGeometry(p.toJson());
                            PostRequest postRequest = new PostRequest(mainViewModel1);
                            postRequest.api(locationUploadApi);
                            // The callback gets the fix so it can record it as the new last
                            // location after the request.
                            postRequest.request(new LocationUploadCallback(mainViewModel1, null,
                                    location));
                        }
                    }
                }
            }

            if (currentProject != null) {
                // Refreshes the joint members of the current project on every online tick.
                activity.showJointMembers(currentProject.projectBean);
            }
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton p1, boolean isChecked) {
        MainActivity activity = this.activity;
        // The switch state becomes the member's show-location flag for the current project, sent
        // with that project's pid.
        ProjectBean bean = activity.sharedViewModel.project.getValue();
        ProjectMemberUpdateApi memberApi = new ProjectMemberUpdateApi();
        memberApi.setShowLocation(isChecked);
        // The loading view is shown before the request is built; MemberShowLocationCallback
        // receives the bean and the request to apply the result and end the loading state.
        activity.loadingView.showLoading();
        memberApi.setPid(bean.getPid());

        PostRequest postRequest = new PostRequest(activity);
        postRequest.api(memberApi);
        postRequest.request(new MemberShowLocationCallback(activity, null, bean, memberApi));
    }

    @Override
    public void onSelect(int p1, String p2) {
        MainActivity activity;

        switch (kind) {
            // Plotting menu: item 0 draws a point, 1 a polyline, 2 a polygon. Any other index
            // keeps the point default, for the mode and the analytics value alike.
            case 9: {
                activity = this.activity;
                WebView webView = MainActivity.webView;
                Objects.requireNonNull(activity);
                HashMap<String, Object> eventMap = new HashMap<>();
                SketchCreationMode mode = SketchCreationMode.POINT;
                eventMap.put("plottingType", "POINT");
                if (p1 == 1) {
                    mode = SketchCreationMode.POLYLINE;
                    eventMap.put("plottingType", "POLYLINE");
                } else if (p1 == 2) {
                    mode = SketchCreationMode.POLYGON;
                    eventMap.put("plottingType", "POLYGON");
                }

                MobclickAgent.onEventObject(activity, "Um_Event_Plotting", eventMap);


                SketchEditView sketchEditView = ((ActivityMainBinding) activity.binding).sketchEditView;

                // Plotting runs with edit mode false, the opposite of the measuring branch below.
                sketchEditView.setEditMode(false);
                sketchEditView.binding.tvTitle.setText(p2);
                // A point sketch replaces the menu label with a fixed title; lines and polygons
                // keep p2.
                if (mode == SketchCreationMode.POINT) {
                    sketchEditView.binding.tvTitle.setText("标绘点");
                }
                sketchEditView.useLngLat = activity.settingViewModel.latLngIsDms.getValue();
                // Both listeners are attached before startSketch. Stop goes to a kind-13 instance,
                // which runs the default branch of stop, and finishing goes to ActionDispatcher
                // with the chosen label.
                sketchEditView.stopListener = new MainActivityCallbacks(activity, 13);
                sketchEditView.finishListener = new ActionDispatcher(activity, p2);
                sketchEditView.startSketch(mode);

                ((ActivityMainBinding) activity.binding).mapCenterRedMarker.setVisibility(View.VISIBLE);
                ((ActivityMainBinding) activity.binding).sketchEditView.post(new MainActivityTask(activity, 9));
                ((ActivityMainBinding) activity.binding).mapToolView.collapse();
                return;
            }
            // Measuring menu: index 0 measures a polyline and any other index a polygon, with the
            // analytics value following the same rule.
            default: {
                activity = this.activity;
                WebView webView = MainActivity.webView;
                Objects.requireNonNull(activity);
                SketchCreationMode mode = p1 == 0 ? SketchCreationMode.POLYLINE : SketchCreationMode.POLYGON;

                SketchEditView sketchEditView = ((ActivityMainBinding) activity.binding).sketchEditView;
                sketchEditView.setEditMode(true);
                sketchEditView.binding.tvTitle.setText(p2);
                sketchEditView.useLngLat = activity.settingViewModel.latLngIsDms.getValue();
                // A kind-12 instance becomes the stop listener; its branch in stop hides the
                // centre marker and restores the map controls margin.
                sketchEditView.stopListener = new MainActivityCallbacks(activity, 12);
                sketchEditView.startSketch(mode);
                ((ActivityMainBinding) activity.binding).mapCenterRedMarker.setVisibility(View.VISIBLE);
                ((ActivityMainBinding) activity.binding).sketchEditView.post(new MainActivityTask(activity, 8));
                ((ActivityMainBinding) activity.binding).mapToolView.collapse();

                HashMap<String, Object> eventMap = new HashMap<>();

                if (p1 == 0) {
                    eventMap.put("measureType", "POLYLINE");
                } else {
                    eventMap.put("measureType", "POLYGON");
                }
                MobclickAgent.onEventObject(activity, "Um_Event_Measure", eventMap);
                return;
            }
        }
    }

    @Override
    public void onPanelStateChanged(GcAndCpjView.PanelState p1) {
        MainActivity activity = this.activity;
        WebView webView = MainActivity.webView;
        // Opening the panel queues task 7 on it, to run after layout.
        if (p1 == GcAndCpjView.PanelState.OPEN) {
            ((ActivityMainBinding) activity.binding).gcCpjView.post(new MainActivityTask(activity, 7));
        } else {
            // Any other state puts the map controls back 60 dp above the bottom; for example 120
            // px on a screen with density 2.0.
            MarginUtils.setMargins(((ActivityMainBinding) activity.binding).mapControllerLayout, 0, 0, 0, SizeUtils.dp2px(60));
        }
    }

    @Override
    public void onSaved(GeometryBean p1) {
        BaseActivity activity = this.activity;
        WebView webView = MainActivity.webView;
        Objects.requireNonNull(activity);
        // An insert result above zero is taken as the new id, and only then does the map show the
        // shape.
        long insert = GeometryDao.getInstance().insert(p1);

        if (insert > 0) {
            // The id is stored on the bean before it is added to the map, so the map holds the
            // persisted id.
            p1.id = insert;

            // Looks up the parent folder of the saved shape.
            GeometryBean mDirectoryBean = GeometryDao.getInstance().getById(p1.parentId);

            ArcgisMapManager.getInstance().addGeometry(p1);

            // If the parent is a folder that is not selected, it is marked selected, written back
            // through insert and added to the map, so the new shape's folder turns visible.
            if (mDirectoryBean.isDir && !mDirectoryBean.isSelect) {
                mDirectoryBean.isSelect = true;
                GeometryDao.getInstance().insert(mDirectoryBean);
                ArcgisMapManager.getInstance().addGeometry(mDirectoryBean);
            }
        }

        // The sketch is reset whether or not the save succeeded: sketches are cleared, the last
        // geometry is restored if present, and the pending geometry and text are cleared.
        SketchEditView sketchEditView = ((ActivityMainBinding) activity.binding).sketchEditView;
        sketchEditView.sketchController.clearAll();
        Geometry lastGeometry = sketchEditView.lastGeometry;
        if (lastGeometry != null) {
            sketchEditView.sketchController.sketchEditor.replaceGeometry(lastGeometry);
        }
        sketchEditView.binding.measureText.setText("");
        sketchEditView.geometry = null;
        // While not editing, the cleared text is replaced by a zero placeholder matching the
        // creation mode; while editing, it stays empty.
        if (!sketchEditView.editing) {
            if (sketchEditView.creationMode == SketchCreationMode.POINT)
                sketchEditView.binding.measureText.setText("标绘坐标：空");
            else if (sketchEditView.creationMode == SketchCreationMode.POLYGON)
                sketchEditView.binding.measureText.setText("L：0.00千米  A：0.00平方千米");
            else if (sketchEditView.creationMode == SketchCreationMode.POLYLINE) {
                sketchEditView.binding.measureText.setText("L：0.00千米");
            }
        }
    }

    @Override
    public void onStateChanged(View p1, int newState) {
        BaseActivity activity;
        switch (kind) {
            // "Me" sheet: expanded shows the open icon in blue, every other state the normal icon
            // in black.
            case 2: {
                activity = this.activity;
                WebView webView = MainActivity.webView;
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ((ActivityMainBinding) activity.binding).bottomMyLeftIcon.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.main_bottom_me_open_icon,0,0,0);
                    ((ActivityMainBinding) activity.binding).bottomMyLeftIcon.setTextColor(Color.parseColor("#0069E6"));
                } else {
                    ((ActivityMainBinding) activity.binding).bottomMyLeftIcon.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.main_bottom_me_icon,0,0,0);
                    ((ActivityMainBinding) activity.binding).bottomMyLeftIcon.setTextColor(Color.parseColor("#000000"));
                }
                return;
            }
            // Tool sheet: only expanded and hidden change the icon; collapsed, dragging and
            // settling states keep the current look.
            case 3: {
                activity = this.activity;
                WebView webView = MainActivity.webView;
                Objects.requireNonNull(activity);
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ((ActivityMainBinding) activity.binding).bottomToolLeftIcon.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.main_bottom_tool_open_icon,0,0,0);
                    ((ActivityMainBinding) activity.binding).bottomToolLeftIcon.setTextColor(Color.parseColor("#0069E6"));
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((ActivityMainBinding) activity.binding).bottomToolLeftIcon.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.main_bottom_tool_icon,0,0,0);
                    ((ActivityMainBinding) activity.binding).bottomToolLeftIcon.setTextColor(Color.parseColor("#000000"));
                }
                return;
            }
            // Used for kinds other than 2 and 3. Also shows the centre marker only while this
            // sheet is expanded and hides it in every other state.
            default: {
                activity = this.activity;
                WebView webView = MainActivity.webView;
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ((ActivityMainBinding) activity.binding).bottomDotLeftIcon.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.main_bottom_dot_open_icon,0,0,0);
                    ((ActivityMainBinding) activity.binding).bottomDotLeftIcon.setTextColor(Color.parseColor("#0069E6"));
                    ((ActivityMainBinding) activity.binding).mapCenterRedMarker.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityMainBinding) activity.binding).bottomDotLeftIcon.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.main_bottom_dot_icon,0,0,0);
                    ((ActivityMainBinding) activity.binding).bottomDotLeftIcon.setTextColor(Color.parseColor("#000000"));
                    ((ActivityMainBinding) activity.binding).mapCenterRedMarker.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public void onClose() {
        // On closing the form panel, the tool view is collapsed, the panel's graphics are removed
        // and the callout selection is cleared.
        BaseActivity activity = this.activity;
        WebView webView = MainActivity.webView;
        ((ActivityMainBinding) activity.binding).mapToolView.collapse();
        ((ActivityMainBinding) activity.binding).dynamicFormPanel.graphicsOverlay.clearAll();
        this.activity.calloutController.clearSelection();
    }

    @Override
    public void onDismiss() {
        BaseActivity activity = this.activity;
        WebView webView = MainActivity.webView;
        // When the download tile view is dismissed, the map controls return to 60 dp from the
        // bottom.
        MarginUtils.setMargins(((ActivityMainBinding) activity.binding).mapControllerLayout, 0, 0, 0, SizeUtils.dp2px(60));
    }

    @Override
    public void onGranted() {

        MainActivity activity = this.activity;
        WebView webView = MainActivity.webView;

        // After the permission is granted, location tracking starts first and only then is storage
        // permission requested, so the requests come one after another.
        activity.initLocationTracking();
        activity.requestStoragePermission();
    }

    @Override
    public void stop() {

        // Kind 12, the measuring case, and every other kind, such as 13 for plotting, do the same
        // two steps: hide the centre marker and restore the 60 dp margin.
        switch (kind) {
            case 12: {
                BaseActivity activity = this.activity;
                WebView webView = MainActivity.webView;

                ((ActivityMainBinding) activity.binding).mapCenterRedMarker.setVisibility(View.GONE);
                MarginUtils.setMargins(((ActivityMainBinding) activity.binding).mapControllerLayout, 0, 0, 0, SizeUtils.dp2px(60));
                return;
            }
            default:
                BaseActivity activity = this.activity;
                WebView webView = MainActivity.webView;
                ((ActivityMainBinding) activity.binding).mapCenterRedMarker.setVisibility(View.GONE);
                MarginUtils.setMargins(((ActivityMainBinding) activity.binding).mapControllerLayout, 0, 0, 0, SizeUtils.dp2px(60));
                return;
        }
    }

    /**
     * Called when the user returned from the permission page.
     */
    @Override
    public void onDenied() {
        // Passes this instance to the helper, which decides what to do after the user comes back.
        PermissionPageHelper.notifyPermissionPageReturn(this);
    }
}
