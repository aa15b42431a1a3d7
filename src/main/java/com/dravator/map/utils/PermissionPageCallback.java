/*
 * Handles the result of a visit to the permission settings page for PermissionInterceptor. On
 * denial it works out again which permissions are still missing and shows the interceptor's
 * settings dialog again. On grant it reports the whole list as granted.
 */
package com.dravator.map.utils;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionPageCallback implements OnPermissionPageCallback {
    public final PermissionInterceptor interceptor;
    public final OnPermissionCallback callback;
    public final List permissionList;
    public final Activity activity;

    public PermissionPageCallback(PermissionInterceptor interceptor, OnPermissionCallback callback, List permissionList, Activity activity) {
        this.interceptor = interceptor;
        this.callback = callback;
        this.permissionList = permissionList;
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        // 代表请求的权限中有不同意授权的，有不在提示的
        List deniedList = XXPermissions.getDenied(activity, permissionList);
        interceptor.showSettingsDialog(activity, permissionList, deniedList, callback);
    }

    @Override
    public void onGranted() {
        // Without a callback a grant goes unreported, while onDenied still shows the dialog.
        if (callback == null) {
            return;
        }
        callback.onGranted(permissionList, true);
    }
}
