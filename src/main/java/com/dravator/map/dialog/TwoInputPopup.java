/*
 * Center popup with two text inputs, bound through data binding. Cancel and confirm both go to
 * TwoInputClickListener, constructed with 0 and 1. OnOkListener delivers the two entered strings
 * as an image name and an image description.
 */
package com.dravator.map.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupTwoInputLayoutBinding;
import com.lxj.xpopup.core.CenterPopupView;

import app.popup.TwoInputClickListener;

public class TwoInputPopup extends CenterPopupView {
    public static final int DEFAULT_VALUE = 0;
    public PopupTwoInputLayoutBinding binding;
    public OnOkListener listener;

    public TwoInputPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_two_input_layout;
    }

    @Override
    public void onCreate() {
        // The binding must be created here before any button listener can be set on it.
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.cancelText.setOnClickListener(new TwoInputClickListener(this, 0));
        binding.confirmText.setOnClickListener(new TwoInputClickListener(this, 1));
    }

    public interface OnOkListener {
        void onConfirm(String imageName, String imageDesc);
    }
}
