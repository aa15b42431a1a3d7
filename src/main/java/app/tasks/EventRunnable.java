package app.tasks;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.dravator.map.DsjApp;
import com.dravator.map.GuideActivity;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.SharedViewModel;
import com.dravator.map.SplashActivity;
import com.dravator.map.base.AppStatusManager;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.LngLatInputPopup;
import com.dravator.map.dialog.ProjectCreatePopup;
import com.dravator.map.dialog.ProjectShareQRCodePopup;
import com.dravator.map.dialog.SaveDrawInfoPopup;
import com.dravator.map.dialog.TraceCreatePopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.bean.TileBean;
import com.dravator.map.download.bean.TileBean_;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.download.executor.DownloadTileUtils;
import com.dravator.map.download.executor.TileExecutorPool;
import com.dravator.map.export.ExportFormDsjUtils;
import com.dravator.map.export.ResultCallback;
import com.dravator.map.gismap.http.MapWebApi;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.user.PhoneLoginActivity;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.utils.DMSTextWatcher;
import com.dravator.map.utils.LngLatUtils;
import com.alvelin.core.location.DsjLocation;
import com.alvelin.core.location.LocationController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of thirty actions chosen by kind, applying payload to target. Each constructor fixes
 * kind together with the target and payload types, and run casts both according to kind, so the
 * constructor is the only place that keeps the pairing right.
 */
public final class EventRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        // Every case returns, so there is no fall-through; kinds 0 to 28 have explicit cases and
        // everything else goes to default.
        switch (this.kind) {
            case 15:
                MainActivity mainActivity = (MainActivity) this.target;
                final ProjectBean project = (ProjectBean) this.payload;
                mainActivity.sharedViewModel.project.setValue(project);
                return;
            case 16:
                MainActivity mainActivity2 = (MainActivity) this.target;
                DsjLocation data = (DsjLocation) this.payload;
                //记录位置
                if (mainActivity2.sharedViewModel.routeRecord.getValue() != null
                        && LocationController.getInstance().isValidLocationPoint(data)){
                    // Recording needs a route record on both the activity's sharedViewModel and
                    // the app-wide one; later reads and writes use only the app-wide model.
                    SharedViewModel model = DsjApp.instance.getSharedViewModel();
                    if (model.routeRecord.getValue() != null){
                        List<TrackPoint> trackPoints = model.trackPoints.getValue();
                        // A missing list is started here and published at the end of this block,
                        // after the first point is added.
                        if (trackPoints == null){
                            trackPoints = new ArrayList<>();
                        }
                        //只记录比上一个点更新、且非网络定位的点
                        if ((trackPoints.size() <= 0 || data.getTime() > trackPoints.get(trackPoints.size() - 1).time)
                                && !data.getProvider().equalsIgnoreCase("network") && !data.isLastKnownLocation()){
                            // An equal timestamp is rejected as well as an older one, and
                            // last-known locations are skipped even when they are not network
                            // fixes.
                            TrackPoint trackPoint = new TrackPoint();
                            trackPoint.lat = data.getLatitude();
                            trackPoint.lon = data.getLongitude();
                            trackPoint.ele = data.getAltitude();
                            trackPoint.speed = data.getSpeed();
                            trackPoint.time = data.getTime();
                            trackPoint.address = data.getAddress();
                            trackPoint.uid = DsjApp.instance.getUid();
                            TrackDao trackDao = TrackDao.getInstance();
                            trackPoint.uid = DsjApp.instance.getUid();
                            trackDao.trackPointBox.put(trackPoint);
                            // Maximum speed and altitude only ever rise during a route; a lower
                            // reading leaves them as they are.
                            if (trackPoint.speed > model.routeRecord.getValue().getMaxSpeed()){
                                model.routeRecord.getValue().setMaxSpeed(trackPoint.speed);
                            }
                            if (trackPoint.ele > model.routeRecord.getValue().getMaxAltitude()){
                                model.routeRecord.getValue().setMaxAltitude(trackPoint.ele);
                            }
                            // The first point restarts the route distance at 0.0, because no
                            // earlier point exists to measure from.
                            if (trackPoints.size() == 0){
                                model.routeRecord.getValue().setDistance(0.0);
                            } else {
                                TrackPoint lastPoint = trackPoints.get(trackPoints.size() - 1);
                                float[] results = new float[3];
                                // results[0] is the distance in meters from the previous kept
                                // point; for example, two points 0.001 degrees of latitude apart
                                // add about 111 m to the total.
                                Location.distanceBetween(lastPoint.lat, lastPoint.lon, trackPoint.lat, trackPoint.lon, results);
                                double distance = results[0];
                                double totalDistance = model.routeRecord.getValue().getDistance() + distance;
                                model.routeRecord.getValue().setDistance(totalDistance);
                            }
                            trackPoints.add(trackPoint);
                            // The record was changed in place, so setting the same object again
                            // republishes the new speed, altitude and distance.
                            model.routeRecord.setValue(model.routeRecord.getValue());
                            model.trackPoints.setValue(trackPoints);
                        }
                    }
                }
                //显示在界面
                if (mainActivity2.binding.locationText != null){
                    // The location text is updated for every fix, whether or not it was recorded
                    // as a track point.
                    String locationText = mainActivity2.viewModel.formatLocationText(data,mainActivity2.settingViewModel.latLngIsDms.getValue());
                    // An empty formatted string leaves the previous text on screen.
                    if (!TextUtils.isEmpty(locationText)){
                        mainActivity2.binding.locationText.setText(locationText);
                    }
                }

                return;
            case 17:
                SplashActivity splashActivity = (SplashActivity) this.target;
                String userBean = (String) this.payload;
                // The app status is set to 1 before either branch runs.
                AppStatusManager.getInstance().appStatus = 1;
                LogUtils.e(6, "devlog", "SplashActivity appStatus = " + AppStatusManager.getInstance().appStatus);
                // A first start (is_app_first_start unset or true) opens the guide, which routes on
                // by itself. Otherwise both a null and an empty user string take the
                // PhoneLoginActivity branch; only a non-empty string is parsed and stored as the user.
                if (SPUtils.getInstance().getBoolean("is_app_first_start", true)) {
                    ActivityUtils.startActivity(GuideActivity.class);
                } else if (TextUtils.isEmpty(userBean)) {
                    ActivityUtils.startActivity(PhoneLoginActivity.class);
                } else {
                    UserBean user = GsonUtils.fromJson(userBean, UserBean.class);
                    splashActivity.sharedViewModel.user.setValue(user);
                    ActivityUtils.startActivity(MainActivity.class);
                }
                // The splash screen finishes in both branches.
                splashActivity.finish();
                return;
            case 18:
                BottomMenuPopup popup = (BottomMenuPopup)this.target;
                BottomMenuItem item = (BottomMenuItem) this.payload;
                // An item that arrives before the adapter exists is dropped, not queued.
                if (popup.menuAdapter != null){
                    popup.menuAdapter.addData(item);
                }
                return;
            case 19:
                LngLatInputPopup thiz = (LngLatInputPopup)this.target;
                Point point = (Point)this.payload;
                // Disabled input gets both coordinates from NumberUtils.format with 6; enabled input
                // gets fixed-width degree, minute and second strings passed to DMSTextWatcher.
                if (!thiz.inputEnabled){
                    String x2 = NumberUtils.format(point.getX(), 6);
                    String y2 = NumberUtils.format(point.getY(), 6);
                    thiz.lngInput.setText(x2);
                    thiz.latInput.setText(y2);
                }else {
                    // LngLatUtils.a output must contain a degree sign, a minute mark and one
                    // trailing character after the seconds. Otherwise the splits, the index 1
                    // reads or parseInt throw.
                    String x = LngLatUtils.toDms(point.getX()).replace(" ","");
                    String[] split = x.split("°");
                    x = split[0];
                    //保证度数永远是三位
                    x = String.format("%03d",Integer.parseInt(x));
                    String[] split3 = split[1].split("'");
                    String m = split3[0];
                    //保证分钟永远是2位
                    m = String.format("%02d",Integer.parseInt(m));
                    String s2 = split3[1];
                    // This drops the single character that closes the seconds part.
                    s2 =  s2.substring(0,s2.length()-1);
                    String[] split4 = s2.split("\\.");
                    String miao = split4[0];
                    String msMiao = "";
                    if (split4.length > 1){
                        msMiao = split4[1];
                    }
                    miao = String.format("%02d",Integer.parseInt(miao));
                    msMiao = LngLatInputPopup.padZeros(msMiao,5);
                    //000:00:00.00000E
                    String x_current = x+":"+m+":"+miao+"."+msMiao+"E";
                    thiz.lngInput.addTextChangedListener(new DMSTextWatcher(thiz.lngInput, 1, x_current));

                    String y = LngLatUtils.toDms(point.getY()).replace(" ","");
                    String[] split2 = y.split("°");
                    String y_int = split2[0];
                    //保证纬度永远是2位
                    y_int = String.format("%02d",Integer.parseInt(y_int));
                    String[] split1 = split2[1].split("'");
                    String y_m = split1[0];
                    y_m = String.format("%02d",Integer.parseInt(y_m));
                    String y_s = split1[1];
                    y_s = y_s.substring(0,y_s.length()-1);
                    String[] split6 = y_s.split("\\.");
                    String miao2 = split6[0];
                    String msMiao2 = "";
                    if (split6.length>1){
                        msMiao2 = split6[1];
                    }
                    miao2 = String.format("%02d",Integer.parseInt(miao2));
                    msMiao2 = LngLatInputPopup.padZeros(msMiao2,5);
                    //00:00:00.00000N
                    String y_current = y_int+":"+y_m+":"+miao2+"."+msMiao2+"N";

                    thiz.latInput.addTextChangedListener(new DMSTextWatcher(thiz.latInput, 0, y_current));
                }
                return;
            case 20:
                ProjectCreatePopup popup3 = (ProjectCreatePopup)this.target;
                ProjectBean bean = (ProjectBean) this.payload;
                // The name is always written; code and description are written only when
                // non-empty, so an empty value keeps what the view already shows.
                popup3.binding.nameInput.setText(bean.name);

                if (!TextUtils.isEmpty(bean.code)) {
                    popup3.binding.codeInput.setText(bean.code);
                }

                if (!TextUtils.isEmpty(bean.desc)) {
                    popup3.binding.descInput.setText(bean.desc);
                }
                return;
            case 21:
                ProjectShareQRCodePopup popup4 = (ProjectShareQRCodePopup)this.target;
                Bitmap qrBitmap = (Bitmap)this.payload;
                popup4.binding.qrImage.setImageBitmap(qrBitmap);
                // qr_iv gets the popup's qrBitmap field, while qrImage gets the payload bitmap;
                // the two can differ.
                ImageView imageView = popup4.shareView.findViewById(R.id.qr_iv);
                //二维码图片
                imageView.setImageBitmap(popup4.qrBitmap);
                return;
            case 22:
                SaveDrawInfoPopup popup5 = (SaveDrawInfoPopup)this.target;
                GeometryBean geometryBean = (GeometryBean) this.payload;
                List<GeometryBean> geometryBeans = GeometryDao.getInstance().listDirs();
                // The first directory whose id equals parentId wins. If none matches, selectedBean
                // and the directory text keep their previous values.
                for (int index = 0;index < geometryBeans.size();index++){
                    GeometryBean bean2 = geometryBeans.get(index);
                    if (bean2.id == geometryBean.parentId){
                        popup5.selectedBean = bean2;//保存结果
                        popup5.dirTextView.setText(bean2.name);
                        break;
                    }
                }
                popup5.nameInput.setText(geometryBean.name);
                popup5.descInput.setText(geometryBean.des);
                return;
            case 23:
                TraceCreatePopup popup6 = (TraceCreatePopup)this.target;
                GeometryStyle geometryStyle = (GeometryStyle) this.payload;
                ViewGroup.LayoutParams layoutParams = popup6.lineStyleView.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(geometryStyle.getWidth());
                popup6.lineStyleView.setLayoutParams(layoutParams);
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse.
                popup6.lineStyleView.setBackgroundColor(Color.parseColor(geometryStyle.getColor()));
                return;
            case 24:
                DownloadTileDao downloadTileDao = (DownloadTileDao)this.target;
                DownloadItemBean itemBean = (DownloadItemBean) this.payload;
                //移除之前的切片并处理公用的
                long downloadId = itemBean.getId();
                //查看有没有公用的
                final List<TileBean> tiles = downloadTileDao.tileBox.query(TileBean_.parent.contains("(" + downloadId + ")")).build().find();
                for (TileBean tile : tiles) {
                    String parent = "(" + itemBean.getId() + ")";
                    // For example, removing download 3 turns "(3)(7)" into "(7)", so the tile is
                    // kept for download 7; "(3)" alone becomes empty and the tile is removed.
                    String newParent = tile.parent.replace(parent, "");
                    if (TextUtils.isEmpty(newParent)) {
                        //删除
                        downloadTileDao.tileBox.remove(tile);
                    } else {
                        //更新
                        tile.parent = newParent;
                        downloadTileDao.tileBox.put(tile);
                    }
                }
                return;
            case 25:
                final DownloadTileUtils thiz2 = (DownloadTileUtils)this.target;
                DownloadItemBean downloadItem = (DownloadItemBean) this.payload;
                final TileExecutorPool tileExecutorPool = TileExecutorPool.getInstance();
                // The finish callback is set before start, so a run that ends at once still clears
                // running.
                tileExecutorPool.onFinished = new Runnable() {
                    @Override
                    public void run() {
                        thiz2.running = false;
                    }
                };
                // Clearing cancelled first keeps an earlier cancel from stopping this new run.
                tileExecutorPool.cancelled = false;
                tileExecutorPool.currentItem = downloadItem;
                tileExecutorPool.enqueueTiles();
                // This loop blocks its thread and polls once a second until onFinished clears
                // running. If running is already false, the pool is still started but nothing is
                // polled.
                while (thiz2.running) {
                    thiz2.updateDownloadCount(thiz2.currentItem);
                    if (thiz2.running) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
                return;
            case 26:
                ResultCallback callback = (ResultCallback)this.target;
                IOException ex = (IOException) this.payload;
                // Only the message is passed on, and Throwable.getMessage can be null.
                callback.onFail(ex.getMessage());
                return;
            case 27:
                ResultCallback callback2 = (ResultCallback)this.target;
                File fileResult = (File) this.payload;
                callback2.onSuccess(fileResult);
                return;
            case 28:
                ((ExportFormDsjUtils.ExportCallback)this.target).onExported(((String) this.payload));
                return;
            default:
                // Kind 29 lands here, and so does any kind without a case, which is then cast as a
                // Polygon and a callback.
                final Polygon polygon = (Polygon)this.target;
                final MapWebApi.ApiCallBack callBack1 = (MapWebApi.ApiCallBack)this.payload;
                // A null polygon reports failure instead of serializing.
                if (polygon == null) {
                    callBack1.onFail("请求失败");
                } else {
                    callBack1.onSuccess(polygon.toJson());
                }
                return;
        }
    }

    public EventRunnable(MainActivity target, ProjectBean bean) {
        this.kind = 15;
        this.target = target;
        this.payload = bean;
    }

    public EventRunnable(MainActivity target, DsjLocation dsjLocation) {
        this.kind = 16;
        this.target = target;
        this.payload = dsjLocation;
    }

    public EventRunnable(SplashActivity target, String userBean) {
        this.kind = 17;
        this.target = target;
        this.payload = userBean;
    }

    public EventRunnable(BottomMenuPopup target, BottomMenuItem item) {
        this.kind = 18;
        this.target = target;
        this.payload = item;
    }

    public EventRunnable(LngLatInputPopup target, Point point) {
        this.kind = 19;
        this.target = target;
        this.payload = point;
    }

    public EventRunnable(ProjectCreatePopup target, ProjectBean projectBean) {
        this.kind = 20;
        this.target = target;
        this.payload = projectBean;
    }

    public EventRunnable(ProjectShareQRCodePopup target, Bitmap bitmap) {
        this.kind = 21;
        this.target = target;
        this.payload = bitmap;
    }

    public EventRunnable(SaveDrawInfoPopup target, GeometryBean pData) {
        this.kind = 22;
        this.target = target;
        this.payload = pData;
    }

    public EventRunnable(TraceCreatePopup target, GeometryStyle pData) {
        this.kind = 23;
        this.target = target;
        this.payload = pData;
    }

    public EventRunnable(DownloadTileDao target, DownloadItemBean item) {
        this.kind = 24;
        this.target = target;
        this.payload = item;
    }

    public EventRunnable(DownloadTileUtils target, DownloadItemBean item) {
        this.kind = 25;
        this.target = target;
        this.payload = item;
    }

    public EventRunnable(ExportFormDsjUtils.ExportCallback target, String zipPath) {
        this.kind = 28;
        this.target = target;
        this.payload = zipPath;
    }

    /**
     * Overloads that share a target type are told apart only by payload type. ResultCallback with
     * a File is 27 and with an IOException is 26; MainActivity with a ProjectBean is 15 and with a
     * DsjLocation is 16.
     */
    public EventRunnable(ResultCallback target, File result) {
        this.kind = 27;
        this.target = target;
        this.payload = result;
    }

    public EventRunnable(ResultCallback target, IOException e) {
        this.kind = 26;
        this.target = target;
        this.payload = e;
    }

    /**
     * Kind 29 has no case of its own and is handled by the default branch.
     */
    public EventRunnable(Polygon target, MapWebApi.ApiCallBack result) {
        this.kind = 29;
        this.target = target;
        this.payload = result;
    }

}
