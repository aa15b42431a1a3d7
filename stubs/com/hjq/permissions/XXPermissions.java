// Stand-in for com.hjq.permissions.XXPermissions (XXPermissions, not served): runtime permission requests and
// checks through Android's own permission API (Context.checkSelfPermission, Activity.requestPermissions and the
// app's settings page).
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    /** Request code of the settings page started by startPermissionActivity. */
    public static final int REQUEST_CODE = 1024 + 1;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Asks for the permissions through the interceptor. Permissions that are all granted already are
     * reported at once without asking the system.
     */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null || permissions.isEmpty()) {
            return;
        }
        IPermissionInterceptor requestInterceptor = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        List<String> allPermissions = new ArrayList<>(permissions);
        if (isGranted(activity, allPermissions)) {
            requestInterceptor.grantedPermissionRequest(activity, allPermissions, allPermissions, true, callback);
            requestInterceptor.finishPermissionRequest(activity, allPermissions, true, callback);
            return;
        }
        requestInterceptor.launchPermissionRequest(activity, allPermissions, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Whether the permissions are refused for good: not granted, asked for before, and the system shows
     * no rationale for them any more (the user chose "don't ask again").
     */
    public static boolean isPermanentDenied(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (isPermanentDenied(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    static boolean isPermanentDenied(Activity activity, String permission) {
        return !isGranted(activity, permission) && PermissionFragment.wasRequested(activity, permission)
                && !activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Opens the app's settings page, where the user can grant the permissions by hand. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        activity.startActivityForResult(settingsIntent(activity), REQUEST_CODE);
    }

    /** As above; on return the callback hears whether the permissions are granted now. */
    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionPageFragment.launch(activity, new ArrayList<>(permissions), callback);
    }

    static Intent settingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /** The runtime permissions that stand for one permission on this device. */
    static List<String> runtimePermissions(String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        for (String runtimePermission : runtimePermissions(permission)) {
            if (context.checkSelfPermission(runtimePermission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
