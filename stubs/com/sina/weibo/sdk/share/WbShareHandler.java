// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served): without the Weibo app (and with no
// web share here) a message is dropped, as the SDK drops it when Weibo is missing.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Activity activity;
    private boolean registered;
    private int progressColor;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
        if (WbSdk.getAuthInfo() == null) {
            throw new RuntimeException("please call WbSdk.install() first");
        }
        registered = true;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered) {
            throw new RuntimeException("please call WbShareHandler.registerApp(),before use share function");
        }
    }
}
