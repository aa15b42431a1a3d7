/*
 * A process-wide singleton that sends shares to QQ, Qzone, Weibo or WeChat and opens WeChat
 * customer service. Settings are loaded lazily by share and openCustomerService. Each share call
 * replaces shareListener with a fresh one that turns the platform's outcome into WeChat error
 * codes for the caller, then hands off by platform. On the WeChat path the api and an isShare flag
 * are passed through static fields of WeiXinHandlerActivity, which reads shareListener when WeChat
 * answers. Because the field is replaced on each call, only the latest share's caller is told a
 * result.
 */
package com.alvelin.library_social;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvelin.library_social.listener.CanShareListener;
import com.alvelin.library_social.listener.ShareListener;
import com.alvelin.library_social.model.OauthInfo;
import com.alvelin.library_social.model.ShareContent;
import com.alvelin.library_social.qq.ShareQQ;
import com.alvelin.library_social.sina.ShareSina;
import com.alvelin.library_social.utils.BitmapUtil;
import com.alvelin.library_social.utils.ShareUtil;
import com.alvelin.library_social.weixin.WeiXinHandlerActivity;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat, QQ, Qzone or Weibo and opens WeChat customer service. The platforms' app ids,
 * keys and secrets are settings: the app's manifest meta-data under the names in loadSettings;
 * none is written in code, and a platform whose settings are missing reports an error.
 */
public class CanShare {

    /**
     * Platform codes for share; any value other than QQ, QZONE or SINA takes the WeChat branch.
     */
    public static final int QQ = 0;
    public static final int QZONE = 1;
    public static final int WEIXIN = 2;
    public static final int WEIXIN_TIMELINE = 3;
    public static final int SINA = 4;

    private static CanShare instance;

    public String wxAppId;
    public String wxAppSecret;
    public String wxCorpId;
    public String wxCustomerServiceUrl;
    public String qqAppId;
    public String sinaAppKey;
    public String sinaRedirectUrl;

    /**
     * Told the result of the share in progress; WeiXinHandlerActivity reads it on each response.
     */
    public ShareListener shareListener;

    /**
     * Set even when the meta-data could not be read, so settings left null are not read again.
     */
    private boolean loaded;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CanShare getInstance() {
        if (instance == null) {
            instance = new CanShare();
        }
        return instance;
    }

    /**
     * Reads the settings once from the manifest's meta-data.
     */
    public void loadSettings(Context context) {
        // After the first load, later calls, even with another context, keep the values already
        // read.
        if (loaded) {
            return;
        }
        Bundle data = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            data = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (data == null) {
            // An empty bundle makes setting() return null for every key instead of failing.
            data = new Bundle();
        }
        wxAppId = setting(data, "social.wx_app_id");
        wxAppSecret = setting(data, "social.wx_app_secret");
        wxCorpId = setting(data, "social.wx_corp_id");
        wxCustomerServiceUrl = setting(data, "social.wx_customer_service_url");
        qqAppId = setting(data, "social.qq_app_id");
        sinaAppKey = setting(data, "social.sina_app_key");
        sinaRedirectUrl = setting(data, "social.sina_redirect_url");
        loaded = true;
    }

    // A numeric meta-data value is stored as a number, so any value is read as text.
    private static String setting(Bundle data, String key) {
        Object value = data.get(key);
        // e.g. a numeric meta-data value of 12345 is returned as "12345".
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Shares content on platform (QQ, QZONE, WEIXIN, WEIXIN_TIMELINE or SINA); the result reaches
     * listener as WeChat's error codes: 0 sent, -2 cancelled, -3 failed.
     */
    public void share(Context context, int platform, ShareContent content, final CanShareListener listener) {
        loadSettings(context);
        // Wraps the caller's listener; the code and oauthInfo given to onComplete are ignored, so
        // any completion is reported as sent (0).
        shareListener = new ShareListener() {
            @Override
            public void onComplete(int code, OauthInfo oauthInfo) {
                report(BaseResp.ErrCode.ERR_OK);
            }

            @Override
            public void onError() {
                report(BaseResp.ErrCode.ERR_SENT_FAILED);
            }

            @Override
            public void onCancel() {
                report(BaseResp.ErrCode.ERR_USER_CANCEL);
            }

            @Override
            public void onMiniProgramResult(String extraData) {
            }

            private void report(int result) {
                // The caller may pass a null listener, and then results are dropped.
                if (listener != null) {
                    listener.onWxShareResp(result);
                }
            }
        };
        switch (platform) {
            case QQ:
            case QZONE:
                // platform == QQ is true for a QQ share and false for Qzone.
                new ShareQQ(context, qqAppId, platform == QQ, shareListener).share(content);
                break;
            case SINA:
                // Without an app key, failure (-3) is reported before the Weibo SDK is touched.
                if (TextUtils.isEmpty(sinaAppKey)) {
                    shareListener.onError();
                    break;
                }
                ShareSina sina = new ShareSina(context, sinaAppKey, shareListener);
                WeiboMultiMessage message = new WeiboMultiMessage();
                // Only an image object is set, so the title, summary and url are not part of a
                // Weibo share.
                message.imageObject = sina.buildImageObject(content);
                sina.shareMessage(message);
                break;
            default:
                // Covers WEIXIN, WEIXIN_TIMELINE and any unknown platform code, each sent as a
                // chat share unless it is the timeline code.
                shareToWeiXin(context, platform == WEIXIN_TIMELINE, content);
                break;
        }
    }

    private void shareToWeiXin(Context context, boolean timeline, ShareContent content) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId, true);
        api.registerApp(wxAppId);
        WXMediaMessage message = new WXMediaMessage();
        // Only shareType 2 with a bitmap becomes an image; shareType 2 without a bitmap, and every
        // other type including 5, is sent as a web page.
        if (content.shareType == 2 && content.bitmap != null) {
            message.mediaObject = new WXImageObject(content.bitmap);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = content.targetUrl;
            message.mediaObject = webpage;
        }
        message.title = content.title;
        message.description = content.summary;
        if (content.bitmap != null) {
            // WeChat takes a thumbnail of at most 32 KB.
            Bitmap thumb = Bitmap.createScaledBitmap(BitmapUtil.cropToSquare(content.bitmap), 120, 120, true);
            // The bitmap is first cropped to a square and scaled to 120×120 before being
            // compressed.
            message.thumbData = ShareUtil.compressToBytes(thumb, 30);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A unique transaction tells this request apart from others.
        req.transaction = ShareUtil.makeUniqueName("share");
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // WeiXinHandlerActivity receives WeChat's answer through these.
        WeiXinHandlerActivity.api = api;
        // Set before sendReq so that the activity sees them when WeChat's answer arrives.
        WeiXinHandlerActivity.isShare = true;
        // An empty app id or a refused send clears both static fields and reports failure at once,
        // so no answer is waited for.
        if (TextUtils.isEmpty(wxAppId) || !api.sendReq(req)) {
            WeiXinHandlerActivity.api = null;
            WeiXinHandlerActivity.isShare = false;
            shareListener.onError();
        }
    }

    /**
     * Opens the WeChat customer-service chat named by the settings.
     */
    public void openCustomerService(Context context) {
        loadSettings(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId, true);
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = wxCorpId;
        req.url = wxCustomerServiceUrl;
        // The result of sendReq is not checked, so a failure to open the chat is not reported.
        api.sendReq(req);
    }
}
