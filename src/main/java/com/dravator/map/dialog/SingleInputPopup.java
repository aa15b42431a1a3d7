/*
 * Center popup with a single text field, a title and cancel and confirm buttons, both handled by
 * SingleInputClickListener with 0 and 1. setInputText posts the text to SingleInputTextRunnable
 * and returns this for chaining. OnOkListener receives the popup and the entered value.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravator.map.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import app.popup.SingleInputClickListener;
import app.popup.SingleInputTextRunnable;

/**
 * single input popup
 */
public class SingleInputPopup extends CenterPopupView {
    public TextView editInput;
    public TextView titleView;
    public OnOkListener listener;

    public SingleInputPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_input_layout;
    }

    @Override
    public void onCreate() {
        editInput = findViewById(R.id.edit_input);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.tv_cancel).setOnClickListener(new SingleInputClickListener(this, 0));
        findViewById(R.id.tv_confirm).setOnClickListener(new SingleInputClickListener(this, 1));
    }

    public SingleInputPopup setInputText(String text) {
        // Passed through post rather than set directly, with 1 as the runnable's extra argument.
        post(new SingleInputTextRunnable(this, text, 1));
        return this;
    }

    /**
     * ok listener
     */
    public interface OnOkListener {
        /**
         * Receives the popup itself so the listener can act on it, along with the input text.
         */
        void onInputConfirmed(BasePopupView popupView, String inputValue);
    }
}
