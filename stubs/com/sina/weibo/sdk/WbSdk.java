// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served): keeps the app's registration and
// tells whether the Weibo app is installed.
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAppKey()) || TextUtils.isEmpty(info.getRedirectUrl())) {
            throw new RuntimeException("please set right app info (appKey,redirect");
        }
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }

    public static boolean isWbInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
