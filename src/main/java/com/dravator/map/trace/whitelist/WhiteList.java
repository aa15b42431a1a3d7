/*
 * Static holder for whitelist state shared across the app: a provider that defaults to
 * DefaultWhiteListProvider, a callback, and two intent lists. getAppLabel resolves the
 * application's display label through PackageManager.
 */
package com.dravator.map.trace.whitelist;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dravator.map.trace.whitelist.impl.DefaultWhiteListProvider;

import java.util.List;

/**
 * @desc 白名单的调度中心
 */
public final class WhiteList {
    public static IWhiteListProvider provider = new DefaultWhiteListProvider();
    public static IWhiteListCallback callback;
    /**
     * Null until some caller assigns it, so readers must handle null.
     */
    public static List<WhiteListIntentWrapper> whiteListIntents;
    public static List<WhiteListIntentWrapper> extraWhiteListIntents;

    public static String getAppLabel(Application application) {

        try {
            PackageManager packageManager = application.getPackageManager();
            ApplicationInfo packInfo = packageManager.getApplicationInfo(application.getPackageName(), 0);
            return packageManager.getApplicationLabel(packInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the label lookup throws NameNotFoundException, so the package name is
        // used as the label.
        return application.getPackageName();
    }
}
