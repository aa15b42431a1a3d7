/*
 * Static helpers for permission requests: one launches the request fragment, two pass results to a
 * callback, and one does nothing. The result helpers ignore the interceptor, the activity and the
 * first permission list, and forward only the second list and the flag.
 */
package permission;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestHelper {

    /**
     * Forwards the second list and the flag to onDenied; a null callback makes the call do
     * nothing.
     */
    public static void notifyPermissionGranted(IPermissionInterceptor iPermissionInterceptor,Activity activity,List permissions,List permissions2,boolean doNotAskAgain,
            OnPermissionCallback onPermissionCallback) {
        if (onPermissionCallback == null) {
            return;
        }
        onPermissionCallback.onDenied(permissions2,doNotAskAgain);
    }

    public static void launchPermissionRequest(IPermissionInterceptor iPermissionInterceptor,Activity activity,List permissions,
            OnPermissionCallback onPermissionCallback) {
        // The permissions are copied into a new ArrayList before launch, so later changes to the
        // caller's list do not reach the fragment; a null list throws.
        PermissionFragment.launch(activity,new ArrayList<>(permissions),iPermissionInterceptor,onPermissionCallback);
    }

    // Nothing to do when the request ends.
    public static void interceptRequest(IPermissionInterceptor iPermissionInterceptor,Activity activity,List permissions,boolean doNotAskAgain,
            OnPermissionCallback onPermissionCallback) {
    }

    /**
     * Same as the path above, except that it calls onGranted instead of onDenied.
     */
    public static void notifyPermissionDenied(IPermissionInterceptor iPermissionInterceptor,Activity activity,List permissions,List permissions2,boolean doNotAskAgain,
            OnPermissionCallback onPermissionCallback) {
        if (onPermissionCallback == null) {
            return;
        }
        onPermissionCallback.onGranted(permissions2,doNotAskAgain);
    }

}
