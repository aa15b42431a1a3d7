package com.alvelin.library_social.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.network.intercept.CommonParamInterception;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.sso.WeiboSsoManager;
import com.sina.weibo.sdk.utils.MD5;
import com.sina.weibo.sdk.utils.Utility;
import com.alvelin.library_social.CanShare;
import com.alvelin.library_social.listener.ShareListener;
import com.alvelin.library_social.model.ShareContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Wraps Weibo SDK setup and sharing for one Activity.
 */
public class ShareSina {
    public Activity activity;
    public Context context;
    public ShareListener listener;
    // 微博分享处理类
    public WbShareHandler shareHandler;
    public String redirectUrl = "http://sns.whalecloud.com/sina2/callback";

    public ShareSina(Context context, String app_key, ShareListener shareListener) {
        // The context must be an Activity or this cast throws ClassCastException. The SDK setup
        // below uses the application context instead.
        this.activity = (Activity) context;
        this.context = context.getApplicationContext();

        // A non-empty redirect URL from CanShare replaces the default. An empty or null one keeps
        // the default.
        String redit_url = CanShare.getInstance().sinaRedirectUrl;
        if (!TextUtils.isEmpty(redit_url)) {
            this.redirectUrl = redit_url;
        }
        this.listener = shareListener;
        // With an empty app key nothing below runs and shareHandler stays null. shareMessage
        // dereferences it, so sharing needs a non-empty key.
        if (!TextUtils.isEmpty(app_key))  {
            AuthInfo authInfo = new AuthInfo(this.context, app_key, redirectUrl,
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

            // 初始化 WbSdk
            if (!WbSdk.a) {
                // Both key and redirect URL must be non-empty, or construction fails with
                // RuntimeException.
                if (TextUtils.isEmpty(authInfo.getAppKey()) || TextUtils.isEmpty(authInfo.getRedirectUrl())) {
                    throw new RuntimeException("please set right app info (appKey,redirect");
                }
                WbSdk.b = authInfo;
                CommonParamInterception.b = authInfo.getAppKey();
                WeiboSsoManager.a();
                WeiboSsoManager.Instance.a.b(this.context, authInfo.getAppKey());
                // Set only after every setup step succeeds. If a step throws, the block runs again
                // on the next construction.
                WbSdk.a = true;
            }

            shareHandler = new WbShareHandler(activity);

            // 向微博注册应用
            String appKey = WbSdk.a().getAppKey();
            // The broadcast needs the app key that WbSdk now holds, so it must follow the setup
            // block.
            Intent intent = new Intent("com.sina.weibo.sdk.Intent.ACTION_WEIBO_REGISTER");
            String packageName = activity.getPackageName();
            intent.putExtra("_weibo_sdkVersion", "0041005000");
            intent.putExtra("_weibo_appPackage", packageName);
            intent.putExtra("_weibo_appKey", appKey);
            intent.putExtra("_weibo_flag", 538116905);
            String sign = Utility.c(activity, packageName);
            String signMd5;
            try {
                // If hashing fails the error is only logged, and the sign extra is sent as null.
                signMd5 = MD5.a(sign.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
                signMd5 = null;
            }
            intent.putExtra("_weibo_sign", signMd5);
            // Only receivers holding this permission get the broadcast.
            activity.sendBroadcast(intent, "com.sina.weibo.permission.WEIBO_SDK_PERMISSION");
            // shareMessage checks this flag, so it must be set at the end of the constructor.
            shareHandler.a = true;

            shareHandler.c = 0xFF33B5E5;
        }
    }

    public final void shareMessage(WeiboMultiMessage message) {
        WbShareHandler shareHandler = this.shareHandler;
        // Throws unless the constructor reached the line that sets shareHandler.a.
        if (!shareHandler.a) {
            throw new RuntimeException("please call WbShareHandler.registerApp(),before use share function");
        }
        // When this check is false the message is dropped without any callback.
        if (WbSdk.b(shareHandler.b)) {
            shareHandler.a(message);
        }
    }

    /**
     * A null bitmap or a compress failure is only logged. The returned ImageObject then carries no
     * image bytes.
     */
    public final ImageObject buildImageObject(ShareContent shareContent) {
        ImageObject imageObject = new ImageObject();
        ByteArrayOutputStream output = null;
        Bitmap bitmap = shareContent.bitmap;
        try {
            output = new ByteArrayOutputStream();
            // JPEG at quality 85, so any alpha channel is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
            imageObject.g = output.toByteArray();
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
