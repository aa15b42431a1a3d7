package com.example.gaodelibrary;

import android.content.Context;
import android.content.Intent;

/**
 * Called by NotificationClickReceiver when the user taps the ongoing notification.
 */
public interface ForegroundNotificationClickListener {

    /**
     * 通知的点击监听
     *
     * @param context 上下文
     * @param intent  Intent
     */
    void onNotificationClick(Context context, Intent intent);

}
