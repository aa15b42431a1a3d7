/*
 * Push message service that parses each incoming message body into a UMessage and branches on its
 * display type. Notification messages are posted as system notifications and reported to UTrack as
 * shown; custom messages are only converted to a string.
 */
package com.dravator.map.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.dravator.map.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyCustomMessageService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            // A missing or non-JSON body makes the JSONObject constructor throw, which the catch
            // below prints and swallows.
            String msg = intent.getStringExtra("body");
            UMessage uMessage = new UMessage(new JSONObject(msg));

            // Display types other than the two listed are ignored.
            if ("notification".equals(uMessage.display_type)) {
                showNotification(uMessage);
            } else if ("custom".equals(uMessage.display_type)) {
                uMessage.getRaw().toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNotification(UMessage uMessage) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification must name a channel, so the builder is created with one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = PushAgent.getInstance(this).getNotificationChannelName();
            String channelId = "upush_default";
            // The channel is created once and reused on later calls; its name comes from the
            // PushAgent setting.
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }

        // Auto-cancel removes the notification when it is tapped.
        builder.setContentTitle(uMessage.title)
                .setContentText(uMessage.text)
                .setTicker(uMessage.ticker)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_logo)
                .setAutoCancel(true);

        Notification notification = builder.getNotification();
        // The dismiss intent lets the push library learn when the user swipes the notification
        // away.
        notification.deleteIntent = new UmengMessageHandler().getDismissPendingIntent(this, uMessage);

        // The cast keeps only the low 32 bits of the uptime in milliseconds, so messages posted at
        // different milliseconds get separate notifications instead of replacing each other.
        int id = (int) SystemClock.elapsedRealtime();
        manager.notify(id, notification);
        UTrack.getInstance().trackMsgShow(uMessage, notification);
    }

}
