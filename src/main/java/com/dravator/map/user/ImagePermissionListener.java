/*
 * Picture-picker permission hooks that post work to the main thread 200 ms later. A
 * PermissionNoticeRunnable for the fragment is posted when a description is requested, and
 * MiscCleanupTask.dismissSnackBarA is posted on dismiss.
 */
package com.dravator.map.user;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

import app.dispatch2.MiscCleanupTask;

import app.handlers.PermissionNoticeRunnable;

public class ImagePermissionListener implements OnPermissionDescriptionListener {
    /**
     * The activity argument is not stored.
     */
    public ImagePermissionListener(FeedBackActivity activity) {
    }

    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        ThreadUtils.getMainHandler().postDelayed(new PermissionNoticeRunnable(fragment, 0), 200L);
    }

    public void onDismiss(Fragment fragment) {
        ThreadUtils.getMainHandler().postDelayed(MiscCleanupTask.dismissSnackBarA, 200L);
    }
}
