/*
 * Shows a permission notice while the picture picker asks for permissions on the profile screen,
 * and clears it when the request closes.
 */
package com.dravator.map.user;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

import app.dispatch2.MiscCleanupTask;
import app.handlers.PermissionNoticeRunnable;

public class AvatarPermissionListener implements OnPermissionDescriptionListener {
    public AvatarPermissionListener(PersonInfoActivity activity) {
    }

    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        // A request for exactly one permission whose name contains "camera" gets notice type 1;
        // any other set, including camera together with other permissions, gets type 2. Both
        // notices are posted 200 ms later on the main thread.
        if (permissionArray.length == 1 && permissionArray[0].toLowerCase().contains("camera")) {
            PermissionNoticeRunnable runnable = new PermissionNoticeRunnable(fragment, 1);
            ThreadUtils.getMainHandler().postDelayed(runnable, 200);
        } else {
            PermissionNoticeRunnable runnable = new PermissionNoticeRunnable(fragment, 2);
            ThreadUtils.getMainHandler().postDelayed(runnable, 200);
        }
    }

    @Override
    public void onDismiss(Fragment fragment) {
        // The cleanup task is posted to the main thread 10 ms after the picker's permission dialog
        // closes.
        MiscCleanupTask task = MiscCleanupTask.dismissSnackBarB;
        ThreadUtils.getMainHandler().postDelayed(task, 10);
    }
}
