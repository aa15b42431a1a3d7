// Stand-in for com.hjq.permissions.OnPermissionPageCallback (XXPermissions, not served): the state of the
// permissions when the user comes back from the app's settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
