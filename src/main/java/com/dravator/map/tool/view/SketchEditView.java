/*
 * A toolbar view for drawing and editing points, lines and polygons on an ArcGIS map. A sketch
 * starts empty through startSketch, or from a stored geometry through showGeometry, which loads
 * its vertices and shows its length or area. The current creationMode and style decide both the
 * small preview icon in the toolbar and the symbols the sketch editor draws with. Each mode's last
 * picked style is kept as JSON in SharedPreferences. sketchController must be set before any
 * sketch, style or edit-mode call, since those calls use it without a null check. While a sketch
 * is shown, the view listens to viewpoint changes to refresh the map-centre coordinates, and
 * clearSketch resets everything and stops listening.
 */
package com.dravator.map.tool.view;

import text.StringConcat;
import text.TextBuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.SketchCreationMode;
import com.esri.arcgisruntime.mapping.view.SketchStyle;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedListener;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.dravator.map.R;
import com.dravator.map.bean.DefaultGeometryStyle;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ToolMeasureLayoutBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.SketchEditController;
import com.dravator.map.utils.ImageUtils;
import com.dravator.map.utils.LngLatUtils;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.lxj.xpopup.core.BasePopupView;
import com.alvelin.core.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.List;

import app.download.SketchToolClickListener;

public class SketchEditView extends LinearLayout implements ViewpointChangedListener {

    /**
     * Data-bound layout inflated in initViews; every button handler and text update goes through
     * it.
     */
    public ToolMeasureLayoutBinding binding;
    /**
     * Zero, used as the index of the first geometry part and as the start of the vertex loops.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Callback that receives a finished geometry together with the style to draw it with.
     */
    public static interface OnSketchFinishListener {
        void onSketchFinished(Geometry geometry, GeometryStyle geometryStyle);
    }

    /**
     * Callback run as the last step of clearSketch, after the sketch has stopped and the fields
     * are reset.
     */
    public static interface OnSketchStopListener {
        void stop();
    }


    /**
     * When null, updateCoordinates does nothing and no viewpoint listener is registered or
     * removed.
     */
    public MapView mapView;
    public OnSketchFinishListener finishListener;
    public OnSketchStopListener stopListener;
    /**
     * True while an existing record is being edited; startSketch then leaves the style and measure
     * text as they are.
     */
    public boolean editing = false;
    /**
     * Switches coordinate text from six-decimal degrees to the DMS form produced by LngLatUtils.
     */
    public boolean useLngLat = false;

    /**
     * Picks which branch applySketchStyle, getDefaultGeometryStyle and setDefaultGeometryStyle
     * take.
     */
    public SketchCreationMode creationMode = SketchCreationMode.POLYGON;

    public SketchEditController sketchController;

    /**
     * Null means applySketchStyle loads the saved default for the current mode before drawing.
     */
    public GeometryStyle style;

    public Geometry geometry;
    /**
     * showGeometry sets this to the same value as geometry, and clearSketch sets both back to
     * null.
     */
    public Geometry lastGeometry;
    /**
     * Whether vertices snap to other geometries while editing; the sketch editor here does not
     * snap, so the flag is only kept.
     */
    public boolean snapEnabled;
    /**
     * In continuous mode the finish button keeps each finished sketch on the map and starts the
     * next one instead of saving.
     */
    public boolean continuousMode;

    public SketchEditView(Context context) {
        super(context);
        initViews();
    }

    public SketchEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SketchEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // Applies a style picked in the style popup, stores it as default and closes the popup
    public static void onStyleSelected(SketchEditView view, BasePopupView popupView, GeometryStyle style) {
        // The style is applied before it is saved, and saving uses the current creationMode, so it
        // is stored under the mode being drawn.
        view.style = style;
        view.applySketchStyle();
        view.setDefaultGeometryStyle(style);
        popupView.dismiss();
    }

    public final void initViews() {
        // Passing true attaches the inflated layout to this view as its children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tool_measure_layout, this, true);
        // Each button gets its own listener, and the index 0 to 8 tells the listener which action
        // to run for this view.
        binding.closeButton.setOnClickListener(new SketchToolClickListener(this, 0));
        binding.redoButton.setOnClickListener(new SketchToolClickListener(this, 1));
        binding.undoButton.setOnClickListener(new SketchToolClickListener(this, 2));
        binding.cancelButton.setOnClickListener(new SketchToolClickListener(this, 3));
        binding.finishButton.setOnClickListener(new SketchToolClickListener(this, 4));
        binding.markButton.setOnClickListener(new SketchToolClickListener(this, 5));
        binding.coordinateText.setOnClickListener(new SketchToolClickListener(this, 6));
        binding.nodeButton.setOnClickListener(new SketchToolClickListener(this, 7));
        binding.styleButton.setOnClickListener(new SketchToolClickListener(this, 8));

    }


    /**
     * Shows or hides the style row (an edited record keeps its own style).
     */
    public void showMenu(boolean show) {
        // toolLayout is the same row that setEditMode hides in edit mode and shows otherwise.
        binding.toolLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Returns this so calls can be chained. In edit mode, labels are shown, the style row is
     * hidden and the finish button becomes a done button. Otherwise the row is shown and the
     * button becomes a save button.
     */
    public SketchEditView setEditMode(boolean edit) {
        this.editing = edit;
        sketchController.showLabels = edit;
        if (edit) {
            sketchController.applySketchStyle();
            binding.toolLayout.setVisibility(GONE);
            binding.finishButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tool_measure_finish_icon, 0, 0);
            binding.finishButton.setText("完成");
        } else {
            binding.toolLayout.setVisibility(VISIBLE);
            binding.finishButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tool_draw_save_icon, 0, 0);
            binding.finishButton.setText("保存");
        }
        return this;

    }

    public final void updateCoordinates() {
        // Skips the work while the view is hidden, so viewpoint events that arrive after hiding
        // cost nothing.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (mapView == null) return;
        // The centre comes from the map manager singleton, not from mapView, and a missing or
        // empty point leaves the old text in place.
        Point center = ArcgisMapManager.getInstance().getCenterPoint();
        if (center == null || center.isEmpty()) {
            return;
        }
        // Example: a centre at 116.397128, 39.916527 shows as "116.397128,39.916527" unless
        // useLngLat replaces both parts with DMS text.
        String coordinate = NumberUtils.format(center.getX(), 6) + "," + NumberUtils.format(center.getY(), 6);
        if (useLngLat) {
            String x = LngLatUtils.toDms(center.getX());
            String y = LngLatUtils.toDms(center.getY());
            coordinate = x + "," + y;
        }
        binding.coordinateText.setText(coordinate);
    }

    /**
     * type is matched by name, case-insensitively, against POLYLINE, POLYGON and POINT. Any other
     * type leaves creationMode unchanged and starts an empty sketch.
     */
    public void showGeometry(Geometry geometry, String type) {
        //编辑模式
        if (geometry == null) {
            return;
        }
        // Puts the geometry into Web Mercator before it is measured and its vertices are read.
        if (geometry.getSpatialReference() != SpatialReferences.getWebMercator()) {
            geometry = GeometryEngine.project(geometry, SpatialReferences.getWebMercator());
        }
        setVisibility(VISIBLE);
        this.geometry = geometry;
        this.lastGeometry = geometry;
        List<Point> points = new ArrayList<>();
        if (GeometryType.POLYLINE.name().equalsIgnoreCase(type)) {
            creationMode = SketchCreationMode.POLYLINE;
            if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                Polyline polyline = (Polyline) geometry;
                double shapeLength = GeometryEngine.lengthGeodetic(polyline, null, GeodeticCurveType.SHAPE_PRESERVING);
                binding.measureText.setText(TextBuilder.create("L：").append(sketchController.formatLength(shapeLength)).toString());
                // Only the first part's vertices are loaded, so later parts of a multipart line
                // are not added to the sketch.
                ImmutablePart part = polyline.getParts().get(DEFAULT_FLAG);
                for (int i = DEFAULT_FLAG; i < part.getPointCount(); i++) {
                    points.add(part.getPoint(i));
                }
            } else {
                // This branch casts to Point, so a geometry that is neither a polyline nor a point
                // fails here.
                points.add((Point) geometry);
            }
        } else if (GeometryType.POLYGON.name().equalsIgnoreCase(type)) {
            creationMode = SketchCreationMode.POLYGON;
            // A polyline loaded as a polygon keeps its vertices, but the measure text shows only
            // its length.
            if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                Polyline polyline = (Polyline) geometry;
                double shapeLength = GeometryEngine.lengthGeodetic(polyline, null, GeodeticCurveType.SHAPE_PRESERVING);
                binding.measureText.setText(TextBuilder.create("L：").append(sketchController.formatLength(shapeLength)).toString());
                ImmutablePart part = polyline.getParts().get(DEFAULT_FLAG);
                for (int i = DEFAULT_FLAG; i < part.getPointCount(); i++) {
                    points.add(part.getPoint(i));
                }
            } else if (geometry.getGeometryType() == GeometryType.POLYGON) {
                Polygon polygon = (Polygon) geometry;
                double area = GeometryEngine.areaGeodetic(polygon, null, GeodeticCurveType.SHAPE_PRESERVING);
                // The perimeter is measured on the polygon turned into a polyline, and it is shown
                // beside the area.
                double length = GeometryEngine.lengthGeodetic(polygon.toPolyline(), null, GeodeticCurveType.SHAPE_PRESERVING);
                binding.measureText.setText(TextBuilder.create("L：").append(sketchController.formatLength(length)).append("  A：").append(sketchController.formatArea(area)).toString());
                ImmutablePart part = polygon.getParts().get(DEFAULT_FLAG);
                for (int i = DEFAULT_FLAG; i < part.getPointCount(); i++) {
                    points.add(part.getPoint(i));
                }
            } else if (geometry.getGeometryType() == GeometryType.POINT) {
                points.add((Point) geometry);
            }
        } else if (GeometryType.POINT.name().equalsIgnoreCase(type)) {
            creationMode = SketchCreationMode.POINT;
            // Requires the geometry to be a Point. The vertex added is the WGS84 projection, so
            // the same value drives both the text and the sketch.
            Point pp = (Point) GeometryEngine.project((Point) geometry, SpatialReferences.getWgs84());
            String coordinate = NumberUtils.format(pp.getX(), 6) + "," + NumberUtils.format(pp.getY(), 6);
            if (useLngLat) {
                String x = LngLatUtils.toDms(pp.getX());
                String y = LngLatUtils.toDms(pp.getY());
                coordinate = StringConcat.concat(x, ",", y);
            }
            binding.measureText.setText("标绘坐标：" + coordinate);
            points.add(pp);
        }
        // The style must be on the sketch editor before startSketch, so the added vertices draw
        // with it.
        applySketchStyle();
        sketchController.startSketch(creationMode);
        // Vertices are added in stored order after the sketch starts, which rebuilds the shape in
        // the editor.
        for (int i = DEFAULT_FLAG; i < points.size(); i++) {
            Point p = points.get(i);
            sketchController.addVertex(p);
        }
        if (mapView != null) {
            updateCoordinates();
            mapView.addViewpointChangedListener(this);
        }
    }

    public void startSketch(SketchCreationMode mode) {
        setVisibility(VISIBLE);
        creationMode = mode;
        // While editing, the loaded style and measurements are kept, and only the sketch restarts
        // in the new mode.
        if (!editing) {
            applySketchStyle();
            if (creationMode == SketchCreationMode.POINT) {
                binding.measureText.setText("标绘坐标：空");
            } else if (creationMode == SketchCreationMode.POLYGON) {
                // Zero length and area placeholders until the controller reports real
                // measurements.
                binding.measureText.setText("L：0.00千米  A：0.00平方千米");
            } else if (creationMode == SketchCreationMode.POLYLINE) {
                binding.measureText.setText("L：0.00千米");
            }
        }

        sketchController.startSketch(creationMode);
        if (mapView != null) {
            updateCoordinates();
            mapView.addViewpointChangedListener(this);
        }
    }

    /**
     * Stops the sketch and resets geometry, style and edit mode, so the next sketch reloads the
     * saved default style. stopListener is told only after all of that.
     */
    public void clearSketch() {
        setVisibility(GONE);
        binding.measureText.setText("");
        sketchController.stopSketch();
        geometry = null;
        // With style null, the next applySketchStyle falls back to getDefaultGeometryStyle.
        style = null;
        lastGeometry = null;
        setEditMode(false);
        if (this.mapView != null) {
            this.mapView.removeViewpointChangedListener(this);
        }
        if (stopListener != null) {
            stopListener.stop();
        }
    }

    //获取默认样式
    private GeometryStyle getDefaultGeometryStyle() {
        // An empty stored string leaves GeometryStyle.createDefault() unchanged.
        String style = SPUtils.getInstance().getString("defaultSketchStyle", "");
        GeometryStyle s = GeometryStyle.createDefault();
        if (!TextUtils.isEmpty(style)) {
            DefaultGeometryStyle defaultGeometryStyle = GsonUtils.fromJson(style, DefaultGeometryStyle.class);
            // Only the fields of the current mode are copied. Polygons take their outline width,
            // colour and style from the fill-line fields, and their fill colour from fillColor.
            if (this.creationMode == SketchCreationMode.POINT) {
                s.setColor(defaultGeometryStyle.iconColor);
                s.setIcon(defaultGeometryStyle.icon);
            } else if (this.creationMode == SketchCreationMode.POLYLINE) {
                s.setWidth(defaultGeometryStyle.lineWidth);
                s.setColor(defaultGeometryStyle.lineColor);
                s.setLineStyle(defaultGeometryStyle.lineStyle);
            } else if (this.creationMode == SketchCreationMode.POLYGON) {
                s.setFillColor(defaultGeometryStyle.fillColor);
                s.setWidth(defaultGeometryStyle.fillLineWidth);
                s.setColor(defaultGeometryStyle.fillLineColor);
                s.setLineStyle(defaultGeometryStyle.outlineStyle);
            }
        }
        return s;
    }

    /**
     * Reads, changes and writes back the stored JSON, so saving one mode keeps the others. For
     * example, saving a line style keeps any stored point icon and polygon fill.
     */
    private void setDefaultGeometryStyle(GeometryStyle s) {
        String style = SPUtils.getInstance().getString("defaultSketchStyle", "");
        DefaultGeometryStyle defaultGeometryStyle = new DefaultGeometryStyle();
        if (!TextUtils.isEmpty(style)) {
            defaultGeometryStyle = GsonUtils.fromJson(style, DefaultGeometryStyle.class);
        }
        if (this.creationMode == SketchCreationMode.POINT) {
            defaultGeometryStyle.iconColor = s.getColor();
            defaultGeometryStyle.icon = s.getIcon();
        } else if (this.creationMode == SketchCreationMode.POLYLINE) {
            defaultGeometryStyle.lineColor = s.getColor();
            defaultGeometryStyle.lineWidth = s.getWidth();
            defaultGeometryStyle.lineStyle = s.getLineStyle();
        } else if (this.creationMode == SketchCreationMode.POLYGON) {
            defaultGeometryStyle.fillLineColor = s.getColor();
            defaultGeometryStyle.fillLineWidth = s.getWidth();
            defaultGeometryStyle.fillColor = s.getFillColor();
            defaultGeometryStyle.outlineStyle = s.getLineStyle();
        }
        // The false flag makes SPUtils use apply rather than commit, so the write is not waited
        // on.
        SPUtils.getInstance().put("defaultSketchStyle", GsonUtils.toJson(defaultGeometryStyle), false);
    }

    public final void applySketchStyle() {
        if (style == null) {
            style = getDefaultGeometryStyle();
        }
        // Each mode updates the toolbar preview first, then changes the editor's current
        // SketchStyle and sets it back.
        if (creationMode == SketchCreationMode.POLYLINE) {
            int iconId = R.mipmap.line_solid;
            // Unknown line style names keep the solid icon, because iconId starts as line_solid.
            if ("SOLID".equalsIgnoreCase(style.getLineStyle())) {
                iconId = R.mipmap.line_solid;
            } else if ("DASH".equalsIgnoreCase(style.getLineStyle())) {
                iconId = R.mipmap.line_dash;
            } else if ("DASH_DOT".equalsIgnoreCase(style.getLineStyle())) {
                iconId = R.mipmap.line_dash_dot;
            } else if ("DOT".equalsIgnoreCase(style.getLineStyle())) {
                iconId = R.mipmap.line_dot;
            }
            binding.styleImage.setImageResource(iconId);
            // Colors go through Color.parseColor, which throws on text that is not a valid colour
            // string.
            binding.styleImage.setColorFilter(Color.parseColor(style.getColor()));
            ShapeDrawableBuilder shapeBuilder = binding.styleImage.getShapeDrawableBuilder();
            shapeBuilder.setSolidColor(Color.parseColor("#ffffff"));
            shapeBuilder.setStrokeColor(Color.parseColor("#ffffff"));
            shapeBuilder.setStrokeWidth(0);
            shapeBuilder.intoBackground();
            String color = style.getColor();
            int width = style.getWidth();
            String lineStyle = style.getLineStyle();
            SketchStyle sketchStyle = sketchController.sketchEditor.getSketchStyle();
            // Every mode except points draws its vertices as the same blue circle of size 10,
            // selected or not.
            SimpleMarkerSymbol vertexSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE,
                    Color.parseColor("#0069E6"), 10.0F);
            // SimpleLineSymbol.Style.valueOf needs the exact constant name, unlike the
            // case-insensitive checks used for the icon above.
            sketchStyle.setLineSymbol(new SimpleLineSymbol(SimpleLineSymbol.Style.valueOf(lineStyle), Color.parseColor(color), width));
            sketchStyle.setVertexSymbol(vertexSymbol);
            sketchStyle.setSelectedVertexSymbol(vertexSymbol);
            sketchController.sketchEditor.setSketchStyle(sketchStyle);

        } else if (creationMode == SketchCreationMode.POLYGON) {
            ShapeDrawableBuilder shapeBuilder = binding.styleImage.getShapeDrawableBuilder();
            shapeBuilder.setStrokeColor(Color.parseColor(style.getColor()));
            shapeBuilder.setStrokeWidth(style.getWidth());
            shapeBuilder.setSolidColor(Color.parseColor(style.getFillColor()));
            shapeBuilder.intoBackground();
            // The preview becomes a 25 by 10 dp swatch with the outline and fill colours. The
            // polyline branch does not reset this size, so a later polyline keeps whatever size an
            // earlier mode left.
            ViewGroup.LayoutParams layoutParams = binding.styleImage.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(10.0F);
            layoutParams.width = SizeUtils.dp2px(25.0F);
            binding.styleImage.setLayoutParams(layoutParams);
            // Clears any point icon so only the shape background shows in the swatch.
            binding.styleImage.setImageBitmap(null);
            String color = style.getColor();
            int width = style.getWidth();
            String fillColor = style.getFillColor();
            String lineStyle = style.getLineStyle();
            SketchStyle sketchStyle = sketchController.sketchEditor.getSketchStyle();
            SimpleLineSymbol lineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.valueOf(lineStyle), Color.parseColor(color), width);
            SimpleFillSymbol fillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.parseColor(fillColor), lineSymbol);
            SimpleMarkerSymbol vertexSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE,
                    Color.parseColor("#0069E6"), 10.0F);
            sketchStyle.setFillSymbol(fillSymbol);
            sketchStyle.setLineSymbol(lineSymbol);
            sketchStyle.setVertexSymbol(vertexSymbol);
            sketchStyle.setSelectedVertexSymbol(vertexSymbol);
            sketchController.sketchEditor.setSketchStyle(sketchStyle);
        } else if (creationMode == SketchCreationMode.POINT) {
            ViewGroup.LayoutParams layoutParams = binding.styleImage.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(16.0F);
            layoutParams.width = SizeUtils.dp2px(16.0F);
            binding.styleImage.setLayoutParams(layoutParams);
            // The icon is read from assets under "icon/" plus the style's icon name and tinted
            // with the style colour.
            Bitmap bitmap = ImageUtils.tintBitmap(AssetsUtil.loadBitmap("icon/" + style.getIcon()), Color.parseColor(style.getColor()));
            binding.styleImage.setImageBitmap(bitmap);

            ShapeDrawableBuilder shapeBuilder = binding.styleImage.getShapeDrawableBuilder();
            shapeBuilder.setSolidColor(Color.parseColor("#ffffff"));
            shapeBuilder.setStrokeColor(Color.parseColor("#ffffff"));
            shapeBuilder.intoBackground();
            String color = style.getColor();
            String icon = style.getIcon();
            SketchStyle sketchStyle = sketchController.sketchEditor.getSketchStyle();
            // A second tinted copy is loaded for the map marker, separate from the bitmap shown in
            // the toolbar.
            Bitmap markerBitmap = ImageUtils.tintBitmap(AssetsUtil.loadBitmap("icon/" + icon), Color.parseColor(color));
            PictureMarkerSymbol markerSymbol = new PictureMarkerSymbol(new BitmapDrawable(markerBitmap));
            // The picture marker is used for both the normal and the selected vertex, so a point
            // sketch shows the chosen icon itself.
            sketchStyle.setVertexSymbol(markerSymbol);
            sketchStyle.setSelectedVertexSymbol(markerSymbol);
            sketchController.sketchEditor.setSketchStyle(sketchStyle);
        }
    }

    @Override
    public void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent) {
        // Runs on each pan or zoom. updateCoordinates itself skips the work while the view is
        // hidden.
        updateCoordinates();
    }
}
