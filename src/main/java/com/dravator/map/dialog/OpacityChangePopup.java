/*
 * Shows a centered opacity dialog whose seek bar, cancel and confirm views share one click handler
 * type, told apart by codes 0, 1 and 2. setOpacity hands the initial value to a dispatcher through
 * the view's message queue instead of touching the seek bar directly, and returns the popup for
 * chaining. OnOkListener carries the chosen opacity out.
 */
package com.dravator.map.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupOpacityLayoutBinding;
import com.lxj.xpopup.core.CenterPopupView;

import callbacks.RunnableDispatcher;

import app.popup.OpacityChangeClickListener;

public class OpacityChangePopup extends CenterPopupView {
    //opacity 透明度
    public static final int DEFAULT_OPACITY_INDEX = 0;
    public PopupOpacityLayoutBinding binding;//布局ui
    public OpacityChangePopup(@NonNull Context context) {
        super(context);
    }

    public OnOkListener onOkListener;//透明度变化监听

    public interface OnOkListener {
        void onOpacityChanged(int opacity);
    }



    @Override
    public void onCreate() {
        //找到布局
        binding = DataBindingUtil.bind(getPopupImplView());

        binding.seekBar.refreshDrawableState();

        //进度条
        binding.seekBar.setOnClickListener(new OpacityChangeClickListener(this, 0));
        //取消按钮
        binding.cancelText.setOnClickListener(new OpacityChangeClickListener(this, 1));
        //确定按钮
        binding.confirmText.setOnClickListener(new OpacityChangeClickListener(this, 2));
    }


    /**
     * View.post runs the dispatcher later on the UI thread rather than during this call, so the
     * value is applied after the current work finishes.
     */
    public OpacityChangePopup setOpacity(int opacityIndex) {
        post(new RunnableDispatcher(this, opacityIndex));
        return this;
    }



    @Override
    public int getImplLayoutId() {
        return R.layout.popup_opacity_layout;
    }
}
