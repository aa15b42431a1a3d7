// Stand-in for com.hjq.permissions.PermissionFragment (XXPermissions, not served): a headless fragment that asks
// the system for runtime permissions and hands the answer to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * launch gives a new headless fragment the permissions, interceptor and callback, with a request
 * code that cycles from 1 to 255 (after 255 comes 1). On its first resume it stores the names in
 * shared preferences, where wasRequested reads them, and then asks for them as expanded by
 * runtimePermissions. The result is rechecked permission by permission rather than read from
 * grantResults. The interceptor hears the denied permissions before the granted ones, then the
 * finish, and then the fragment removes itself.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final String REQUESTED_RECORD = "xxpermissions_requested";
    private static int nextRequestCode = 1;

    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private int requestCode;
    private boolean requested;

    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        fragment.requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 255 + 1;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    static boolean wasRequested(Context context, String permission) {
        return record(context).getStringSet(REQUESTED_RECORD, new HashSet<>()).contains(permission);
    }

    private static SharedPreferences record(Context context) {
        return context.getSharedPreferences(REQUESTED_RECORD, Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment brought back by the system after a restart has lost its request.
        if (permissions == null) {
            detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null || requested) {
            return;
        }
        requested = true;
        List<String> runtimePermissions = new ArrayList<>();
        for (String permission : permissions) {
            runtimePermissions.addAll(XXPermissions.runtimePermissions(permission));
        }
        Set<String> asked = new HashSet<>(record(getActivity()).getStringSet(REQUESTED_RECORD, new HashSet<>()));
        asked.addAll(permissions);
        record(getActivity()).edit().putStringSet(REQUESTED_RECORD, asked).apply();
        requestPermissions(runtimePermissions.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        if (requestCode != this.requestCode || permissions == null) {
            return;
        }
        Activity activity = getActivity();
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
        } else {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                doNotAskAgain |= XXPermissions.isPermanentDenied(activity, permission);
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
            }
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
        detach();
    }

    private void detach() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
