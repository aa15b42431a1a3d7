/*
 * Shows a centred popup with a local HTML tips page in a WebView and a close button. onCreate
 * binds the layout, loads the asset page, sets the WebView height and routes close-button clicks
 * to a ViewClickDispatcher built with this popup.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.PopupCommonTipsLayoutBinding;
import com.lxj.xpopup.core.CenterPopupView;

import app.ui.callbacks.ViewClickDispatcher;

public class CommonTipsPopup extends CenterPopupView  {

    public static final int defaultIndex = 0;

    public PopupCommonTipsLayoutBinding binding;

    public CommonTipsPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_common_tips_layout;
    }

    @Override
    public void onCreate() {
        // binding is null until this runs, so its views can only be reached after onCreate.
        binding = DataBindingUtil.bind(getPopupImplView());

        binding.webView.loadUrl("file:///android_asset/html/common_tips.html");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.webView.getLayoutParams();
        // Height is half of ScreenUtils.getScreenHeight(), with integer division: 1921 gives 960.
        layoutParams.height = ScreenUtils.getScreenHeight() / 2;
        binding.webView.setLayoutParams(layoutParams);
        binding.closeBtn.setOnClickListener(new ViewClickDispatcher(this));
    }
}
