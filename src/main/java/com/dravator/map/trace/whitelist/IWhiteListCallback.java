/*
 * Callback contract that receives a whitelist intent with its activity, and the old and new ROM
 * names on change.
 */
package com.dravator.map.trace.whitelist;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * @desc 白名单回调
 */
public interface IWhiteListCallback {
    void onWhiteListIntent(@NonNull Activity activity, @NonNull WhiteListIntentWrapper intentWrapper);

    void onWhiteListChanged(@NonNull String oldRomName, @NonNull String newRomName);
}
