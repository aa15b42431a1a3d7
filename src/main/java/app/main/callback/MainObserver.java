/*
 * Reacts to the main screen's LiveData values. Each instance is bound to one kind number, and
 * onChanged casts the value to the type that kind expects before updating the activity's views and
 * map. The kinds cover the DMS coordinate setting, the current project, login state, message
 * count, the basemap and the visibility of its extra layers, user profile, measurement units and
 * track recording. The basemap and visibility kinds share one rule: base layer 0 is never touched
 * by the visibility setting, while layers from index 1 on follow it. Any kind above 10 is treated
 * as a track record update.
 */
package app.main.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.LayerList;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.Grid;
import com.esri.arcgisruntime.mapping.view.LatitudeLongitudeGrid;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.dravator.map.gismap.measure.Variable;
import com.dravator.map.page.bean.BaseMapBean;
import com.dravator.map.panel.MyDataPanel;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.viewmodel.MainViewModel;
import com.alvelin.core.location.DsjLocation;
import com.alvelin.core.location.LocationController;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;

import java.util.List;

public final class MainObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    /**
     * The kind must match the LiveData this observer is attached to, since onChanged casts the
     * value without checking.
     */
    public MainObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ActivityMainBinding binding = (ActivityMainBinding) activity.binding;
        switch (kind) {
            case 0:
                Boolean dmsFormat = (Boolean) o;
                // The new DMS flag goes to the record panel before the location text and grid are
                // refreshed.
                binding.mapRecordView.useDms = dmsFormat;
                DsjLocation currentLocation = LocationController.getInstance().getCurrentLocation();
                if (currentLocation != null && binding.locationText != null) {
                    // The location text is formatted with the setting read from the view model,
                    // not with the value passed in. An empty result keeps the old text.
                    String locationText = ((MainViewModel) activity.viewModel).formatLocationText(currentLocation, activity.settingViewModel.latLngIsDms.getValue());
                    if (!TextUtils.isEmpty(locationText))
                        binding.locationText.setText(locationText);
                }
                if (binding.gisMap != null) {
                    Grid grid = binding.gisMap.getGrid();
                    if (grid instanceof LatitudeLongitudeGrid) {
                        LatitudeLongitudeGrid latitudeLongitudeGrid = (LatitudeLongitudeGrid) grid;
                        // Only a latitude-longitude grid has a label format; any other grid, or no
                        // grid, is left alone.
                        latitudeLongitudeGrid.setLabelFormat(dmsFormat ? LatitudeLongitudeGrid.LabelFormat.DEGREES_MINUTES_SECONDS : LatitudeLongitudeGrid.LabelFormat.DECIMAL_DEGREES);
                    }
                }
                break;
            case 1: // 项目信息更改了，当前为操作项目
                ProjectBean projectBean = (ProjectBean) o;
                if (projectBean == null) {
                    binding.shareLocationLayout.setVisibility(View.GONE);
                } else {
                    String projectName = projectBean.getName();
                    if (!TextUtils.isEmpty(projectName)) {
                        // Names over 16 characters are cut to the first 16 plus an ellipsis, so a
                        // 20-character name shows as its first 16 characters and three dots, all
                        // inside quotes. An empty name keeps the previous text, yet the layout is
                        // still shown and the switch checked.
                        if (projectName.length() > 16) {
                            projectName = projectName.substring(0, 16) + "...";
                        }
                        binding.projectName.setText("\"" + projectName + "\"");
                    }
                    binding.shareLocationLayout.setVisibility(View.VISIBLE);
                    binding.shareSwitch.setChecked(true);
                }
                break;
            case 2:
                Boolean b = (Boolean) o;
                // Any value, true or false, collapses the user panel.
                binding.mapMyView.collapse();
                break;
            case 3: // 登录信息有变化
                Boolean isLogin = (Boolean) o;
                if (isLogin) {
                    binding.questionBtn.setVisibility(View.VISIBLE);
                } else binding.questionBtn.setVisibility(View.GONE);
                break;
            case 4: // 有消息了
                Integer msgCount = (Integer) o;
                // The panel always gets the raw count, null included. The badge shows only for a
                // positive count: for example, 3 shows as "3".
                binding.mapMyView.setMessageCount(msgCount);
                if (msgCount != null && msgCount > 0) {
                    binding.msgBadge.setText(msgCount + "");
                    binding.msgBadge.setVisibility(View.VISIBLE);
                } else binding.msgBadge.setVisibility(View.GONE);
                break;
            case 5: // 操作项目有变化, 刷新图层
                CurrentOperateProject currentOperateProject = (CurrentOperateProject) o;
                // A missing project or project bean ends the update with no change to the overlay
                // or the icons.
                if (currentOperateProject == null || currentOperateProject.projectBean == null)
                    return;

                ArcgisMapManager.getInstance().refreshGraphicsOverlay();// 刷新一下画布

                // The shared-project members and the two sync icons appear only for a joint
                // project.
                if (!currentOperateProject.projectBean.isJoint()) {
                    binding.asyncProjectIv.setVisibility(View.GONE);// 重置共享图标
                    binding.asyncSettingIv.setVisibility(View.GONE);
                } else {
                    activity.showJointMembers(currentOperateProject.projectBean);
                    binding.asyncProjectIv.setVisibility(View.VISIBLE);// 重置共享图标
                    binding.asyncSettingIv.setVisibility(View.VISIBLE);
                }
                break;
            case 6: // 底图发生了改变
                BaseMapBean baseMapBean = (BaseMapBean) o;
                if (baseMapBean == null || baseMapBean.getLayers() == null) return;
                String logoWord = baseMapBean.getLogo();
                // A non-empty logo that does not start with http is taken as a mipmap resource
                // name. A URL or an empty logo clears the tag image.
                if (!TextUtils.isEmpty(logoWord) && !logoWord.startsWith("http")) {
                    binding.mapTag.setImageResource(ResourceUtils.getMipmapIdByName(logoWord));
                } else binding.mapTag.setImageDrawable(null);

                final LayerList baseLayers = binding.gisMap.getMap().getBasemap().getBaseLayers();
                for (int i = 0; i < baseLayers.size(); i++) {
                    Layer layer = baseLayers.get(i);
                    // Existing cache layers are flagged and have their loading cancelled before
                    // removal, so layers about to be dropped stop loading.
                    if (layer instanceof ImageCacheTileLayer) // 取消缓存任务
                    {
                        ImageCacheTileLayer imageCacheTileLayer = (ImageCacheTileLayer) layer;
                        imageCacheTileLayer.cancelled = true;
                        imageCacheTileLayer.cancelLoad();
                    }
                }

                // The basemap's layer list is emptied and then rebuilt in the bean's order.
                binding.gisMap.getMap().getBasemap().getBaseLayers().clear();//先移除，后添加
                List<LayerInfoBean> layers = baseMapBean.getLayers();
                for (int i = 0; i < layers.size(); i++) {
                    Layer layer = ImageCacheTileLayer.createLayer(layers.get(i));
                    // Layer 0 keeps its default visibility, while layers from index 1 follow
                    // isSettingEnabled, the same range that kind 8 toggles.
                    if (i > 0) layer.setVisible(activity.settingViewModel.isSettingEnabled.getValue());
                    binding.gisMap.getMap().getBasemap().getBaseLayers().add(layer);
                }
                break;
            case 7: // 用户信息有变化
                UserBean userBean = (UserBean) o;
                MyDataPanel myView = binding.mapMyView;
                if (userBean != null) {
                    myView.binding.userName.setText(userBean.getUsername());
                    // Gender codes 1 and 2 each pick their own label, and any other value, null
                    // included, picks a third. Province and city follow after spacing.
                    String userInfo = ("1".equalsIgnoreCase(userBean.getGender()) ? "\u7537"
                            : "2".equalsIgnoreCase(userBean.getGender()) ? "\u5973" : "\u4fdd\u5bc6") + "    "
                            + userBean.getProvince() + "  " + userBean.getCity();
                    myView.binding.userInfo.setText(userInfo);
                    if (!TextUtils.isEmpty(userBean.getAvatarSquare())) {
                        // The default avatar is used both while loading and when the load fails.
                        ImageOptions options = ImageLoader.ofUrl(userBean.getAvatarSquare());
                        options.placeholderRes = R.mipmap.default_avatar;
                        options.errorRes = R.mipmap.default_avatar;
                        options.loadIntoContext(myView.getContext(), myView.binding.avatar);
                    }
                    // 剩余空间与使用比例
                    if (userBean.getSpace() > 0L) {
                        // The positive-total guard above avoids dividing by zero. For example, a
                        // total of 1000 with 250 used gives 750 available and round(25.0) = 25
                        // percent. If used exceeds the total, available clamps to 0 and shows as
                        // 0KB, and the percent goes past 100.
                        long availableSpace = userBean.getSpace() - userBean.getUsedSpace();
                        if (availableSpace < 0L) {
                            availableSpace = 0L;
                        }
                        // byte2FitMemorySize picks the unit and keeps 2 decimal places.
                        String spaceText = availableSpace > 0L ? ConvertUtils.byte2FitMemorySize(availableSpace, 2) : "0KB";
                        int usedPercent = Math.round((float) userBean.getUsedSpace() / userBean.getSpace() * 100.0F);
                        myView.binding.availableSpace.setText("\u53ef\u7528\u5bb9\u91cf" + spaceText);
                        myView.binding.spaceProgress.setMax(100);
                        myView.binding.spaceProgress.setProgress(usedPercent);
                    }
                    // The next grade may be null (top grade); then its name and the progress bar
                    // are left unchanged.
                    if (userBean.getCurrentGrade() != null) {
                        myView.binding.currentGrade.setText("" + userBean.getCurrentGrade().getName());
                        if (userBean.getNextGrade() != null) {
                            myView.binding.nextGrade.setText("" + userBean.getNextGrade().getName());
                            // Progress is measured from the current grade threshold: a current
                            // grade of 100, a next grade of 500 and growth of 300 give a bar with
                            // a max of 400 at 200.
                            int gradeRange = userBean.getNextGrade().getGradeRange() - userBean.getCurrentGrade().getGradeRange();
                            int gradeProgress = userBean.getGrowthValue() - userBean.getCurrentGrade().getGradeRange();
                            myView.binding.gradeProgress.setMax(gradeRange);
                            myView.binding.gradeProgress.setProgress(gradeProgress);
                        }
                    }
                    // 等级图标显示在用户名右侧
                    if (userBean.getCurrentGrade() != null) {
                        // The icon index is the position of the first level name that matches the
                        // current grade, ignoring case: a match at index 0 loads
                        // user_level_icon_1. With no match the previous icon stays.
                        for (int i = 0; i < myView.userLevels.length; i++) {
                            if (myView.userLevels[i].equalsIgnoreCase(userBean.getCurrentGrade().getName())) {
                                Drawable drawable = ResourceUtils.getDrawable(ResourceUtils.getMipmapIdByName("user_level_icon_" + (i + 1)));
                                // setCompoundDrawables draws using the drawable's bounds, so they
                                // are set to its minimum size first.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                myView.binding.userName.setCompoundDrawables(null, null, drawable, null);
                                break;
                            }
                        }
                    }
                }
                break;
            case 8: // 底图图层显隐显示
                Boolean isLayerVisible = (Boolean) o;
                LayerList baseLayerList = binding.gisMap.getMap().getBasemap().getBaseLayers();
                // Starts at index 1, so the first base layer stays as it is while the others
                // follow the flag.
                for (int i = 1; i < baseLayerList.size(); i++) {
                    Layer layer = baseLayerList.get(i);
                    layer.setVisible(isLayerVisible);
                }
                break;
            case 9: // 线测量模式的更改了
                String lineMeasure = (String) o;
                // The string must equal a Variable.Measure constant name exactly, or valueOf
                // throws IllegalArgumentException.
                binding.sketchEditView.sketchController.lengthUnit = Variable.Measure.valueOf(lineMeasure);
                break;
            case 10: // 面测量模式的更改了
                String areaMeasure = (String) o;
                binding.sketchEditView.sketchController.areaUnit = Variable.Measure.valueOf(areaMeasure);
                // The area unit is shared by the sketch editor and the tile download view's
                // editor.
                binding.downloadTileView.sketchEditController.areaUnit = Variable.Measure.valueOf(areaMeasure);
                break;
            default: // 轨迹记录进度
                RouteRecord value = (RouteRecord) o;
                // A null record means recording has ended: the drawn track is cleared, the running
                // icon hidden and keep-alive stopped.
                if (value == null) {
                    ArcgisMapManager.getInstance().measureOverlay.clearAll();// 结束轨迹记录
                    binding.traceRunningIv.setVisibility(View.GONE);
                    DsjApp.instance.stopKeepLive();
                } else {
                    binding.traceRunningIv.setVisibility(View.VISIBLE);
                    List<TrackPoint> trackPoints = activity.sharedViewModel.trackPoints.getValue();
                    // The whole track is redrawn on each update from the shared point list. With
                    // no points the overlay is left as it was.
                    if (trackPoints != null && trackPoints.size() > 0) {
                        // 显示轨迹点
                        ArcgisMapManager instance = ArcgisMapManager.getInstance();
                        GeometryStyle geometryStyle = value.getGeometryStyle();
                        instance.measureOverlay.clearAll();
                        PointCollection pointCollection = new PointCollection(SpatialReferences.getWgs84());
                        for (int i = 0; i < trackPoints.size(); i++) {
                            // Points are built in WGS84 with longitude as x and latitude as y.
                            pointCollection.add(new Point(trackPoints.get(i).lon, trackPoints.get(i).lat, SpatialReferences.getWgs84()));
                        }
                        Polyline polyline = new Polyline(pointCollection);
                        // Color.parseColor needs a color string it recognizes, such as #RRGGBB, or
                        // it throws IllegalArgumentException.
                        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.parseColor(geometryStyle.getColor()), geometryStyle.getWidth());
                        Graphic graphic = new Graphic(polyline, simpleLineSymbol);
                        instance.measureOverlay.addBean(new GraphicBean(graphic));

                        // 添加起点
                        Point beginPoint = new Point(trackPoints.get(0).lon, trackPoints.get(0).lat, SpatialReferences.getWgs84());
                        // 图片获取资源
                        Bitmap bitMap = BitmapFactory.decodeResource(DsjApp.instance.getResources(), R.mipmap.trace_startpoint_mark_icon);
                        // The start marker is decoded from a mipmap resource on each update and
                        // placed at the first track point.
                        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(new BitmapDrawable(bitMap));
                        Graphic pointGraphic = new Graphic(beginPoint, pictureMarkerSymbol);
                        instance.measureOverlay.addBean(new GraphicBean(pointGraphic));
                    }
                }
                break;
        }
    }
}
