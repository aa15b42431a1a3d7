/*
 * Notification taps go through the push SDK's click handler, and of the three overrides only
 * openActivity adds a step of its own: it sends the user to UserMessageActivity.
 */
package com.dravator.map.umeng;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.map.user.UserMessageActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Each override keeps the SDK's default click behaviour before doing anything else.
 */
public class PushNotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dismissNotification(Context context, UMessage uMessage) {
        // Dismissal adds no behaviour beyond the default.
        super.dismissNotification(context, uMessage);
        uMessage.getRaw().toString();
    }

    @Override
    public void launchApp(Context context, UMessage uMessage) {
        // Launching the app does not open the message screen; only the default launch happens.
        super.launchApp(context, uMessage);
        uMessage.getRaw().toString();
    }

    @Override
    public void openActivity(Context context, UMessage uMessage) {
        super.openActivity(context, uMessage);
        uMessage.getRaw().toString();
        // Runs after the default open-activity handling.
        ActivityUtils.startActivity(UserMessageActivity.class);
    }
}
