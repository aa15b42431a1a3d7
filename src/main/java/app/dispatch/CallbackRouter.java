/*
 * Routes callbacks from popups, list adapters, setting items, tag layouts, the refresh layout and
 * a code-entry widget to whichever screen, view or route record is held in target. Each
 * constructor stores its target together with a kind number. onSelected and onConfirm switch on
 * kind, while every other callback casts target straight to the one type it serves, so a router
 * must only be registered for callbacks that match its target. The work done here includes
 * toggling UI state, sending network requests, starting boundary downloads on a background thread,
 * writing to local stores and importing GPX files as map records. All lasting state lives in the
 * targets and in app-wide singletons, and the router itself holds only its two final fields.
 */
package app.dispatch;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.citypicker.CityPickerPopup;
import com.dravator.citypicker.bean.CityInfoBean;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.adapter.GridHttpImageAdapter;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityFirstSelectIndustryBinding;
import com.dravator.map.databinding.ActivityUserIndustrySelectBinding;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.LngLatInputPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.ProjectFormSelectPopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.project.RemoteFormPreviewActivity;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormTemplateDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.tool.view.DownloadTileView;
import com.dravator.map.tool.view.TileBoundsCallback;
import com.dravator.map.tool.view.GcAndCpjView;
import com.dravator.map.trace.TraceRemoteListActivity;
import com.dravator.map.trace.TraceStartActivity;
import com.dravator.map.trace.api.GetTraceApi;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.user.AccountManagerActivity;
import com.dravator.map.user.FeedBackActivity;
import com.dravator.map.user.ImagePermissionListener;
import com.dravator.map.user.FirstSelectIndustryActivity;
import com.dravator.map.user.ForgetPwdActivity;
import com.dravator.map.user.GrowthRecordActivity;
import com.dravator.map.user.IndustrySelectActivity;
import com.dravator.map.user.LogOffVerifyCodeActivity;
import com.dravator.map.user.LogOffCallback;
import com.dravator.map.user.api.CancelUserApi;
import com.dravator.map.utils.GlideEngine;
import com.dravator.map.utils.ImageFileCompressEngine;
import com.dravator.map.utils.MapJsonObjUtils;
import com.dravator.map.utils.MySandboxFileEngine;
import com.dravator.map.utils.SnowFlake;
import com.dravator.map.view.flowlayout.TagFlowLayout;
import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.hjq.http.request.PostRequest;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.alvelin.core.base.BaseActivity;
import com.renlaria.widget.setting.CommonSettingItem;
import com.renlaria.widget.setting.OnCommonItemClickListener;

import app.popup.MenuItemHelper;
import app.map2.MapSearchTask;
import app.tasks.EventRunnable;
import helper.FileNameHelper;
import app.dispatch2.ActionDispatcher;
import text.TextBuilder;

import io.raltatix.androidgpxparser.parser.GPXParser;
import io.raltatix.androidgpxparser.parser.domain.Point;
import io.raltatix.androidgpxparser.parser.domain.TrackPoint;
import io.raltatix.androidgpxparser.parser.domain.TrackSegment;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 多个回调接口的共用实现：{@code kind} 表示 {@code target} 的具体类型，各回调据此把工作交给对应对象。
 */
public final class CallbackRouter implements
        OnConfirmListener,
        CityPickerPopup.OnSelectCityListener,
        LngLatInputPopup.OnOkListener,
        ProjectFormSelectPopup.onClickOkListener,
        OnItemChildClickListener,
        GeometryStylePopup.OnOkListener,
        OnCommonItemClickListener,
        GridHttpImageAdapter.onAddPicClickListener,
        TagFlowLayout.OnSelectListener,
        OnLoadMoreListener,
        VerifyEditText.inputCompleteListener {

    /**
     * Number naming the concrete type of target: 0 remote form preview, 1 tile download view, 2
     * GcAndCpjView, 3 route record, 4 remote trace list, and 7 to 12 the account, feedback, first
     * industry, growth record, industry select and log-off screens. TraceStartActivity takes
     * whatever kind its caller passes. Only onSelected and onConfirm read this value.
     */
    public final int kind;
    /**
     * Every callback casts this object before acting on it, so a callback whose cast type differs
     * from the stored object throws ClassCastException.
     */
    public final Object target;

    public CallbackRouter(DownloadTileView target) {
        kind = 1;
        this.target=target;
    }

    public CallbackRouter(GcAndCpjView target) {
        kind = 2;
        this.target=target;
    }

    public CallbackRouter(RemoteFormPreviewActivity target) {
        kind = 0;
        this.target=target;
    }

    public CallbackRouter(TraceRemoteListActivity target) {
        kind = 4;
        this.target=target;
    }

    /**
     * kind is not fixed here. onConfirm sends any kind other than 0 to its trace-ending branch, so
     * a TraceStartActivity router used for onConfirm must not be built with kind 0.
     */
    public CallbackRouter(TraceStartActivity target, int kind) {
        this.kind = kind;
        this.target=target;
    }

    public CallbackRouter(RouteRecord target) {
        kind = 3;
        this.target=target;
    }

    public CallbackRouter(AccountManagerActivity target) {
        kind = 7;
        this.target=target;
    }

    public CallbackRouter(FeedBackActivity target) {
        kind = 8;
        this.target=target;
    }

    public CallbackRouter(FirstSelectIndustryActivity target) {
        kind = 9;
        this.target=target;
    }

    public CallbackRouter(GrowthRecordActivity target) {
        kind = 10;
        this.target=target;
    }

    public CallbackRouter(IndustrySelectActivity target) {
        kind = 11;
        this.target=target;
    }

    public CallbackRouter(LogOffVerifyCodeActivity target) {
        kind = 12;
        this.target=target;
    }

    /**
     * Applies a style picked in the style popup to the tracking screen. It stores the style on the
     * activity and, when a route record exists, writes the style's JSON into it and sets the
     * record back on the shared holder. It then saves the same JSON as the default trace style and
     * dismisses the popup.
     */
    @Override
    public void onStyleConfirmed(BasePopupView popup, GeometryStyle style) {
        TraceStartActivity activity = (TraceStartActivity) target;
        activity.geometryStyle = style;
        RouteRecord value = activity.sharedViewModel.routeRecord.getValue();
        if (value != null) {
            value.setStyle(GsonUtils.toJson(style));
            activity.sharedViewModel.routeRecord.setValue(value);
        }
        // The false flag makes SPUtils apply the write asynchronously instead of committing it.
        // This key is global, unlike the per-user tracking_info key cleared in onConfirm.
        SPUtils.getInstance().put("defaultTraceStyle", GsonUtils.toJson(style), false);
        popup.dismiss();
    }

    /**
     * A click on any setting item opens the password reset screen, prefilled with the signed-in
     * user's phone number and a title string. user must already hold a value, or getTelephone is
     * called on null.
     */
    @Override
    public void onItemClick(CommonSettingItem item) {
        AccountManagerActivity activity = (AccountManagerActivity) target;
        String telephone = activity.sharedViewModel.user.getValue().getTelephone();
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        intent.putExtra("phone", telephone);
        intent.putExtra("title", "\u4fee\u6539\u5bc6\u7801");
        ActivityUtils.startActivity(intent);
    }

    /**
     * The set holds the positions of the selected tags.
     */
    @Override
    public void onSelected(Set set) {
        switch (kind) {
            case 9: {
                BaseActivity activity = (FirstSelectIndustryActivity) target;
                // The free-text field is read before branching, so clearing every tag still leaves
                // the go-map button visible when an industry has been typed.
                boolean hasInput = !TextUtils.isEmpty(
                        ((ActivityFirstSelectIndustryBinding) activity.binding).otherIndustryEt.getText().toString());
                // Picking any tag disables and greys out the free-text field, so a tag and a typed
                // industry can't both be given. Clearing all tags enables the field again.
                if (set.size() > 0) {
                    ((ActivityFirstSelectIndustryBinding) activity.binding).goMapBtn.setVisibility(View.VISIBLE);
                    ((ActivityFirstSelectIndustryBinding) activity.binding).otherIndustryEt.setEnabled(false);
                    ((ActivityFirstSelectIndustryBinding) activity.binding).otherIndustryEt
                            .setBackgroundResource(R.drawable.select_industry_edittext_unenable);
                } else {
                    if (hasInput) {
                        ((ActivityFirstSelectIndustryBinding) activity.binding).goMapBtn.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityFirstSelectIndustryBinding) activity.binding).goMapBtn.setVisibility(View.GONE);
                    }
                    ((ActivityFirstSelectIndustryBinding) activity.binding).otherIndustryEt.setEnabled(true);
                    ((ActivityFirstSelectIndustryBinding) activity.binding).otherIndustryEt
                            .setBackgroundResource(R.drawable.select_industry_edittext_normal);
                }
                break;
            }
            // Every kind other than 9 is treated as IndustrySelectActivity. The set is cast to
            // HashSet and only the first position it yields is used.
            default: {
                IndustrySelectActivity activity = (IndustrySelectActivity) target;
                Iterator iterator = ((HashSet) set).iterator();
                if (iterator.hasNext()) {
                    IndustryBean bean = (IndustryBean) activity.adapter.getItem((Integer) iterator.next());
                    // Save is enabled when the user has no industry yet, or when the picked
                    // dictValue differs from the stored one ignoring case. Re-picking the current
                    // industry, or clearing the selection, makes Save unclickable and greys its
                    // text.
                    if (!TextUtils.isEmpty(activity.user.getIndustry())) {
                        if (!activity.user.getIndustry().equalsIgnoreCase(bean.getDictValue())) {
                            ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn.setClickable(true);
                            ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn
                                    .setBackgroundResource(R.drawable.user_industry_select_btn_bg);
                            ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn
                                    .setTextColor(ColorUtils.getColor(R.color.white));
                        } else {
                            ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn.setClickable(false);
                            ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn
                                    .setBackgroundResource(R.drawable.user_industry_select_btn_disable_bg);
                            ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn
                                    .setTextColor(ColorUtils.getColor(com.alvelin.core.R.color.gray_cc));
                        }
                    } else {
                        ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn.setClickable(true);
                        ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn
                                .setBackgroundResource(R.drawable.user_industry_select_btn_bg);
                        ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn
                                .setTextColor(ColorUtils.getColor(R.color.white));
                    }
                } else {
                    ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn.setClickable(false);
                    ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn
                            .setBackgroundResource(R.drawable.user_industry_select_btn_disable_bg);
                    ((ActivityUserIndustrySelectBinding) activity.binding).saveBtn
                            .setTextColor(ColorUtils.getColor(com.alvelin.core.R.color.gray_cc));
                }
                break;
            }
        }
    }

    /**
     * Centres the map on typed coordinates and runs the view's current query for them.
     */
    @Override
    public void onLngLatConfirmed(double longitude,double latitude) {
        GcAndCpjView view = (GcAndCpjView) target;
        // The typed values are taken as WGS84 longitude and latitude. They are projected into the
        // map view's spatial reference only for centring, while the query below receives the
        // unprojected WGS84 point.
        com.esri.arcgisruntime.geometry.Point point = new com.esri.arcgisruntime.geometry.Point(longitude, latitude,
                SpatialReferences.getWgs84());
        com.esri.arcgisruntime.geometry.Point projected = (com.esri.arcgisruntime.geometry.Point) GeometryEngine.project(point,
                ArcgisMapManager.getInstance().mapView.getSpatialReference());
        ArcgisMapManager manager = ArcgisMapManager.getInstance();
        // If projection yields null, the map does not move but the query still runs. The scale is
        // read from the current view, so centring never changes the zoom.
        if (projected != null) {
            double mapScale = manager.mapView.getMapScale();
            manager.mapView.setViewpointCenterAsync(projected, mapScale);
        }
        // CPJ mode asks for magnetic declination, and every other mode asks for elevation.
        if (view.queryMode == GcAndCpjView.QueryMode.CPJ) {
            view.queryMagneticDeclination(point);
        } else {
            view.queryElevation(point);
        }
    }

    @Override
    public void inputComplete(VerifyEditText verifyEditText, String code) {
        // Called once the code boxes are filled. The activity is told the code first, then the
        // code is posted as a CancelUserApi request whose response goes to a LogOffCallback built
        // with the activity and a null second argument.
        LogOffVerifyCodeActivity activity = (LogOffVerifyCodeActivity) target;
        activity.onVerifyCodeInput(code);
        PostRequest request = new PostRequest(activity);
        CancelUserApi api = new CancelUserApi();
        api.setCode(code);
        request.api(api);
        request.request(new LogOffCallback(activity, null));
    }

    @Override
    public void downloadDistrictBoundary(CityInfoBean baseCity) {
        DownloadTileView view = (DownloadTileView) target;
        // The code must be at most six characters, or the substring end index goes negative and
        // throws. For example, "1234" gets two zeros and becomes "123400", while a six-character
        // code is used unchanged.
        String code = baseCity.getCode();
        // 区划代码右侧补 0 至 6 位
        String fullCode = TextBuilder.from(code).append("000000".substring(0, 6 - code.length())).toString();
        TileBoundsCallback callback = new TileBoundsCallback(view);
        // The base URL comes from the system property dsj.boundaryUrl, with a built-in default
        // host. The task runs on a new plain thread, with a TileBoundsCallback bound to the view
        // as its callback.
        String url = FileNameHelper.concat(System.getProperty("dsj.boundaryUrl", "https://geo.datav.aliyun.com") + "/areas_v3/bound/geojson?code=", fullCode);
        new Thread(new MapSearchTask(url, callback, 2)).start();
    }

    @Override
    public void onAddPicClick() {
        // Opens the image picker for images only, requiring one to four picks in a four-column
        // grid with preview and a camera entry. Picks pass through the compress and sandbox file
        // engines and are delivered to the activity's resultCallback.
        FeedBackActivity activity = (FeedBackActivity) target;
        FeedBackActivity.ImgSelectResultCallback callback = activity.resultCallback;
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.getInstance())
                .setMaxSelectNum(4).setMinSelectNum(1).setImageSpanCount(4).setRequestedOrientation(-1)
                .setSelectionMode(2).setPermissionDescriptionListener(new ImagePermissionListener(activity)).isPreviewImage(true)
                .isDisplayCamera(true).setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MySandboxFileEngine()).forResult(callback);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TraceRemoteListActivity activity = (TraceRemoteListActivity) target;
        // Only the row's action button reacts. The trace is looked up by adapter position and
        // handed, with the activity, to an ActionDispatcher that handles taps on the menu's
        // download and delete entries.
        if (view.getId() == R.id.action_btn) {
            GetTraceApi.Result trace = (GetTraceApi.Result) activity.adapter.getItem(position);
            BottomMenuPopup popup = PopupUtils.createBottomMenuPopup(activity);
            BottomMenuItem menuItem = MenuItemHelper.addMenuItem(popup,
                    new BottomMenuItem("download", "\u4e0b\u8f7d\u5230\u672c\u5730",
                    R.mipmap.menu_download_from_remote_icon), "delete", "\u5220\u9664", R.mipmap.menu_delete_icon);
            // View.post queues the EventRunnable on the UI thread, so it runs after the current
            // pass with the popup and the item returned by MenuItemHelper.
            popup.post(new EventRunnable(popup, menuItem));
            popup.onClickItemListener = new ActionDispatcher(activity, trace);
            popup.show();
        }
    }

    /**
     * kind is not checked, so this router must wrap GrowthRecordActivity for each load-more
     * gesture to call loadRecords.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((GrowthRecordActivity)target).loadRecords();
    }

    @Override
    public void onConfirm() {
        switch (kind){
            case 0: {
                // Kind 0 confirms downloading a remote form. Its name, template and industry are
                // copied into a new local template with an empty description, and one timestamp is
                // used for both creation and update.
                RemoteFormPreviewActivity activity = (RemoteFormPreviewActivity) target;
                FormTemplateBean bean = new FormTemplateBean();
                bean.setName(activity.form.getName());
                bean.setTemplate(activity.form.getTemplate());
                bean.setDesc("");
                bean.setIndustry(activity.form.getIndustry());
                long currentTimeMillis = System.currentTimeMillis();
                bean.setCreateTime(currentTimeMillis);
                bean.setUpdateTime(currentTimeMillis);
                // The success toast appears only when insert returns a positive id. A failed
                // insert shows nothing.
                if (FormTemplateDao.getInstance().insert(bean) > 0L) {
                    ToastUtils.showShort("\u4e0b\u8f7d\u6210\u529f");
                }
                break;
            }
            // Any other kind ends tracking on TraceStartActivity. It clears the stored track
            // points and blanks the per-user tracking_info preference. It then resets the shared
            // route to null and the point list to empty, stops keep-alive and closes the screen.
            default: {
                TraceStartActivity listener = (TraceStartActivity) target;
                ToastUtils.showShort("\u8f68\u8ff9\u8bb0\u5f55\u7ed3\u675f");
                TrackDao.getInstance().clearTrackPoints();
                SPUtils.getInstance().put(Constant.withUserSuffix("tracking_info"), "");
                listener.sharedViewModel.routeRecord.setValue(null);
                listener.sharedViewModel.trackPoints.setValue(new ArrayList<>());
                DsjApp.instance.stopKeepLive();
                listener.finish();
                break;
            }
        }
    }

    /**
     * Imports the route's GPX file as a polyline record under the chosen form. A null form only
     * shows a toast and writes nothing.
     */
    @Override
    public void onFormSelected(FormBean form) {
        RouteRecord record = (RouteRecord) target;
        if (form == null) {
            ToastUtils.showShort("\u5f52\u5c5e\u8868\u5355\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            GPXParser parser = new GPXParser();
            Geometry geometry = null;
            try {
                // The GPX file must hold at least one track with at least one segment. Only the
                // first segment's points are imported, and an empty list fails the import.
                List<TrackSegment> segments = parser.parse(new FileInputStream(record.routeGpxPath)).tracks.get(0).segments;
                // Each GPX track point becomes a WGS84 map point, given longitude first.
                PointCollection collection = new PointCollection(SpatialReferences.getWgs84());
                Iterator<TrackPoint> iterator = segments.get(0).points.iterator();
                while (iterator.hasNext()) {
                    Point point = iterator.next();
                    collection.add(new com.esri.arcgisruntime.geometry.Point(point.longitude.doubleValue(),
                            point.latitude.doubleValue(), SpatialReferences.getWgs84()));
                }
                geometry = new Polyline(collection);
                new HashMap<>();
            } catch (XmlPullParserException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (geometry != null) {
                RecordBean recordBean = new RecordBean();
                recordBean.setParentId(form.getId());
                recordBean.setName(record.getName());
                // The shape is stored upper-cased, as "POLYLINE".
                recordBean.setShape("polyline".toUpperCase());
                recordBean.setStyle(record.getStyle());
                recordBean.setGeometry(geometry.toJson());
                // Attributes are serialised into the record's data field. Name and Dsj_Desc are
                // always set, and Dsj_Length is added only for a positive distance, formatted to
                // two decimals, so 1234.567 becomes "1234.57".
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", record.getName());
                map.put("Dsj_Desc", record.getDesc());
                if (record.getDistance() > 0.0) {
                    map.put("Dsj_Length", NumberUtils.format(record.getDistance(), 2));
                }
                long currentTimeMillis = System.currentTimeMillis();
                recordBean.setCreateTime(currentTimeMillis);
                recordBean.setUpdateTime(currentTimeMillis);
                // The record links to the form both through parentId and through the form's remote
                // id and pid. Its unique id comes from the SnowFlake generator.
                recordBean.setFid(form.getRemoteId());
                recordBean.setPid(form.getPid());
                recordBean.setUniqueId(SnowFlake.getInstance().nextId());
                recordBean.setData(MapJsonObjUtils.toJsonString(map));
                recordBean.setUid(DsjApp.instance.getUid());
                // Only a positive id from the box counts as stored. The id is then copied onto the
                // bean and the map manager updates the record. The success toast follows whenever
                // geometry was built, whatever the stored id.
                long id = RecordDao.getInstance().box.put(recordBean);
                if (id > 0L) {
                    recordBean.setId(id);
                    ArcgisMapManager.getInstance().updateRecord(recordBean);
                }
                ToastUtils.showShort("\u5bfc\u5165\u6210\u529f");
            } else {
                ToastUtils.showShort("\u5bfc\u5165\u5931\u8d25");
            }
        }
    }

}
