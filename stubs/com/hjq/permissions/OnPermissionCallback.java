// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions, not served): the result of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: those granted; allGranted: whether every requested permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: those denied; doNotAskAgain: whether the system will no longer ask for them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
