package com.dravator.map.trace.whitelist.impl;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.NonNull;

import com.dravator.map.trace.whitelist.IWhiteListCallback;
import com.dravator.map.trace.whitelist.WhiteListIntentWrapper;

/**
 * @desc 默认的白名单回调：each matched settings page is offered in a dialog; confirming opens it.
 */
public class DefaultWhiteListCallback implements IWhiteListCallback {
    /** The app's label, named in the dialogs; set through onWhiteListChanged. */
    public String appName = "";

    @Override
    public void onWhiteListIntent(@NonNull Activity activity, @NonNull WhiteListIntentWrapper intentWrapper) {
        if (activity.isFinishing()) {
            return;
        }
        // Type 98 is the request to ignore battery optimizations; the others are ROM pages for
        // auto start and background running.
        String message = intentWrapper.mType == 98
                ? "为保证轨迹记录不中断，请允许" + appName + "忽略电池优化"
                : "为保证轨迹记录不中断，请在接下来的设置中允许" + appName + "自启动和后台运行";
        new AlertDialog.Builder(activity)
                .setTitle("提醒")
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> intentWrapper.start(activity, null))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onWhiteListChanged(@NonNull String oldRomName, @NonNull String newRomName) {
        appName = newRomName;
    }
}
