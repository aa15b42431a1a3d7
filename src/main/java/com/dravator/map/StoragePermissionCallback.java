package com.dravator.map;

import com.blankj.utilcode.util.ThreadUtils;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import app.main.callback.MainActivityPermissionTask;

/**
 * Result of the storage permission request: granted or not, the permission notice is closed and
 * the first-run guide follows 200 ms later.
 */
public class StoragePermissionCallback implements OnPermissionCallback {
    public final MainActivity this$0;

    public StoragePermissionCallback(MainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        ThreadUtils.getMainHandler().postDelayed(new MainActivityPermissionTask(this, 0), 200L);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        ThreadUtils.getMainHandler().postDelayed(new MainActivityPermissionTask(this, 1), 200L);
    }
}
