/*
 * Receives the broadcast sent when the ongoing notification built by KeepLive is tapped, and hands
 * the context and intent to the click listener of KeepLive's current ForegroundNotification.
 * Nothing happens if the action differs or if no notification or listener is set.
 */
package com.example.gaodelibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationClickReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICK_NOTIFICATION = "com.xuexiang.keeplive.receiver.ACTION_CLICK_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLICK_NOTIFICATION.equals(intent.getAction())) {
            // 检查 foregroundNotification 和它的监听器是否已初始化
            if (KeepLive.getInstance().foregroundNotification != null
                    && KeepLive.getInstance().foregroundNotification.getNotificationClickListener() != null) {
                KeepLive.getInstance().foregroundNotification.getNotificationClickListener()
                        .onNotificationClick(context, intent);
            }
        }
    }
}
