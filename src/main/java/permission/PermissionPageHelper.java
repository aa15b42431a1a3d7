package permission;

import com.hjq.permissions.OnPermissionPageCallback;

/**
 * The callback is never invoked, so a null one is accepted.
 */
public final class PermissionPageHelper {

    // Returning from the permission page is not handled.
    public static void notifyPermissionPageReturn(OnPermissionPageCallback callback) {
    }

}
