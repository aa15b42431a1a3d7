/*
 * Customises how the push SDK handles incoming messages. Custom and notification messages first
 * get the SDK's default handling. For notifications, the extra map is logged and its msgType entry
 * decides any follow-up work: "0" reloads the unread count on the app's shared view model. The
 * notification itself is built by the SDK's default.
 */
package com.dravator.map.umeng;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.dravator.map.DsjApp;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushMessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        super.dealWithCustomMessage(context, uMessage);
        uMessage.getRaw().toString();
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
        uMessage.getRaw().toString();
        LogUtils.e(Log.ERROR, "chun", uMessage.extra);
        Map<String, String> map = uMessage.extra;
        if (map != null) {
            String msgType = map.get("msgType");
            LogUtils.e(Log.ERROR, "chun", msgType);
            // A missing or empty msgType, or any value other than "0", leads to no further action.
            if (!TextUtils.isEmpty(msgType)) {
                if ("0".equalsIgnoreCase(msgType)) {
                    DsjApp.instance.getSharedViewModel().loadUnreadCount();
                } else if ("1".equalsIgnoreCase(msgType)) {
                }
            }
        }
    }

    @Nullable
    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        return super.getNotification(context, uMessage);
    }
}
