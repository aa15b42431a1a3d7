// Stand-in for Umeng push (com.umeng.umsdk:push): no push service delivers messages here, so the defaults do nothing.
package com.umeng.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    public void dealWithNotificationMessage(Context context, UMessage message) {
    }

    /**
     * Null: the default notification.
     */
    public Notification getNotification(Context context, UMessage message) {
        return null;
    }

    /**
     * Null: without the service there is no dismissal to report.
     */
    public PendingIntent getDismissPendingIntent(Context context, UMessage message) {
        return null;
    }
}
