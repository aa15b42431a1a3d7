/*
 * Wraps the Weibo SDK for sharing: the constructor installs the SDK with an app key and redirect
 * URL and registers a share handler, and shareMessage then sends a WeiboMultiMessage through that
 * handler. buildImageObject turns the bitmap in a ShareContent into JPEG bytes inside an
 * ImageObject that can go into such a message.
 */
package com.alvelin.library_social.sina;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.alvelin.library_social.CanShare;
import com.alvelin.library_social.listener.ShareListener;
import com.alvelin.library_social.model.ShareContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ShareSina {
    public Activity activity;
    public Context context;
    public ShareListener listener;
    // 微博分享处理类
    public WbShareHandler shareHandler;
    /**
     * Used unless CanShare supplies a non-empty sinaRedirectUrl.
     */
    public String redirectUrl = "http://sns.whalecloud.com/sina2/callback";

    public ShareSina(Context context, String app_key, ShareListener shareListener) {
        // The context must be an Activity or this cast throws ClassCastException; the SDK setup
        // itself uses the application context.
        this.activity = (Activity) context;
        this.context = context.getApplicationContext();

        String redit_url = CanShare.getInstance().sinaRedirectUrl;
        if (!TextUtils.isEmpty(redit_url)) {
            this.redirectUrl = redit_url;
        }
        this.listener = shareListener;
        // With an empty key nothing is installed and shareHandler stays null.
        if (!TextUtils.isEmpty(app_key))  {
            AuthInfo authInfo = new AuthInfo(this.context, app_key, redirectUrl,
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

            // 初始化 WbSdk
            // Both key and redirect URL must be non-empty, or this fails with RuntimeException.
            WbSdk.install(this.context, authInfo);

            // The handler is built on the Activity, not the application context.
            shareHandler = new WbShareHandler(activity);

            // 向微博注册应用
            // shareMessage needs the app registered.
            shareHandler.registerApp();

            shareHandler.setProgressColor(0xFF33B5E5);
        }
    }

    public final void shareMessage(WeiboMultiMessage message) {
        // Throws unless the constructor registered the app.
        this.shareHandler.shareMessage(message, false);
    }

    /**
     * Compresses at JPEG quality 85; if the bitmap is null or compression fails, the stack trace
     * is printed and an ImageObject without imageData set is still returned.
     */
    public final ImageObject buildImageObject(ShareContent shareContent) {
        ImageObject imageObject = new ImageObject();
        ByteArrayOutputStream output = null;
        Bitmap bitmap = shareContent.bitmap;
        try {
            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
            imageObject.imageData = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageObject;
    }
}
