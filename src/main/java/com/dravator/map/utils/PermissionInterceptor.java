/*
 * Asks the user for background location. Before each request it shows a rationale dialog whose
 * buttons hand control to PermissionRationaleListener or SelectionDialogClickListener. Denials are
 * forwarded to the callback. A quick denial whose only denied permission is background location
 * opens a second dialog leading to settings through PermissionSettingsListener. The granted and
 * finish steps are delegated to PermissionRequestHelper with this interceptor passed in.
 */
package com.dravator.map.utils;

import android.app.Activity;
import android.app.AlertDialog;

import dialog.SelectionDialogClickListener;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import app.permission.listeners.PermissionRationaleListener;
import app.permission.listeners.PermissionSettingsListener;
import permission.PermissionRequestHelper;

public final class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        // The denied list is taken before the dialog, so cancelling reports the state from when
        // the request began.
        List<String> deniedPermissions = XXPermissions.getDenied(activity, permissions);
        // The request is not launched here; it is left to the positive button's listener.
        new AlertDialog.Builder(activity).setTitle("提醒").
                setMessage("轨迹功能需要后台定位权限为\"始终允许\"")
                .setPositiveButton("从新申请", new PermissionRationaleListener(this, activity, permissions, callback))
                .setNegativeButton("取消", new SelectionDialogClickListener(callback, deniedPermissions)).show();


    }

    /**
     * Reports the denial first. When quick is true and background location is the only denied
     * permission, it then offers the settings dialog; any other case ends after the callback.
     */
    @Override
    public void deniedPermissionRequest(Activity activity, List<String> permissions, List<String> deniedPermissions, boolean quick, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, quick);
        }
        if (quick) {
            if (deniedPermissions.size() == 1 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(deniedPermissions.get(0))) {
                showSettingsDialog(activity, permissions, deniedPermissions, callback);
            }
        }

    }

    public final void showSettingsDialog(Activity activity, List<String> permissions, final List<String> deniedPermissions, OnPermissionCallback callback) {
        // A dialog cannot attach its window to a finishing or destroyed activity, so the call does
        // nothing in that state.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The dialog offers only a settings button. Its listener receives this interceptor, the
        // activity, the denied list, the callback and the full list.
        new AlertDialog.Builder(activity)
                .setTitle("提醒").setMessage("轨迹功能需要后台定位权限为\"始终允许\",您需要去应用程序设置当中手动开启权限")
                .setPositiveButton("设置",
                        new PermissionSettingsListener(this, activity, deniedPermissions, callback, permissions)).show();
    }


    /**
     * The granted list and allGranted flag pass unchanged to
     * PermissionRequestHelper.notifyPermissionDenied.
     */
    @Override
    public void grantedPermissionRequest(Activity activity, List permissions, List grantedPermissions, boolean allGranted, OnPermissionCallback callback) {
        PermissionRequestHelper.notifyPermissionDenied(this, activity, permissions, grantedPermissions, allGranted, callback);
    }

    @Override
    public void finishPermissionRequest(Activity activity, List permissions, boolean checkOnly, OnPermissionCallback callback) {
        PermissionRequestHelper.interceptRequest(this, activity, permissions, checkOnly, callback);
    }
}
