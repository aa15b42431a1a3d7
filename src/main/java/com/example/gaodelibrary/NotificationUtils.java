/*
 * Context wrapper that holds the notification state for one call: the channel id and name both
 * default to the package name, while channel and notificationManager start null and KeepLive fills
 * them in when needed.
 */
package com.example.gaodelibrary;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

public class NotificationUtils extends ContextWrapper {

    public Context context; // 保存应用程序的上下文引用

    public NotificationUtils(Context base) {
        super(base);
        context = base; // 初始化应用程序的上下文引用
        channelId = base.getPackageName();
        channelName = base.getPackageName();
    }

    //通知渠道的id
    public String channelId;
    //通知渠道的名称
    public String channelName;
    //通知渠道
    public NotificationChannel channel;
    //通知管理器
    public NotificationManager notificationManager;
}
