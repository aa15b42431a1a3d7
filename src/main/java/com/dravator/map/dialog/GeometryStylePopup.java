/*
 * Shows a full-screen editor for one GeometryStyle: line width, line and fill color, line style
 * and marker icon. setStyle stores the style object and posts a TaskRunnable carrying the geometry
 * type, while onCreate looks up the views and wires each control to a listener that receives this
 * popup. Edits are written into the stored style object itself, such as the width on every text
 * change, and the title bar's right button hands that same object to onOkListener before
 * dismissing. The left button only dismisses, so it does not undo edits already written.
 * updateStyleIcon redraws the marker preview from the style's icon path and color.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.PopupGeometryStyleSelectLayoutBinding;
import com.dravator.map.gismap.bean.MarkerBean;
import com.dravator.map.utils.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.alvelin.core.utils.AssetsUtil;

import java.util.List;

import app.dispatch2.TaskRunnable;

import app.popup.GeometryStyleClickListener;
import app.popup.DispatchListener;

public class GeometryStylePopup extends FullScreenPopupView {

    public static final int  DEFAULT_STYLE = 0;
    public PopupGeometryStyleSelectLayoutBinding binding;
    /**
     * Parallel to lineStyleIcons and in the order of the indices 0 to 3 that LineStylePopup passes
     * for solid, dash, dash-dot and dot.
     */
    public String[] lineStyleNames = new String[]{"SOLID", "DASH", "DASH_DOT", "DOT"};
    public int[] lineStyleIcons = new int[]{R.mipmap.line_big_solid, R.mipmap.line_big_dash, R.mipmap.line_big_dash_dot, R.mipmap.line_big_dot};

    public TitleBar titleBar;
    public LinearLayout markerLayout;
    public LinearLayout lineWidthLayout;
    public LinearLayout lineStyleLayout;
    public LinearLayout fillColorLayout;
    public LinearLayout lineColorLayout;
    public View fillColorView;
    public View lineColorView;
    public TextView lineWidthTv;
    public TextView lineStyleTitle;
    public TextView lineWidthTitle;
    public TextView lineColorTitle;

    public ImageView lineStyleIv;

    public TextView increaseButton;
    public TextView decreaseButton;

    public GeometryStyle style;
    /**
     * Searched by updateStyleIcon to name the current marker, so it must be set before that call.
     */
    public List<MarkerBean> markers;
    public GridItemAdapter gridItemAdapter;

    public OnOkListener onOkListener;

    public interface OnOkListener{
        void onStyleConfirmed(BasePopupView popupView, GeometryStyle style);
    }

    public GeometryStylePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_geometry_style_select_layout;
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        View top_view = findViewById(R.id.top_view);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)top_view.getLayoutParams();
        // The spacer takes the status bar's height so the title bar below it sits under the status
        // bar area.
        layoutParams.height = statusBarHeight;
        top_view.setLayoutParams(layoutParams);

        titleBar = findViewById(R.id.title_bar);
        lineColorTitle = findViewById(R.id.line_color_title);
        lineWidthTitle = findViewById(R.id.line_width_title);
        lineColorView = findViewById(R.id.line_color_view);
        fillColorView = findViewById(R.id.fill_color_view);
        lineWidthTv = findViewById(R.id.line_width_tv);
        fillColorLayout = findViewById(R.id.fill_color_layout);
        lineWidthLayout = findViewById(R.id.line_width_layout);
        lineColorLayout = findViewById(R.id.line_color_layout);
        markerLayout = findViewById(R.id.marker_layout);
        lineStyleLayout = findViewById(R.id.line_style_layout);
        lineStyleTitle = findViewById(R.id.line_style_title);
        lineStyleIv = findViewById(R.id.line_style_iv);
        increaseButton = findViewById(R.id.jia);
        decreaseButton = findViewById(R.id.jian);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                dismiss();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                if(onOkListener!=null)
                    onOkListener.onStyleConfirmed(GeometryStylePopup.this,style);
                dismiss();
            }
        });

        // The integer tells the shared GeometryStyleClickListener which control fired: 0 increase,
        // 1 decrease, 2 line color, 3 fill color.
        increaseButton.setOnClickListener(new GeometryStyleClickListener(GeometryStylePopup.this, 0));
        decreaseButton.setOnClickListener(new GeometryStyleClickListener(GeometryStylePopup.this, 1));

        lineWidthTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String strLineWidth = lineWidthTv.getText().toString();
                // Empty text, as when the user clears the field before typing, is skipped so the
                // style keeps its last width; other text goes to Integer.parseInt and must be a
                // whole number. style must already be set by setStyle.
                if (TextUtils.isEmpty(strLineWidth))
                     return;
                int lineWidth = Integer.parseInt(strLineWidth);
                style.setWidth(lineWidth);
            }
        });

        lineColorView.setOnClickListener(new GeometryStyleClickListener(GeometryStylePopup.this, 2));

        fillColorView.setOnClickListener(new GeometryStyleClickListener(GeometryStylePopup.this, 3));

        // The debouncing listener ignores a quick second tap, and each accepted tap builds a new
        // LineStylePopup whose choice reaches this popup through LineStyleSelectListener wrapped
        // in DispatchListener.
        lineStyleIv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                LineStylePopup popup = new LineStylePopup(getContext());
                popup.setListener(new DispatchListener(new LineStyleSelectListener(GeometryStylePopup.this)));
                // Takes the default PopupInfo from a fresh builder and adjusts it directly: the
                // popup is kept after dismissal and cannot be dragged.
                PopupInfo popupInfo = new XPopup.Builder(getContext()).popupInfo;
                popupInfo.isDestroyOnDismiss = false;
                popupInfo.enableDrag = Boolean.FALSE;
                popup.popupInfo = popupInfo;
                popup.show();
            }
        });
    }

    public class GridItemAdapter extends BaseQuickAdapter<MarkerBean, BaseViewHolder>{

        public GridItemAdapter(List<MarkerBean> data) {
            super(R.layout.mark_style_icon_grid_item_layout, data);
        }

        @Override
        public void convert(BaseViewHolder helper, MarkerBean item) {
            // Each bind reloads the bitmap from the icon folder in assets, using the marker's
            // path.
            Bitmap icon = AssetsUtil.loadBitmap("icon/" + item.getPath());
            helper.setImageBitmap(R.id.iv_icon,icon);

            LinearLayout iconItem = (LinearLayout) helper.getView(R.id.icon_item);
            // Highlights the marker whose path equals the style's icon; this comparison is
            // case-sensitive, while the name lookup in updateStyleIcon ignores case.
            if(item.getPath().equals(style.getIcon())){
                iconItem.setBackgroundColor(getResources().getColor(R.color.gainsboro));
            }
            else{
                iconItem.setBackground(null);
            }
        }

    }

    public GeometryStylePopup setStyle(GeometryStyle style, GeometryType type) {
        this.style = style;

        // post queues the TaskRunnable on the view's message queue instead of running it here, so
        // it runs later on the UI thread; the field is set first so the popup's listeners edit the
        // same object.
        post(new TaskRunnable(this, type, style));

        return this;
    }

    public final void updateStyleIcon() {
        // Loads the icon and tints it with the style color; Color.parseColor needs a form such as
        // #FF0000 and throws IllegalArgumentException otherwise.
        Bitmap markerBitmap = AssetsUtil.loadBitmap("icon/" + style.getIcon());
        markerBitmap = ImageUtils.tintBitmap(markerBitmap, Color.parseColor(style.getColor()));
        ShapeDrawableBuilder builder = binding.viewColor.getShapeDrawableBuilder();
        builder.setStrokeWidth(SizeUtils.dp2px(1));
        builder.setStrokeColor(Color.BLUE);
        builder.setSolidColor(Color.parseColor(style.getColor()));
        builder.intoBackground();

        binding.icon.setImageBitmap(markerBitmap);
        String markName = "";
        // Takes the name of the first marker whose path matches the icon ignoring case; with no
        // match the label is cleared to an empty string.
        for(MarkerBean b : markers) {
            if(b.getPath().equalsIgnoreCase(style.getIcon())){
                markName = b.getName();
                break;
            }
        }
        binding.nameTv.setText(markName);
    }

    /**
     * Passed with the style to the posted TaskRunnable by setStyle.
     */
    public enum GeometryType {
        POINT,POLYGON,POLYLINE
    }
}
