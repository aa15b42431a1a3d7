// Stand-in for com.hjq.permissions.PermissionPageFragment (XXPermissions, not served): a headless fragment that
// opens the app's settings page and tells the callback on return whether the permissions are granted.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * On its first resume it opens the app's settings page. When that result returns, it tells the
 * callback whether every listed permission is now granted and then removes itself. An instance
 * recreated without its list removes itself at once.
 */
@SuppressWarnings("deprecation")
public final class PermissionPageFragment extends Fragment {

    private ArrayList<String> permissions;
    private OnPermissionPageCallback callback;
    private boolean started;

    public static void launch(Activity activity, ArrayList<String> permissions, OnPermissionPageCallback callback) {
        PermissionPageFragment fragment = new PermissionPageFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null || started) {
            return;
        }
        started = true;
        startActivityForResult(XXPermissions.settingsIntent(getActivity()), XXPermissions.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != XXPermissions.REQUEST_CODE || permissions == null) {
            return;
        }
        if (callback != null) {
            if (XXPermissions.isGranted(getActivity(), permissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
        detach();
    }

    private void detach() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
