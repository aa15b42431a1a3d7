/*
 * Shows one saved record as an editable form, lets the user fill elevation, address and occurrence
 * fields from lookups, and saves the edited values back to the record. initData reads the user,
 * record and form, registers the save, annotation and style-button handlers, and looks up the
 * project. initView relies on record, form and project already being set by initData. It renders
 * the form from the form template and the record's stored values, then wires the helper buttons
 * and draws the style preview. The compass screen returns its result through onActivityResult,
 * which writes into the form built in initView.
 */
package com.dravator.map.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import app.ui.callbacks.ViewClickDispatcher;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.library_compass.CompassActivity;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.base.DsjBaseActivity;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ActivityRecordDetailBinding;
import com.dravator.map.dialog.PzCommentPopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.http.MapWebApi;
import com.dravator.map.http.api.Gc30Api;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.utils.ImageUtils;
import com.dravator.map.utils.MapJsonObjUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.alvelin.core.utils.AssetsUtil;
import com.alvelin.library_yform.FormManager;
import com.alvelin.library_yform.view.FormEditView;

import app.main.callback.PointFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import text.TextBuilder;

/**
 * Fields are shared between initData, initView, the click handlers and onActivityResult, so each
 * stays as a public instance field rather than a local.
 */
public class RecordDetailActivity extends DsjBaseActivity<ActivityRecordDetailBinding, ViewModel> {
    /**
     * Current user from the app's shared view model; only its uid is compared with the record's
     * uid.
     */
    public UserBean user;
    /**
     * Record passed in the intent; the save handler edits this same object in place and then
     * stores it.
     */
    public RecordBean record;
    /**
     * Parsed from the record's style JSON, and written back to the record on save.
     */
    public GeometryStyle style;
    public FormBean form;
    /**
     * Built in initView from the form template; the save handler and onActivityResult read values
     * and views from it.
     */
    public FormManager formManager;
    /**
     * Looked up by the form's parent id; initView reads isJoint from it.
     */
    public ProjectBean project;

    @Override
    public void initView() {
        // Values are set before render so the rendered views start with the record's saved data.
        HashMap<String, String> recordValues = MapJsonObjUtils.parseToStringMap(record.getData());
        formManager = FormManager.parse(form.getTemplate());
        formManager.setValues(recordValues);
        formManager.render(binding.form, true);
        // Views are looked up by fixed field keys; when a key is missing or its view is not a
        // FormEditView, that field gets no button handler.
        View elevationView = formManager.viewMap.get("Dsj_Elevation");
        View addressView = formManager.viewMap.get("Dsj_Address");
        View occurrenceView = formManager.viewMap.get("Dsj_Occurrence");
        //高程
        if (elevationView instanceof FormEditView) {
            FormEditView elevationEdit = (FormEditView) elevationView;
            elevationEdit.getActionBtn().setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View view) {
                    // Coordinates come from the form's Lon and Lat fields first; if either is
                    // empty, the center of the record geometry's extent is used instead.
                    String lon = formManager.getValue2("Lon");
                    String lat = formManager.getValue2("Lat");
                    if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
                        if (record == null) {
                            ToastUtils.showShort("获取错误");
                            return;
                        }
                        Geometry geometry = Geometry.fromJson(record.getGeometry());
                        Point center = geometry.getExtent().getCenter();
                        if (center != null && !center.isEmpty()) {
                            // Projecting to WGS84 makes the point's x a longitude in degrees,
                            // which is what the lookup expects.
                            Point project = (Point) GeometryEngine.project(center, SpatialReferences.getWgs84());
                            lon = "" + project.getX();
                            lat = PointFormatter.formatPoint(project, new StringBuilder(), "");
                        } else {
                            ToastUtils.showShort("获取错误");
                            return;
                        }
                    }
                    // Non-numeric strings show the error toast and no request is sent.
                    final double lonV;
                    final double latV;
                    try {
                        lonV = Double.parseDouble(lon);
                        latV = Double.parseDouble(lat);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort("获取错误");
                        return;
                    }
                    // The loading view is hidden again in both onSucceed and onFail.
                    loadingView.showLoading();
                    Gc30Api api = new Gc30Api();
                    // The query is latitude first, then longitude, e.g. lat 30.5 and lon 114.3
                    // give "30.5,114.3".
                    api.locations = latV + "," + lonV;
                    HttpRequest<GetRequest> request = new GetRequest(ApplicationLifecycle.getInstance());
                    request.api(api);
                    request.request(new HttpCallback<String>(null) {
                        @Override
                        public void onSucceed(String result) {
                            super.onSucceed(result);
                            loadingView.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                if (jsonObject.has("status")) {
                                    String status = jsonObject.getString("status");
                                    // The field is only filled when status is "ok" in any letter
                                    // case and results is not empty; only the first result's
                                    // elevation is used.
                                    if ("ok".equalsIgnoreCase(status)) {
                                        JSONArray arr = jsonObject.getJSONArray("results");
                                        if (arr != null && arr.length() > 0) {
                                            JSONObject obj = arr.getJSONObject(0);
                                            double elevation = obj.getDouble("elevation");
                                            double dis = elevation;
                                            // Negative elevations are clamped, e.g. -12.4 is
                                            // written as "0.0", while 85.2 is written as "85.2".
                                            if (dis < 0) {
                                                dis = 0;
                                            }
                                            elevationEdit.setValue("" + dis);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged; the field keeps its old value,
                                // and the loading view is already hidden.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            loadingView.setVisibility(View.GONE);
                            // The empty-string prefix turns a null message into the text "null"
                            // instead of throwing.
                            ToastUtils.showShort("" + e.getMessage());
                        }
                    });
                }
            });
        }

        //地址
        if (addressView instanceof FormEditView) {
            final FormEditView addressEdit = (FormEditView) addressView;
            addressEdit.getActionBtn().setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View view) {
                    // The coordinate fallback is the same as for elevation, but the strings are
                    // not checked as numbers here; requestWhenValid gets them as they are.
                    String lon = formManager.getValue2("Lon");
                    String lat = formManager.getValue2("Lat");
                    if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
                        if (record == null) {
                            ToastUtils.showShort("编辑状态，无法获取地址");
                            return;
                        }
                        Geometry geometry = Geometry.fromJson(record.getGeometry());
                        Point center = geometry.getExtent().getCenter();
                        if (center != null && !center.isEmpty()) {
                            Point project = (Point) GeometryEngine.project(center, SpatialReferences.getWgs84());
                            lon = "" + project.getX();
                            lat = PointFormatter.formatPoint(project, new StringBuilder(), "");
                        } else {
                            ToastUtils.showShort("编辑状态，无法获取地址");
                            return;
                        }
                    }

                    loadingView.showLoading();
                    MapWebApi.requestWhenValid(lat, lon, new MapWebApi.ApiCallBack() {
                        @Override
                        public void onFail(String msg) {
                            ToastUtils.showShort("获取失败");
                            loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(String address) {
                            loadingView.setVisibility(View.GONE);
                            // An empty address counts as a failure, so the field is left
                            // unchanged.
                            if (!TextUtils.isEmpty(address)) {
                                addressEdit.setValue(address);
                            } else
                                ToastUtils.showShort("获取失败");
                        }
                    });

                }
            });
        }
        //产状
        if (occurrenceView instanceof FormEditView) {
            FormEditView occurrenceEdit = (FormEditView) occurrenceView;
            // The host activity is resolved once, outside the listener, and reused on every click.
            final Activity activity = ActivityUtils.getActivityByContext(this);
            occurrenceEdit.getActionBtn().setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View view) {
                    Intent intent = new Intent(RecordDetailActivity.this, CompassActivity.class);
                    // The extra asks the compass screen to return its reading; request code 100 is
                    // the one onActivityResult checks.
                    intent.putExtra("need_data_return", true);
                    ActivityUtils.startActivityForResult(activity, intent, 100);
                }
            });
        }
        // The annotation panel only appears for joint projects and for records whose remote id is
        // positive; its label shows the count, e.g. 3 gives "批注（3）".
        if (project.isJoint() && record.getRemoteId() > 0) {
            binding.pzLayout.setVisibility(View.VISIBLE);
            binding.pzTv.setText(TextBuilder.start("批注（").append(record.getAnnotationCount()).append("）").toString());
        }

        // The preview is drawn after the form renders, using the style that initData parsed.
        applyShapeStyle();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    public static final int DEFAULT_STATE = 0;

    @Override
    public void initData() {
        // Record and form come from Serializable extras "record" and "form"; the project and style
        // are then derived from them.
        user = DsjApp.instance.getSharedViewModel().user.getValue();
        record = (RecordBean) getIntent().getSerializableExtra("record");
        form = (FormBean) getIntent().getSerializableExtra("form");
        project = ProjectDao.getInstance().findById(form.getParentId());
        style = GsonUtils.fromJson(record.getStyle(), GeometryStyle.class);

        // The uid comparison ignores letter case; when the uids differ, only the right title text
        // is cleared.
        if (!user.getUid().equalsIgnoreCase(record.getUid())) {
            binding.titleBar.getRightView().setText("");
        }

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar title) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar title) {
                // Submit values become the record's JSON data, and the style is reserialized so
                // any change to it is saved too.
                Map<String, String> submitMap = formManager.getSubmitValues();
                String str = MapJsonObjUtils.toJsonString((HashMap<String, String>) submitMap);
                record.setData(str);
                record.setStyle(GsonUtils.toJson(style));
                // Size is recomputed from the form, and the update time is set to now in epoch
                // milliseconds.
                record.setSize(record.getImageSize(form));
                long updateTime = System.currentTimeMillis();
                record.setUpdateTime(updateTime);
                // Any non-zero status is reset to 1; a status of 0 is left as 0.
                if (record.getStatus() != 0)
                    record.setStatus(1);
                String name = submitMap.get("Name");
                record.setName(name);
                // For POINT records the geometry is rebuilt from the Lon and Lat fields in WGS84,
                // so edited coordinates move the point; Double.parseDouble throws if either value
                // is missing or not numeric. Records of other shapes keep their stored geometry.
                if (record.getShape().equalsIgnoreCase("POINT")) {
                    Geometry point = new Point(Double.parseDouble(submitMap.get("Lon")), Double.parseDouble(submitMap.get("Lat")), SpatialReferences.getWgs84());
                    record.setGeometry(point.toJson());
                }
                // When the form is selected, the record's map graphic is removed and then
                // re-added, so the map shows the saved version.
                RecordDao.getInstance().insert(record);
                if (form.isSelect()) {
                    ArcgisMapManager.getInstance().removeRecord(record);
                    ArcgisMapManager.getInstance().updateRecord(record);
                }
                // The caller gets result code 200 with "change" set to true as the signal to
                // refresh.
                Intent intent = new Intent(RecordDetailActivity.this, RecordListActivity.class);
                intent.putExtra("change", true);
                setResult(200, intent);
                finish();
            }
        });

        binding.pzBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                PzCommentPopup pzCommentPopup = new PzCommentPopup(RecordDetailActivity.this);
                pzCommentPopup.setRecordBean(record);
                // The popup reuses the builder's default PopupInfo with destroy-on-dismiss
                // enabled, so each click creates a fresh popup instance.
                PopupInfo popupInfo = new XPopup.Builder(RecordDetailActivity.this).popupInfo;
                popupInfo.isDestroyOnDismiss = true;
                pzCommentPopup.popupInfo = popupInfo;
                pzCommentPopup.show();
            }
        });

        binding.styleBtn.setOnClickListener(new ViewClickDispatcher(this));
    }


    /**
     * The preview is chosen by the form's shape, compared in any letter case; shapes other than
     * point, polyline and polygon leave the view as it is. It does nothing when either the form or
     * the style is null.
     */
    public final void applyShapeStyle() {
        if (form == null || style == null)
            return;
        if (form.getShape().equalsIgnoreCase("point")) {
            ViewGroup.LayoutParams params = binding.styleView.getLayoutParams();
            params.height = SizeUtils.dp2px(16);
            params.width = SizeUtils.dp2px(16);
            binding.styleView.setLayoutParams(params);
            // The icon file is loaded from assets under "icon/" and tinted with the style color;
            // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
            Bitmap res = AssetsUtil.loadBitmap("icon/" + style.getIcon());
            res = ImageUtils.tintBitmap(res, Color.parseColor(style.getColor()));
            binding.styleView.setImageBitmap(res);
            ShapeDrawableBuilder builder = binding.styleView.getShapeDrawableBuilder();
            builder.setSolidColor(Color.parseColor("#ffffff"));
            builder.setStrokeColor(Color.parseColor("#ffffff"));
            builder.intoBackground();

        } else if (form.getShape().equalsIgnoreCase("polyline")) {
            // Solid is the default, so an empty or unrecognised line style shows the solid image.
            int lineDrawId = R.mipmap.line_solid;
            if ("SOLID".equalsIgnoreCase(style.getLineStyle())) {
                lineDrawId = R.mipmap.line_solid;
            } else if ("DASH".equalsIgnoreCase(style.getLineStyle())) {
                lineDrawId = R.mipmap.line_dash;
            } else if ("DASH_DOT".equalsIgnoreCase(style.getLineStyle())) {
                lineDrawId = R.mipmap.line_dash_dot;
            } else if ("DOT".equalsIgnoreCase(style.getLineStyle())) {
                lineDrawId = R.mipmap.line_dot;
            }
            binding.styleView.setImageResource(lineDrawId);
            binding.styleView.setColorFilter(Color.parseColor(style.getColor()));

            ShapeDrawableBuilder builder = binding.styleView.getShapeDrawableBuilder();
            builder.setSolidColor(Color.parseColor("#ffffff"));
            builder.setStrokeColor(Color.parseColor("#ffffff"));
            builder.setStrokeWidth(0);
            builder.intoBackground();

        } else if (form.getShape().equalsIgnoreCase("polygon")) {
            // Polygons show a 25 by 10 dp swatch with the style's stroke color, stroke width and
            // fill color, and the image is cleared so only the background shows.
            ShapeDrawableBuilder builder = binding.styleView.getShapeDrawableBuilder();
            builder.setStrokeColor(Color.parseColor(style.getColor()));
            builder.setStrokeWidth(style.getWidth());
            builder.setSolidColor(Color.parseColor(style.getFillColor()));
            builder.intoBackground();

            ViewGroup.LayoutParams params = binding.styleView.getLayoutParams();
            params.height = SizeUtils.dp2px(10);
            params.width = SizeUtils.dp2px(25);
            binding.styleView.setLayoutParams(params);
            binding.styleView.setImageBitmap(null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with non-null data is handled; the result code is not checked.
        if (data != null && requestCode == 100) {
            String diaV=data.getStringExtra("dia");
            String dipV=data.getStringExtra("dip");
            if (TextUtils.isEmpty(diaV) || TextUtils.isEmpty(dipV)) {
                ToastUtils.showShort("获取失败");
                return;
            }
            // The value is written as dip, then "∠", then dia, e.g. dip "30" and dia "120" give
            // "30∠120".
            View occurrenceView = formManager.viewMap.get("Dsj_Occurrence");
            if ( occurrenceView!= null && occurrenceView instanceof FormEditView) {
                ((FormEditView) occurrenceView).setValue(dipV + "∠" + diaV);
            }
        }

    }


}
