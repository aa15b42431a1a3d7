/*
 * Shows a bottom-sheet list of the installed navigation apps for a destination.
 * showNavigationChooser checks three package names through isAppInstalled and collects a label for
 * each one found. It passes the list, with address and longLat, to ActionDispatcher2 as the
 * selection listener.
 */
package com.dravator.map.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.ActionDispatcher2;

public class MapNavUtils {

    /**
     * 判断是否安装应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Collects the names of the installed packages the manager returns and checks whether the
        // name is among them; a null package list yields false.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        List<String> pacNames = new ArrayList<String>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                pacNames.add(packageInfo.packageName);
            }
        }
        return pacNames.contains(packageName);
    }

    @SuppressLint("CheckResult")
    public static void showNavigationChooser(Context context, String address, String longLat) {
        boolean noApp = true;
        // Labels are added in a fixed order, so the position of each entry depends on which apps
        // are installed.
        List<String> apps = new ArrayList<>();
        if (isAppInstalled(context, "com.baidu.BaiduMap")){
            apps.add("百度地图");
            noApp = false;
        }
        if (isAppInstalled(context, "com.autonavi.minimap")){
            apps.add("高德地图");
            noApp = false;
        }
        if (isAppInstalled(context, "com.tencent.map")){
            apps.add("腾讯地图");
            noApp = false;
        }

        if (noApp) {
            // When no app is found, the list holds this single message entry instead, handled by
            // the same listener.
            apps.add("未识别到您手机内的导航软件，请您安装后使用该功能");
        }

        XPopup.Builder builder = new XPopup.Builder(context);
        // The popup is destroyed on dismiss, so each call builds a new one.
        builder.popupInfo.isDestroyOnDismiss = true;
        builder.asBottomList("", apps.toArray(new String[0]),
                        new ActionDispatcher2(context, address, longLat)).show();
    }
}
