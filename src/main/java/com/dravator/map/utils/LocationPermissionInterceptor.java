/*
 * Limits how often the system permission dialog opens for a given set of permissions. Each launch
 * records its time in shared preferences, keyed by the list's string form. Within 48 hours of the
 * last prompt no dialog opens, and the callback gets the current denied and granted split instead.
 * Later denied and granted results are forwarded to the callback, and the finish step is handed to
 * PermissionRequestHelper with this interceptor.
 */
package com.dravator.map.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionRequestHelper;

public class LocationPermissionInterceptor implements IPermissionInterceptor {
    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> permissions, @Nullable OnPermissionCallback callback) {

        SharedPreferences preferences = activity.getSharedPreferences("permission_request_time_record", Context.MODE_PRIVATE);
        // The key is the list's toString, so the same permissions in another order count as a
        // separate entry with its own timer.
        String key = String.valueOf(permissions);
        long lastRequestTime = preferences.getLong(key, 0);

        // 172800000 ms is 48 hours. A missing key reads as 0, so the first request for a list
        // always launches.
        if (System.currentTimeMillis() - lastRequestTime > 172800000L) {
            // The time is saved before launching, so the 48-hour wait restarts even if the user
            // dismisses the dialog.
            preferences.edit().putLong(key, System.currentTimeMillis()).apply();
            PermissionFragment.launch(activity, new ArrayList<>(permissions), this, callback);
        } else {
            List<String> deniedPermissions = XXPermissions.getDenied(activity, permissions);
            List<String> grantedPermissions = new ArrayList<>(permissions);
            grantedPermissions.removeAll(deniedPermissions);

            if (callback != null) {
                // onDenied is called with doNotAskAgain true even when the denied list is empty.
                callback.onDenied(deniedPermissions, true);
            }

            if (!grantedPermissions.isEmpty()) {
                // The permissions granted so far are reported as well, with false.
                grantedPermissionRequest(activity, permissions, grantedPermissions, false, callback);
            }
        }
    }

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean doNotAskAgain, @Nullable OnPermissionCallback callback) {


        if (callback == null) {
            return;
        }
        callback.onDenied(deniedPermissions, doNotAskAgain);
    }

    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions, boolean allGranted, @Nullable OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }

        callback.onGranted(grantedPermissions, allGranted);
    }
    @Override
    public void finishPermissionRequest(Activity activity, List permissions, boolean checkOnly, OnPermissionCallback callback) {
        PermissionRequestHelper.interceptRequest(this, activity, permissions, checkOnly, callback);
    }
}
