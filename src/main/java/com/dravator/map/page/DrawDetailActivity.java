/*
 * Shows and edits one saved map drawing chosen by the drawId extra of the launching intent.
 * setupViews loads the record and parses its JSON style, showDetail fills name, description and
 * shape-specific measurements, and applyStyle draws a small preview of the style. The geometry and
 * style fields are shared by these methods and by the style popup's confirm listener, which is
 * handed this activity. Saving writes name, description and style back through GeometryDao,
 * redraws the geometry on the map when its parent is selected, then closes the screen.
 */
package com.dravator.map.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.databinding.ActivityDrawDetailBinding;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.utils.ImageUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.alvelin.core.base.BaseActivity;

import app.popup.DispatchListener;
import com.alvelin.core.utils.AssetsUtil;

public class DrawDetailActivity extends BaseActivity<ActivityDrawDetailBinding, ViewModel> {

    /**
     * Sentinel returned when the drawId extra is absent; only ids above it are looked up, so 0 or
     * negative ids leave geometry null.
     */
    public static final int DEFAULT_ID = 0;

    /**
     * Record being edited, loaded in setupViews; showDetail and applyStyle do nothing while it is
     * null.
     */
    public GeometryBean geometry;
    /**
     * Working style parsed from geometry.style; it is written back into the record only on save,
     * so leaving by the left button stores nothing.
     */
    public GeometryStyle style;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_detail;
    }

    @Override
    public void showDetail() {
        if (geometry != null) {

            binding.etName.setText(TextUtils.isEmpty(geometry.name) ? "" : geometry.name);
            binding.etDes.setText(TextUtils.isEmpty(geometry.des) ? "" : geometry.des);

            // Shapes are matched case-insensitively; a shape other than these three leaves every
            // row visible and unfilled.
            if ("point".equalsIgnoreCase(geometry.shape)) {
                binding.layoutLength.setVisibility(View.GONE);
                binding.layoutArea.setVisibility(View.GONE);

                binding.lineLength.setVisibility(View.GONE);
                binding.lineArea.setVisibility(View.GONE);

                // The stored geometry is ArcGIS JSON; for points it is cast to Point and X,Y are
                // shown to five decimals, e.g. 120.123456 becomes 120.12346.
                Point point = (Point) Geometry.fromJson(geometry.geometry);
                binding.tvCoordinate.setText(NumberUtils.format(point.getX(), 5) + "," + NumberUtils.format(point.getY(), 5));

            } else if ("polygon".equalsIgnoreCase(geometry.shape)) {
                binding.lineCoordinate.setVisibility(View.GONE);
                binding.layoutCoordinate.setVisibility(View.GONE);
                // Polygons keep both the length and area rows, and the length row is relabelled as
                // perimeter.
                binding.tvLength.setText(geometry.getLengthText());

                binding.tvLengthLabel.setText("周长");
                binding.tvArea.setText(geometry.getAreaText());
            } else if ("polyline".equalsIgnoreCase(geometry.shape)) {
                // Polylines show only length, so the area row and its divider are hidden along
                // with the coordinate.
                binding.lineCoordinate.setVisibility(View.GONE);
                binding.lineArea.setVisibility(View.GONE);

                binding.layoutCoordinate.setVisibility(View.GONE);
                binding.layoutArea.setVisibility(View.GONE);
                binding.tvLength.setText(geometry.getLengthText());
            }

        }
    }

    @Override
    public void setupViews() {
        Intent intent = getIntent();
        long id = intent.getLongExtra("drawId", DEFAULT_ID);
        if (id > DEFAULT_ID) {
            geometry = GeometryDao.getInstance().getById(id);
            // The style is stored as a JSON string on the record and parsed once here; applyStyle
            // needs both fields set, so it runs after this.
            style = GsonUtils.fromJson(geometry.style, GeometryStyle.class);
            binding.titleBar.getTitleView().setText(geometry.name);
            applyStyle();
        }

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                String name = binding.etName.getText().toString();
                String des = binding.etDes.getText().toString();
                // An empty name blocks the save and keeps the screen open; an empty description is
                // stored as an empty string.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("名字不能为空");
                    return;
                }

                geometry.name = name;
                geometry.des = TextUtils.isEmpty(des) ? "" : des;

                // Serialise the edited style back into the record first, so insert persists name,
                // description and style together.
                geometry.setStyle(style);
                GeometryDao.getInstance().insert(geometry);

                // Only for a selected parent group is the map touched; removing then re-adding the
                // geometry redraws it with the saved name and style.
                if (geometry.parent.getTarget().isSelect) {
                    ArcgisMapManager.getInstance().removeGeometry(geometry);
                    ArcgisMapManager.getInstance().addGeometry(geometry);
                }

                finish();
            }
        });

        // 样式设置
        binding.layoutStyle.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The upper-cased shape must match a GeometryType constant, e.g. "polyline"
                // becomes POLYLINE; valueOf throws IllegalArgumentException for any other name.
                GeometryStylePopup.GeometryType geometryType = GeometryStylePopup.GeometryType.valueOf(geometry.shape.toUpperCase());
                GeometryStylePopup popup = PopupUtils.createGeometryStylePopup(DrawDetailActivity.this);
                popup.setStyle(style, geometryType);
                // Confirmation is dispatched to a DrawStyleConfirmListener built with this
                // activity; the popup starts from the current style and shape type.
                popup.onOkListener = new DispatchListener(new DrawStyleConfirmListener(DrawDetailActivity.this));
                popup.show();
            }
        });
    }

    /**
     * Each branch sets the preview's size, image and background itself, so calling this again
     * after the style changes replaces the previous preview.
     */
    public final void applyStyle() {
        if (geometry != null && style != null) {
            if (geometry.shape.equalsIgnoreCase("point")) {
                ViewGroup.LayoutParams layoutParams = binding.ivStyle.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(16f);
                layoutParams.width = SizeUtils.dp2px(16f);
                binding.ivStyle.setLayoutParams(layoutParams);

                // 获取 Bitmap
                Bitmap bitmap = AssetsUtil.loadBitmap("icon/" + style.getIcon());
                // The asset icon named by the style is tinted to the style colour, which must be a
                // string Color.parseColor accepts, such as "#ff0000".
                bitmap = ImageUtils.tintBitmap(bitmap, Color.parseColor(style.getColor()));
                binding.ivStyle.setImageBitmap(bitmap);

                ShapeDrawableBuilder builder = binding.ivStyle.getShapeDrawableBuilder();
                // White fill and stroke give the icon a plain background.
                String color = "#ffffff";
                builder.setSolidColor(Color.parseColor(color));
                builder.setStrokeColor(Color.parseColor(color));
                builder.intoBackground();
            } else if (geometry.shape.equalsIgnoreCase("polyline")) {
                // This local shadows the style field, hence this.style below; an unrecognised or
                // null line style keeps the solid image.
                String style = this.style.getLineStyle();
                int resId = R.mipmap.line_solid;
                if ("SOLID".equalsIgnoreCase(style)) {
                    resId = R.mipmap.line_solid;
                } else if ("DASH".equalsIgnoreCase(style)) {
                    resId = R.mipmap.line_dash;
                } else if ("DASH_DOT".equalsIgnoreCase(style)) {
                    resId = R.mipmap.line_dash_dot;
                } else if ("DOT".equalsIgnoreCase(style)) {
                    resId = R.mipmap.line_dot;
                }
                binding.ivStyle.setImageResource(resId);
                // The line image is recoloured with a colour filter instead of a new bitmap.
                binding.ivStyle.setColorFilter(Color.parseColor(this.style.getColor()));

                ShapeDrawableBuilder builder = binding.ivStyle.getShapeDrawableBuilder();
                String color = "#ffffff";
                builder.setSolidColor(Color.parseColor(color));
                builder.setStrokeColor(Color.parseColor(color));
                builder.setStrokeWidth(0);
                builder.intoBackground();
            } else if (geometry.shape.equalsIgnoreCase("polygon")) {
                // Polygons are previewed by the background alone: outline colour and width plus
                // fill colour, in a 25 by 10 dp box with the image cleared.
                ShapeDrawableBuilder builder = binding.ivStyle.getShapeDrawableBuilder();
                builder.setStrokeColor(Color.parseColor(style.getColor()));
                builder.setStrokeWidth(style.getWidth());
                builder.setSolidColor(Color.parseColor(style.getFillColor()));
                builder.intoBackground();

                ViewGroup.LayoutParams layoutParams = binding.ivStyle.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(10f);
                layoutParams.width = SizeUtils.dp2px(25f);
                binding.ivStyle.setLayoutParams(layoutParams);
                binding.ivStyle.setImageBitmap(null);
            }
        }
    }
}
