/*
 * Shows a record's dynamic form in a bottom-sheet panel over the map, previews the shape's drawing
 * style, draws the record's location pin and wires the form's elevation, address and compass
 * buttons. State is shared through public fields that callers fill in: formBean picks the shape
 * branch in almost every method, formManager and recordBean supply values, and locationValues
 * holds the "Lat"/"Lon" strings. formBean must be set before the style and pin methods run, and
 * bottomSheetBehavior before hidePanel. The last chosen style for each shape is kept as one JSON
 * object in SharedPreferences under "defaultSketchStyle".
 */
package com.dravator.map.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.callback.TaskRunnable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.dravator.library_compass.CompassActivity;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.bean.DefaultGeometryStyle;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.MapDotDynamicFormPanelLayoutBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.http.MapWebApi;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.http.api.Gc30Api;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.utils.ImageUtils;
import com.github.nukc.stateview.StateView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.lxj.xpopup.core.BasePopupView;
import com.alvelin.core.utils.AssetsUtil;
import com.alvelin.library_yform.FormManager;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.StructureEntity;
import com.alvelin.library_yform.view.FormEditView;

import app.panel.handlers.FormPanelClickHandler;

import java.util.HashMap;
import java.util.List;

import app.main.callback.PointFormatter;

/**
 * A LinearLayout that inflates its own layout in every constructor, so it works both when built in
 * code and when inflated from XML.
 */
public class DynamicFormPanel extends LinearLayout {

    /**
     * Loading and empty overlay placed over the binding root; the action buttons show it while a
     * network lookup runs.
     */
    public StateView stateView;
    public MapDotDynamicFormPanelLayoutBinding binding;
    /**
     * Its shape string ("point", "polyline" or "polygon", compared without case) selects the
     * branch in the style, preview and pin methods; most of them dereference it without a null
     * check.
     */
    public FormBean formBean;
    public RecordBean recordBean;
    public FormManager formManager;
    /**
     * The style in use. updatePreview and addLocationGraphics read this field rather than a
     * parameter, so it must hold the wanted style before either is called.
     */
    public GeometryStyle geometryStyle;
    /**
     * When true, the action buttons take Lon/Lat from the form's own values instead of
     * locationValues.
     */
    public boolean editing = false;
    /**
     * Holds only the record's location pin and its bound marker; addLocationGraphics clears it
     * before each redraw.
     */
    public YGraphicsOverlay graphicsOverlay = new YGraphicsOverlay();
    public static final int ZERO_VALUE = 0;
    /**
     * Coordinate strings under the keys "Lat" and "Lon", read by confirmStyle and the action
     * buttons.
     */
    public HashMap<String, String> locationValues = new HashMap<>();
    /**
     * One-shot callback: hidePanel calls it and then drops it, so a new listener is needed for
     * each open.
     */
    public OnPanelCloseListener closeListener;
    /**
     * Must be assigned before hidePanel, which dereferences it without a check.
     */
    public BottomSheetBehavior bottomSheetBehavior;


    public interface OnPanelCloseListener {
        void onClose();
    }

    public DynamicFormPanel(@NonNull Context context) {
        super(context);
        initViews();
    }

    public DynamicFormPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DynamicFormPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is attached to this view, and StateView is injected over its root so loading and
     * empty layouts can cover the form. The three buttons share one handler class and are told
     * apart by the indexes 0, 1 and 2.
     */
    public final void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.map_dot_dynamic_form_panel_layout, this, true);
        stateView = StateView.inject(binding.getRoot());
        stateView.setLoadingResource(R.layout.common_loading_layout);
        stateView.setEmptyResource(R.layout.common_empty_layout);

        // The TaskRunnable is posted 100 ms later on the main thread, so it runs after
        // construction has returned.
        ThreadUtils.getMainHandler().postDelayed(new TaskRunnable(this), 100L);

        binding.cancelBtn.setOnClickListener(new FormPanelClickHandler(this, 0));
        binding.saveBtn.setOnClickListener(new FormPanelClickHandler(this, 1));
        binding.styleBtn.setOnClickListener(new FormPanelClickHandler(this, 2));
    }

    /**
     * A peek height of 0 with the collapsed state hides the sheet completely rather than leaving a
     * strip showing. The keyboard is closed and the map's selection overlay is cleared before the
     * listener fires. The listener is nulled after its call, so a second hide will not notify it
     * again.
     */
    public void hidePanel() {
        bottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(0f));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
        ArcgisMapManager.getInstance().selectOverlay.clearAll();

        if (closeListener != null) {
            closeListener.onClose();
            closeListener = null;
        }
        setVisibility(GONE);
    }

    /**
     * The field is assigned first because updatePreview and addLocationGraphics both read
     * geometryStyle. The pin is then redrawn with the new style using the stored Lat/Lon and the
     * form's "Name" value, and the style is saved as the default for this shape before the popup
     * closes. formManager must be non-null.
     */
    public static void confirmStyle(DynamicFormPanel dynamicFormPanel, BasePopupView basePopupView, GeometryStyle geometryStyle) {
        dynamicFormPanel.geometryStyle = geometryStyle;
        dynamicFormPanel.updatePreview(geometryStyle);
        dynamicFormPanel.addLocationGraphics(dynamicFormPanel.locationValues.get("Lat"), dynamicFormPanel.locationValues.get("Lon"), dynamicFormPanel.formManager.getValue2("Name"));
        dynamicFormPanel.setDefaultGeometryStyle(geometryStyle);
        basePopupView.dismiss();
    }

    /**
     * Starts from GeometryStyle.createDefault() and overlays only the stored fields for the
     * current shape. Example: for a polygon, fillColor, fillLineWidth, fillLineColor and
     * outlineStyle are copied and the point and line fields are ignored. An empty stored string or
     * an unknown shape gives the plain default.
     */
    private GeometryStyle getDefaultGeometryStyle() {
        String json = SPUtils.getInstance().getString("defaultSketchStyle", "");
        DefaultGeometryStyle defaultGeometryStyle = null;
        GeometryStyle geometryStyle = GeometryStyle.createDefault();
        if (!TextUtils.isEmpty(json)) {
            defaultGeometryStyle = GsonUtils.fromJson(json, DefaultGeometryStyle.class);
            if (formBean.getShape().equalsIgnoreCase("point")) {
                geometryStyle.setColor(defaultGeometryStyle.iconColor);
                geometryStyle.setIcon(defaultGeometryStyle.icon);
            } else if (formBean.getShape().equalsIgnoreCase("polyline")) {
                geometryStyle.setWidth(defaultGeometryStyle.lineWidth);
                geometryStyle.setColor(defaultGeometryStyle.lineColor);
                geometryStyle.setLineStyle(defaultGeometryStyle.lineStyle);
            } else if (formBean.getShape().equalsIgnoreCase("polygon")) {
                geometryStyle.setFillColor(defaultGeometryStyle.fillColor);
                geometryStyle.setWidth(defaultGeometryStyle.fillLineWidth);
                geometryStyle.setColor(defaultGeometryStyle.fillLineColor);
                geometryStyle.setLineStyle(defaultGeometryStyle.outlineStyle);
            }
        }
        return geometryStyle;
    }

    /**
     * Read-modify-write: the stored object is loaded first, so saving one shape keeps the other
     * shapes' fields. Example: saving a polyline style changes lineColor, lineWidth and lineStyle
     * but leaves icon and iconColor as they were.
     */
    private void setDefaultGeometryStyle(GeometryStyle geometryStyle) {
        String json = SPUtils.getInstance().getString("defaultSketchStyle", "");
        DefaultGeometryStyle defaultGeometryStyle = new DefaultGeometryStyle();
        if (!TextUtils.isEmpty(json)) {
            defaultGeometryStyle = GsonUtils.fromJson(json, DefaultGeometryStyle.class);
        }
        if (formBean.getShape().equalsIgnoreCase("point")) {
            defaultGeometryStyle.iconColor = geometryStyle.getColor();
            defaultGeometryStyle.icon = geometryStyle.getIcon();
        } else if (formBean.getShape().equalsIgnoreCase("polyline")) {
            defaultGeometryStyle.lineColor = geometryStyle.getColor();
            defaultGeometryStyle.lineWidth = geometryStyle.getWidth();
            defaultGeometryStyle.lineStyle = geometryStyle.getLineStyle();
        } else if (formBean.getShape().equalsIgnoreCase("polygon")) {
            defaultGeometryStyle.fillLineColor = geometryStyle.getColor();
            defaultGeometryStyle.fillLineWidth = geometryStyle.getWidth();
            defaultGeometryStyle.fillColor = geometryStyle.getFillColor();
            defaultGeometryStyle.outlineStyle = geometryStyle.getLineStyle();
        }
        // With the false flag, SPUtils saves through apply rather than commit, so the write
        // completes asynchronously.
        SPUtils.getInstance().put("defaultSketchStyle", GsonUtils.toJson(defaultGeometryStyle), false);
    }

    /**
     * Returns before clearing when either coordinate is empty or non-numeric, so an earlier pin
     * stays on the map. Otherwise the overlay is cleared first, so it holds at most one pin and its
     * bound marker.
     */
    public final void addLocationGraphics(String lat, String lng, String title) {
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            return;
        }
        // A separate default style with the "bound.png" icon, used for the second marker drawn at
        // the same point.
        GeometryStyle pointStyle = GeometryStyle.createDefault();
        pointStyle.setIcon("bound.png");
        // Longitude becomes x and latitude y in WGS84. A non-numeric string returns without
        // drawing.
        double x;
        double y;
        try {
            x = Double.parseDouble(lng);
            y = Double.parseDouble(lat);
        } catch (NumberFormatException e) {
            return;
        }
        graphicsOverlay.clearAll();
        Point mapPoint = new Point(x, y, SpatialReferences.getWgs84());
        // Points are drawn with the picture symbol of the current style, while lines and polygons
        // switch to a marker symbol because their style has no icon of its own.
        Graphic pointGraphic = new Graphic(mapPoint, geometryStyle.createPictureSymbol());
        if (formBean.getShape().equalsIgnoreCase("polyline") || formBean.getShape().equalsIgnoreCase("polygon")) {
            pointGraphic = new Graphic(mapPoint, geometryStyle.createMarkerSymbol());
        }
        pointGraphic.setSelected(true);
        Graphic boundGraphic = new Graphic(mapPoint, pointStyle.createPictureSymbol());
        // Both beans carry the same title and the same two numeric arguments.
        GraphicBean locationPinBean = new GraphicBean(pointGraphic, title, -1, 12);
        GraphicBean pinBoundBean = new GraphicBean(boundGraphic, title, -1, 12);
        // The pin is added before the bound marker.
        graphicsOverlay.addBean(locationPinBean);
        graphicsOverlay.addBean(pinBoundBean);
    }

    /**
     * For each "autoIncrement" field in the form template, the submitted value is stripped of the
     * field's prefix and, if the rest parses as an int, stored under "<uniqueId>_<submitKey>".
     * Example: prefix "P" and value "P007" become "007", and 7 is stored. replace removes every
     * occurrence of the prefix, so "P1P2" becomes "12". Values that are empty, non-integer or
     * outside int range store nothing.
     */
    public final void saveAutoIncrementValues(FormBean formBean, HashMap<String, String> result) {
        List<FormEntity> formEntities = GsonUtils.fromJson(formBean.getTemplate(), StructureEntity.class).getForm();
        for (FormEntity formEntity : formEntities) {
            if ("autoIncrement".equalsIgnoreCase(formEntity.getType())) {
                String prefix = formEntity.getPrefix();
                String value = result.get(formEntity.getSubmitKey());
                if (!TextUtils.isEmpty(value)) {
                    if (!TextUtils.isEmpty(prefix)) {
                        value = value.replace(prefix, "");
                    }
                    boolean isNumber = true;
                    try {
                        // This parse only checks whether the value is a number; its result is
                        // discarded and the value is parsed again below.
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        isNumber = false;
                    }
                    if (isNumber) {
                        int newIndex = Integer.parseInt(value);
                        SPUtils.getInstance().put(formBean.getUniqueId() + "_" + formEntity.getSubmitKey(), newIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Looks up the three fields by key, and only a FormEditView gets a listener. A missing key
     * returns null, which fails instanceof, so templates without a field bind nothing for it.
     */
    public final void bindActionButtons(FormManager formManager) {
        View elevationView = formManager.viewMap.get("Dsj_Elevation");
        View addressView = formManager.viewMap.get("Dsj_Address");
        View orientationAngleView = formManager.viewMap.get("Dsj_Occurrence");

        if (elevationView instanceof FormEditView) {
            FormEditView elevationEdit = (FormEditView) elevationView;
            elevationEdit.getActionBtn().setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    // The elevation lookup runs only when the view's activity is MainActivity; any
                    // other host ignores the click.
                    Activity context = ActivityUtils.getActivityByContext(getContext());
                    if (!(context instanceof MainActivity)) {
                        return;
                    }
                    MainActivity mainActivity = (MainActivity) context;
                    String lng = locationValues.get("Lon");
                    String lat = locationValues.get("Lat");
                    if (editing) {
                        lng = DynamicFormPanel.this.formManager.getValue2("Lon");
                        lat = DynamicFormPanel.this.formManager.getValue2("Lat");
                    }
                    // If no coordinates are available, the center of the record's geometry extent
                    // is projected to WGS84 and used instead. With no record or an empty center,
                    // the "获取错误" toast is shown.
                    if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
                        if (recordBean == null) {
                            ToastUtils.showShort("获取错误");
                            return;
                        }
                        Geometry geometry = Geometry.fromJson(recordBean.getGeometry());
                        Geometry projectedGeometry = geometry.getExtent().getCenter();

                        if (projectedGeometry == null || projectedGeometry.isEmpty()) {
                            ToastUtils.showShort("获取错误");
                            return;
                        }
                        Point point = (Point) GeometryEngine.project(projectedGeometry, SpatialReferences.getWgs84());
                        lng = point.getX() + "";
                        // Longitude is the projected point's X as text, and latitude comes from
                        // PointFormatter.
                        lat = PointFormatter.formatPoint(point, new StringBuilder(), "");
                    }

                    // Non-numeric form values show the error toast.
                    double x;
                    double y;
                    try {
                        x = Double.parseDouble(lng);
                        y = Double.parseDouble(lat);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort("获取错误");
                        return;
                    }
                    stateView.showLoading();
                    Gc30Api api = new Gc30Api();
                    // The request lists latitude first, then longitude. Example: lat 30.5 and lng
                    // 114.3 give "30.5,114.3".
                    api.locations = y + "," + x;
                    // The request is bound to the application lifecycle rather than to the
                    // activity.
                    HttpRequest<GetRequest> httpRequest = new GetRequest(ApplicationLifecycle.getInstance());
                    httpRequest.api(api);
                    // ElevationReplyCallback parses the reply and writes the elevation into this
                    // field.
                    httpRequest.request(new ElevationReplyCallback(DynamicFormPanel.this, null, elevationEdit));
                }
            });
        }

        if (addressView instanceof FormEditView) {
            FormEditView addressEditView = (FormEditView) addressView;
            addressEditView.getActionBtn().setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    // Coordinates come from the same sources and fallback as in the elevation
                    // button, but they are passed on as strings without being parsed as numbers.
                    String lng = locationValues.get("Lon");
                    String lat = locationValues.get("Lat");
                    if (editing) {
                        lng = DynamicFormPanel.this.formManager.getValue2("Lon");
                        lat = DynamicFormPanel.this.formManager.getValue2("Lat");
                    }
                    if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
                        if (recordBean == null) {
                            ToastUtils.showShort("编辑状态，无法获取地址");
                            return;
                        }
                        Geometry geometry = Geometry.fromJson(recordBean.getGeometry());
                        Geometry projectedGeometry = geometry.getExtent().getCenter();
                        if (projectedGeometry == null || projectedGeometry.isEmpty()) {
                            ToastUtils.showShort("编辑状态，无法获取地址");
                            return;
                        }
                        Point point = (Point) GeometryEngine.project(projectedGeometry, SpatialReferences.getWgs84());
                        lng = point.getX() + "";
                        lat = PointFormatter.formatPoint(point, new StringBuilder(), "");
                    }
                    // Both callbacks hide the loading view, and a failure or an empty address
                    // shows a toast instead of changing the field.
                    stateView.showLoading();
                    MapWebApi.requestWhenValid(lat, lng, new MapWebApi.ApiCallBack() {
                        @Override
                        public void onFail(String error) {
                            ToastUtils.showShort("" + "获取失败");
                            stateView.setVisibility(GONE);
                        }

                        @Override
                        public void onSuccess(String address) {
                            stateView.setVisibility(GONE);
                            if (!TextUtils.isEmpty(address)) {
                                addressEditView.setValue(address);
                            } else {
                                ToastUtils.showShort("" + "获取失败");
                            }
                        }
                    });
                }
            });
        }

        if (orientationAngleView instanceof FormEditView) {
            FormEditView formEditView = (FormEditView) orientationAngleView;
            // The activity is resolved once, when the buttons are bound, and that same one is used
            // for every click.
            Activity context = ActivityUtils.getActivityByContext(getContext());
            formEditView.getActionBtn().setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    // Opens the compass screen with "need_data_return" set. Its result comes back
                    // to that activity's onActivityResult with request code 100.
                    Intent intent = new Intent(getContext(), CompassActivity.class);
                    intent.putExtra("need_data_return", true);
                    ActivityUtils.startActivityForResult(context, intent, 100);
                }
            });
        }
    }

    /**
     * Returns when formBean is null. A null style loads the stored default into geometryStyle,
     * while a non-null argument is not used here, so the preview always draws the field.
     * Color.parseColor throws IllegalArgumentException if a stored color string is not valid.
     */
    public final void updatePreview(GeometryStyle style) {
        if (formBean == null) {
            return;
        }
        if (style == null) {
            geometryStyle = getDefaultGeometryStyle();
        }
        // The point branch sets the size back to 16 dp because the polygon branch shrinks the view
        // to 25×10 dp. The polyline branch sets no size, so it keeps whatever size was set last.
        if (formBean.getShape().equalsIgnoreCase("point")) {
            ViewGroup.LayoutParams layoutParams = binding.styleView.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(16f);
            layoutParams.width = SizeUtils.dp2px(16f);
            binding.styleView.setLayoutParams(layoutParams);

            Bitmap bitmap = ImageUtils.tintBitmap(AssetsUtil.loadBitmap("icon/" + geometryStyle.getIcon()), Color.parseColor(geometryStyle.getColor()));
            binding.styleView.setImageBitmap(bitmap);
            ShapeDrawableBuilder shapeDrawableBuilder = binding.styleView.getShapeDrawableBuilder();
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#ffffff"));
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#ffffff"));
            shapeDrawableBuilder.intoBackground();
        } else if (formBean.getShape().equalsIgnoreCase("polyline")) {
            // Starts as the solid image, so a line style that matches none of the four names is
            // shown as solid.
            int drawableId = R.mipmap.line_solid;
            if ("SOLID".equalsIgnoreCase(geometryStyle.getLineStyle())) {
                drawableId = R.mipmap.line_solid;
            } else if ("DASH".equalsIgnoreCase(geometryStyle.getLineStyle())) {
                drawableId = R.mipmap.line_dash;
            } else if ("DASH_DOT".equalsIgnoreCase(geometryStyle.getLineStyle())) {
                drawableId = R.mipmap.line_dash_dot;
            } else if ("DOT".equalsIgnoreCase(geometryStyle.getLineStyle())) {
                drawableId = R.mipmap.line_dot;
            }
            binding.styleView.setImageResource(drawableId);
            binding.styleView.setColorFilter(Color.parseColor(geometryStyle.getColor()));
            ShapeDrawableBuilder shapeDrawableBuilder = binding.styleView.getShapeDrawableBuilder();
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#ffffff"));
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#ffffff"));
            shapeDrawableBuilder.setStrokeWidth(0);
            shapeDrawableBuilder.intoBackground();
        } else if (formBean.getShape().equalsIgnoreCase("polygon")) {
            // The polygon preview has no image; its outline and fill are drawn as the view's
            // background, using the style's color, width and fill color.
            ShapeDrawableBuilder shapeDrawableBuilder = binding.styleView.getShapeDrawableBuilder();
            shapeDrawableBuilder.setStrokeColor(Color.parseColor(geometryStyle.getColor()));
            shapeDrawableBuilder.setStrokeWidth(geometryStyle.getWidth());
            shapeDrawableBuilder.setSolidColor(Color.parseColor(geometryStyle.getFillColor()));
            shapeDrawableBuilder.intoBackground();
            ViewGroup.LayoutParams layoutParams = binding.styleView.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(10f);
            layoutParams.width = SizeUtils.dp2px(25f);
            binding.styleView.setLayoutParams(layoutParams);
            binding.styleView.setImageBitmap(null);
        }
    }
}
