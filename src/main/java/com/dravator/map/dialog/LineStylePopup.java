/*
 * Shows a bottom sheet offering four line styles. Each style row gets a LineStyleClickListener
 * holding this popup and the style index, 0 solid, 1 dash, 2 dash-dot and 3 dot, the same order as
 * GeometryStylePopup's name and icon arrays; the cancel view only dismisses. The receiver of the
 * choice is the listener set through setListener.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ClickUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.PopupLineStyleLayoutBinding;
import com.lxj.xpopup.core.BottomPopupView;

import app.popup.LineStyleClickListener;

public class LineStylePopup extends BottomPopupView {

    public PopupLineStyleLayoutBinding binding;
    /**
     * Set through setListener; GeometryStylePopup does this before calling show.
     */
    public OnLineSelectListener listener;

    public interface OnLineSelectListener {
        void onLineSelected(int style);
    }

    public LineStylePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_line_style_layout;
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.cancelView.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // 不显示
                dismiss();
            }
        });


        binding.solidLineView.setOnClickListener(new LineStyleClickListener(LineStylePopup.this,0));
        binding.dashLineView.setOnClickListener(new LineStyleClickListener(LineStylePopup.this,1));
        binding.dashDotLineView.setOnClickListener(new LineStyleClickListener(LineStylePopup.this,2));
        binding.dotLineView.setOnClickListener(new LineStyleClickListener(LineStylePopup.this,3));
    }

    public void setListener(OnLineSelectListener listener) {
        this.listener = listener;
    }

}
