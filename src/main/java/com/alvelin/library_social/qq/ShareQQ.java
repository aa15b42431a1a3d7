package com.alvelin.library_social.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.connect.common.UIListenerManager;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.open.TDialog;
import com.tencent.open.a.d_2;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.f_2;
import com.tencent.open.utils.i_2;
import com.tencent.open.utils.l_2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.alvelin.library_social.listener.ShareListener;
import com.alvelin.library_social.model.ShareContent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import report.ShareErrorReporter;

import urlparams.MiniProgramParamWriter;

import urlparams.ShareUrlParamWriter;

import org.json.JSONObject;

/**
 * Shares to QQ or Qzone through the Tencent SDK. One instance serves one share, because the
 * callbacks null out its references when the share ends.
 */
public class ShareQQ {
    public Activity activity;
    public boolean shareToQq;
    public Tencent tencent;
    public ShareListener listener;

    /**
     * context must be an Activity, or the cast throws ClassCastException. Only the application
     * context reaches Tencent.c, with the authority built from the package name, e.g.
     * "com.example.app" gives "com.example.app.fileprovider".
     */
    public ShareQQ(Context context, String appId, boolean shareToQq, ShareListener listener) {
        this.activity = (Activity) context;
        context = context.getApplicationContext();
        this.shareToQq = shareToQq;
        this.listener = listener;
        try {
            // Any Throwable here leaves tencent null, so share reports onError instead of
            // throwing.
            tencent = Tencent.c(appId, context, context.getPackageName() + ".fileprovider");
        } catch (Throwable e) {
        }

    }

    /**
     * Error, cancel and complete each forward once to listener and then clear the references. A
     * second share on the same instance therefore finds tencent and listener both null and does
     * nothing.
     */
    public final IUiListener uiListener = new IUiListener() {
        @Override
        public void onError(UiError uiError) {
            if (listener != null) listener.onError();
            clearReferences(ShareQQ.this);
        }

        @Override
        public void onCancel() {
            if (listener != null) listener.onCancel();
            clearReferences(ShareQQ.this);
        }

        @Override
        public void onComplete(Object response) {
            // The result code is 0 for QQ and 1 for Qzone; no data is passed.
            if (listener != null) listener.onComplete(!shareToQq ? 1 : 0, null);
            clearReferences(ShareQQ.this);
        }

        @Override
        public void onWarning(int i) {

        }
    };

    // Drops the held references once a share has finished.
    public static void clearReferences(ShareQQ shareQQ) {
        shareQQ.tencent = null;
        shareQQ.activity = null;
        shareQQ.listener = null;
    }

    /**
     * Returns this, so the call can be chained after construction.
     */
    public ShareQQ share(ShareContent content) {
        if (shareToQq)
            shareToQQ(content);
        else shareToQzone(content);
        return this;
    }

    private void shareToQQ(ShareContent content) {
        Activity currentActivity = activity;
        String picUrl = null;
        Bundle params = new Bundle();
        // shareType 5 maps to req_type 7, 2 maps to 5, and any other value maps to 1.
        if (content.shareType == 5) {
            params.putInt("req_type", 7);
            params.putString("mini_program_appid", "");
            params.putString("mini_program_path", "");
            params.putString("mini_program_type", "");
        } else if (content.shareType == 2) {
            params.putInt("req_type", 5);
        } else {
            params.putInt("req_type", 1);
        }
        params.putString("title", content.title);
        params.putString("targetUrl", content.targetUrl);
        params.putString("summary", content.summary);
        if (!TextUtils.isEmpty(picUrl)) {
            params.putString("imageUrl", picUrl);
        } else {
            params.putString("imageUrl", (String) null);
        }

        if (tencent != null) {
            IUiListener listener = uiListener;
            SLog.f("openSDK_LOG.Tencent", "shareToQQ()");
            // uiListener.onWarning does nothing, so the share goes on even when tencent.b is
            // empty.
            if (TextUtils.isEmpty(tencent.b)) {
                listener.onWarning(-19);
            }

            (new QQShare(tencent.a_5.a_5)).g(currentActivity, params, listener);
        } else if (listener != null) {
            listener.onError();
        }
    }

    private void shareToQzone(ShareContent content) {
        Activity currentActivity = activity;
        Bundle shareParams = new Bundle();
        if (content.shareType == 5) {
            shareParams.putInt("req_type", 7);
            shareParams.putString("mini_program_appid", "");
            shareParams.putString("mini_program_path", "");
            shareParams.putString("mini_program_type", "");
        } else if (content.shareType == 2) {
            shareParams.putInt("req_type", 5);
        } else {
            shareParams.putInt("req_type", 1);
        }

        shareParams.putString("title", content.title);
        shareParams.putString("summary", content.summary);
        shareParams.putString("targetUrl", content.targetUrl);
        // The list always holds exactly one entry, so imgUrls starts non-empty and goes through
        // the filter below.
        ArrayList<String> imageList = new ArrayList<>();
        String picUrl = null;
        if (!TextUtils.isEmpty(picUrl)) {
            imageList.add(picUrl);
        } else {
            imageList.add((String) null);
        }

        shareParams.putStringArrayList("imageUrl", imageList);
        if (tencent != null) {
            IUiListener listener = uiListener;
            SLog.f("openSDK_LOG.Tencent", "shareToQzone()");
            QzoneShare share = new QzoneShare(tencent.a_5.a_5);
            SLog.f("openSDK_LOG.QzoneShare", "shareToQzone() -- start");
            Activity curActivity = currentActivity;
            Bundle params = shareParams;
            IUiListener listener1 = listener;
            String title = params.getString("title");
            String summary = params.getString("summary");
            String targetUrl = params.getString("targetUrl");
            String miniAppId = params.getString("mini_program_appid");
            String miniPath = params.getString("mini_program_path");
            ArrayList<String> imgUrls = params.getStringArrayList("imageUrl");
            // An app name over 20 characters is cut to 20 plus "...", e.g. 25 characters become
            // 23. When l_2.d gives null, the fallback reads "appName" from params, which nothing
            // above has put.
            String appName = l_2.d(curActivity);
            if (appName == null) {
                appName = params.getString("appName");
            } else if (appName.length() > 20) {
                appName = appName.substring(0, 20) + "...";
            }

            int type = params.getInt("req_type");
            SLog.c("openSDK_LOG.QzoneShare", "shareToQzone() get SHARE_TO_QZONE_KEY_TYPE: " + type);
            // share.b is "2" only for type 5, otherwise "1". It is passed to the d_2 report near
            // the end.
            if (type == 1) {
                share.b = "1";
            } else if (type == 5) {
                share.b = "2";
            } else {
                share.b = "1";
            }

            String errorMsg;
            String detailMsg;
            // Type 5 is rejected with code -5 and returns, so the branches below never see it.
            if (type != 1) {
                if (type == 5) {
                    errorMsg = "请选择支持的分享类型";
                    ShareErrorReporter.report(-5, errorMsg, (String) null, listener1);
                    SLog.c("openSDK_LOG.QzoneShare", "shareToQzone() error--end" + errorMsg);
                    d_2.a().b(1, "SHARE_CHECK_SDK", "1000", share.a_5.a_5, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() " + errorMsg);
                    return;
                }

                if (type != 7) {
                    if (l_2.w(title) && l_2.w(summary)) {
                        if (imgUrls != null && imgUrls.size() != 0) {
                            share.c = false;
                        } else {
                            title = "来自" + appName + "的分享";
                            share.c = true;
                        }
                    } else {
                        share.c = true;
                    }

                    SLog.c("openSDK_LOG.QzoneShare", "-->shareToQzone, default needTitle = true, shareType = " + type);
                    share.d = true;
                } else {
                    if (!TextUtils.isEmpty(miniAppId) && !TextUtils.isEmpty(miniPath)) {
                        share.d = false;
                        share.c = false;
                    } else {
                        detailMsg = "传入参数有误!";
                        ShareErrorReporter.report(-5, detailMsg, "appid or path empty.", listener1);
                        share.d = false;
                        share.c = false;
                    }
                }
            } else {
                SLog.c("openSDK_LOG.QzoneShare", "-->shareToQzone, SHARE_TO_QZONE_TYPE_IMAGE_TEXT needTitle = true");
                share.c = true;
                share.d = true;
            }

            if (l_2.j() || !l_2.A(curActivity, "4.5.0")) {
                // When share.c is set, targetUrl must be non-empty and pass l_2.B. Either failure
                // reports -5 and returns before any intent is built.
                if (share.c) {
                    if (TextUtils.isEmpty(targetUrl)) {
                        errorMsg = "targetUrl为必填项，请补充后分享";
                        ShareErrorReporter.report(-5, errorMsg, (String) null, listener1);
                        SLog.c("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl null error--end");
                        d_2.a().b(1, "SHARE_CHECK_SDK", "1000", share.a_5.a_5, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, errorMsg);
                        return;
                    }

                    if (!l_2.B(targetUrl)) {
                        detailMsg = "targetUrl有误";
                        ShareErrorReporter.report(-5, detailMsg, (String) null, listener1);
                        SLog.c("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl error--end");
                        d_2.a().b(1, "SHARE_CHECK_SDK", "1000", share.a_5.a_5, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, detailMsg);
                        return;
                    }
                }

                // A missing title reports -6. The else branch below holds all further work, so
                // nothing is sent after this error.
                if (share.d && l_2.w(title)) {
                    errorMsg = "title不能为空!";
                    ShareErrorReporter.report(-6, errorMsg, (String) null, listener1);
                    SLog.c("openSDK_LOG.QzoneShare", "shareToQzone() title is null--end");
                    d_2.a().b(1, "SHARE_CHECK_SDK", "1000", share.a_5.a_5, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() title is null");
                } else {
                    // Over-long title (over 200) and summary (over 600) are shortened with l_2.e
                    // and written back into params, because the branches below read title and
                    // summary from params again.
                    if (!l_2.w(title) && title.length() > 200) {
                        title = l_2.e(title, 200, (String) null, (String) null);
                        params.putString("title", title);
                    }

                    if (!l_2.w(summary) && summary.length() > 600) {
                        summary = l_2.e(summary, 600, (String) null, (String) null);
                        params.putString("summary", summary);
                    }

                    if (!TextUtils.isEmpty(appName)) {
                        params.putString("appName", appName);
                    }

                    if (imgUrls != null && imgUrls.size() != 0) {
                        // keep only network urls and existing local files
                        for (int i = 0; i < imgUrls.size(); ++i) {
                            String imgUrl = imgUrls.get(i);
                            if (!l_2.B(imgUrl) && !l_2.D(imgUrl)) {
                                imgUrls.remove(i);
                                --i;
                            }
                        }

                        // If every image was rejected, the share stops with -6 rather than going
                        // out without an image.
                        if (imgUrls.size() == 0) {
                            String invalidImageMsg = "非法的图片地址!";
                            ShareErrorReporter.report(-6, invalidImageMsg, (String) null, listener1);
                            SLog.c("openSDK_LOG.QzoneShare", "shareToQzone() MSG_PARAM_IMAGE_URL_FORMAT_ERROR--end");
                            d_2.a().b(1, "SHARE_CHECK_SDK", "1000", share.a_5.a_5, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() " + invalidImageMsg);
                            return;
                        }

                        // Written back so the URL builder below reads the filtered list.
                        params.putStringArrayList("imageUrl", imgUrls);
                    }

                    // Three routes by installed QQ version: this branch builds an mqqapi URL. The
                    // next branch hands off to QQShare when i_2.a places the com.tencent.mobileqq
                    // version at or above 4.2.0 and below 4.6.0. The last branch shows a dialog.
                    if (!l_2.A(curActivity, "4.6.0")) {
                        SLog.f("openSDK_LOG.QzoneShare", "shareToQzone() qqver greater than 4.6.0");
                        SLog.f("openSDK_LOG.QzoneShare", "doshareToQzone() --start");

                        String shareId = null;
                        String openId = null;
                        String firstImage = null;

                        // Values are appended encoded, and Base64 flag 2 is NO_WRAP, so no line
                        // break lands inside the query string.
                        StringBuffer url = new StringBuffer("mqqapi://share/to_qzone?src_type=app&version=1&file_type=news");
                        ArrayList<String> imageUrls = params.getStringArrayList("imageUrl");
                        String shareTitle = params.getString("title");
                        String shareSummary = params.getString("summary");
                        String shareTargetUrl = params.getString("targetUrl");
                        String audioUrl = params.getString("audio_url");
                        type = params.getInt("req_type", 1);
                        String shareAppName = params.getString("appName");
                        String miniProgramAppId = params.getString("mini_program_appid");
                        String miniProgramPath = params.getString("mini_program_path");
                        String miniProgramType = params.getString("mini_program_type");
                        int cflag = params.getInt("cflag", 0);
                        String qqExtStr = params.getString("share_qq_ext_str");
                        String qzoneExtStr = "";

                        // extMap becomes a JSON object only when it has keys. On a parse failure
                        // the error is logged and qzoneExtStr stays empty, so share_qzone_ext_str
                        // is left out.
                        try {
                            Bundle extMap = params.getBundle("extMap");
                            if (extMap != null) {
                                Set<String> keys = extMap.keySet();
                                JSONObject json = new JSONObject();
                                Iterator<String> iterator = keys.iterator();

                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    json.put(key, extMap.get(key));
                                }

                                if (keys.size() > 0) {
                                    qzoneExtStr = json.toString();
                                }
                            }
                        } catch (Exception e) {
                            SLog.d("openSDK_LOG.QzoneShare", "ShareToQzone()  --error parse extmap", e);
                        }

                        shareId = share.a_5.a_5;
                        openId = share.a_5.f();
                        SLog.g("openSDK_LOG.QzoneShare", "openId:" + openId);
                        // Only the first image goes into the URL. image_uri is added as well when
                        // l_2.B rejects that image and l_2.f returns a non-empty value.
                        if (imageUrls != null && imageUrls.size() > 0) {
                            firstImage = imageUrls.get(0);
                            url.append("&image_url=" + Base64.encodeToString(l_2.E(URLEncoder.encode(firstImage)), 2));
                            if (!l_2.B(firstImage)) {
                                String imageUri = l_2.f(shareId, curActivity, firstImage, listener1);
                                if (!TextUtils.isEmpty(imageUri)) {
                                    url.append("&image_uri=" + Base64.encodeToString(l_2.E(URLEncoder.encode(imageUri)), 2));
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(shareTitle)) {
                            ShareUrlParamWriter.append(shareTitle, 2, new StringBuilder("&title="), url);
                        }

                        if (!TextUtils.isEmpty(shareSummary)) {
                            ShareUrlParamWriter.append(shareSummary, 2, new StringBuilder("&description="), url);
                        }

                        if (!TextUtils.isEmpty(shareId)) {
                            url.append("&share_id=" + shareId);
                        }

                        if (!TextUtils.isEmpty(shareTargetUrl)) {
                            ShareUrlParamWriter.append(shareTargetUrl, 2, new StringBuilder("&url="), url);
                        }

                        if (!TextUtils.isEmpty(shareAppName)) {
                            ShareUrlParamWriter.append(shareAppName, 2, new StringBuilder("&app_name="), url);
                        }

                        if (!l_2.w(openId)) {
                            ShareUrlParamWriter.append(openId, 2, new StringBuilder("&open_id="), url);
                        }

                        if (!l_2.w(audioUrl)) {
                            ShareUrlParamWriter.append(audioUrl, 2, new StringBuilder("&audioUrl="), url);
                        }

                        // req_type and cflag are always sent. cflag is 0 here because this route
                        // never puts it into params.
                        url.append("&req_type=" + Base64.encodeToString(l_2.E(String.valueOf(type)), 2));
                        if (!TextUtils.isEmpty(miniProgramAppId)) {
                            MiniProgramParamWriter.append(miniProgramAppId, 2, new StringBuilder("&mini_program_appid="), url);
                        }

                        if (!TextUtils.isEmpty(miniProgramPath)) {
                            MiniProgramParamWriter.append(miniProgramPath, 2, new StringBuilder("&mini_program_path="), url);
                        }

                        if (!TextUtils.isEmpty(miniProgramType)) {
                            MiniProgramParamWriter.append(miniProgramType, 2, new StringBuilder("&mini_program_type="), url);
                        }

                        if (!l_2.w(qqExtStr)) {
                            ShareUrlParamWriter.append(qqExtStr, 2, new StringBuilder("&share_qq_ext_str="), url);
                        }

                        if (!TextUtils.isEmpty(qzoneExtStr)) {
                            ShareUrlParamWriter.append(qzoneExtStr, 2, new StringBuilder("&share_qzone_ext_str="), url);
                        }

                        url.append("&cflag=" + Base64.encodeToString(l_2.E(String.valueOf(cflag)), 2));
                        SLog.g("openSDK_LOG.QzoneShare", "doshareToQzone, url: " + url.toString());
                        com.tencent.connect.a.a_2.a(f_2.a(), share.a_5, "requireApi", "shareToNativeQQ");
                        // pkg_name carries the caller's package along with the VIEW intent.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url.toString()));
                        intent.putExtra("pkg_name", curActivity.getPackageName());
                        if (l_2.A(curActivity, "4.6.0")) {
                            if (share.e(intent)) {
                                UIListenerManager.a().c(11104, listener1);
                                share.d(curActivity, intent, 11104);
                            }

                            SLog.f("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is < 4.6.0");
                        } else {
                            SLog.f("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is > 4.6.0");
                            // d returns the listener it replaces. That listener is only logged
                            // here.
                            IUiListener previousListener = UIListenerManager.a().d("shareToQzone", listener1);
                            if (previousListener != null) {
                                SLog.f("openSDK_LOG.QzoneShare", "doShareToQzone() -- do listener onCancel()");
                            }

                            if (share.e(intent)) {
                                share.c(curActivity, 10104, intent, false);
                            }
                        }

                        // e(intent) is checked again to choose the success report (first argument
                        // 0, field "0") or the failure report (1, "1").
                        if (share.e(intent)) {
                            d_2.a().d(share.a_5.c, share.a_5.a_5, "ANDROIDQQ.SHARETOQZ.XX", "11", "3", "0", share.b, "0", "1", "0");
                            d_2.a().b(0, "SHARE_CHECK_SDK", "1000", share.a_5.a_5, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "");
                        } else {
                            d_2.a().d(share.a_5.c, share.a_5.a_5, "ANDROIDQQ.SHARETOQZ.XX", "11", "3", "1", share.b, "0", "1", "0");
                            d_2.a().b(1, "SHARE_CHECK_SDK", "1000", share.a_5.a_5, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "hasActivityForIntent fail");
                        }

                        SLog.f("openSDK_LOG", "doShareToQzone() --end");
                    } else if (i_2.a(i_2.c(curActivity, "com.tencent.mobileqq"), "4.2.0") >= 0 && i_2.a(i_2.c(curActivity, "com.tencent.mobileqq"), "4.6.0") < 0) {
                        SLog.h("openSDK_LOG.QzoneShare", "shareToQzone() qqver between 4.2.0 and 4.6.0, will use qqshare");
                        QQShare qqShare = new QQShare(share.a_5);
                        if (imgUrls != null && imgUrls.size() > 0) {
                            String firstImageUrl = imgUrls.get(0);
                            if (type == 5 && !l_2.D(firstImageUrl)) {
                                String lowVersionMsg = "手Q版本过低，纯图分享不支持网路图片";
                                ShareErrorReporter.report(-6, lowVersionMsg, (String) null, listener1);
                                SLog.c("openSDK_LOG.QzoneShare", "shareToQzone()" + lowVersionMsg);
                                d_2.a().b(1, "SHARE_CHECK_SDK", "1000", share.a_5.a_5, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone()" + lowVersionMsg);
                                return;
                            }

                            params.putString("imageLocalUrl", firstImageUrl);
                        }

                        // cflag 1 is put only when l_2.A rejects "4.5.0", before params is handed
                        // to QQShare.
                        if (!l_2.A(curActivity, "4.5.0")) {
                            params.putInt("cflag", 1);
                        }

                        qqShare.g(curActivity, params, listener1);
                    } else {
                        SLog.h("openSDK_LOG.QzoneShare", "shareToQzone() qqver below 4.2.0, will show download dialog");
                        // uiListener is not passed to the dialog, so this route ends without a
                        // callback to listener.
                        TDialog dialog = new TDialog(curActivity, "", share.b(""), null, share.a_5);
                        dialog.show();
                    }

                    SLog.f("openSDK_LOG.QzoneShare", "shareToQzone() --end");
                }
            } else {
                // Reached when the check on l_2.j and the 4.5.0 version fails. The share ends with
                // -6 and no intent.
                errorMsg = "分享图片失败，检测不到SD卡!";
                ShareErrorReporter.report(-6, errorMsg, (String) null, listener1);
                SLog.c("openSDK_LOG.QzoneShare", "shareToQzone() sdcard is null--end");
                d_2.a().b(1, "SHARE_CHECK_SDK", "1000", share.a_5.a_5, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, errorMsg);
            }
        } else if (listener != null) {
            listener.onError();
        }
    }

}
