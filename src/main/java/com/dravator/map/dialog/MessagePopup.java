/*
 * Shows a centered dialog with a WebView that loads url when the popup is created and takes the
 * page title as the dialog title once loading finishes. JavaScript is enabled and the popup itself
 * is exposed to the page as platform, so page script can call success, which switches to the UI
 * thread and runs an ActionRunnable.
 */
package com.dravator.map.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.PopupMessageTipsLayoutBinding;
import com.lxj.xpopup.core.CenterPopupView;

import lifecycle.ActionRunnable;
import app.ui.callbacks.ViewClickDispatcher;

public class MessagePopup extends CenterPopupView {
    public static final int DEFAULT_VALUE = 0;

    public PopupMessageTipsLayoutBinding binding;

    public String url;

    public WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            // An empty or missing page title leaves the layout's own title text in place.
            if(!TextUtils.isEmpty(title))
                binding.title.setText(title);
        }
    };

    public MessagePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_message_tips_layout;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true); // 设置自适应屏幕
        webSettings.setUseWideViewPort(true); // 设置自适应屏幕
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置字符集
        webSettings.setLoadsImagesAutomatically(true); // 设置自动加载图片
        webSettings.setJavaScriptEnabled(true); // 支持JS

        // Only methods marked @JavascriptInterface, here just success, can be called from the
        // page.
        binding.webView.addJavascriptInterface(MessagePopup.this,"platform");
        binding.webView.setWebViewClient(webViewClient);
        // url must be set with setUrl before the popup is created, since it is read only here.
        binding.webView.loadUrl(url);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.webView.getLayoutParams();
        // Half the screen height, for example 1200 px on a 2400 px screen.
        layoutParams.height = ScreenUtils.getScreenHeight() /2;
        binding.webView.setLayoutParams(layoutParams);

        binding.closeBtn.setOnClickListener(new ViewClickDispatcher(MessagePopup.this));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @JavascriptInterface
    public void success() {
        // Calls from page script arrive on a WebView background thread, so the work is handed to
        // the UI thread.
        ThreadUtils.runOnUiThread(new ActionRunnable(this));
    }

}
