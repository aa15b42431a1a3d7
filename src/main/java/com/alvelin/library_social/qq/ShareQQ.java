/*
 * Sends one share request through the Tencent SDK, either to a QQ chat or to Qzone, and reports
 * the result to a ShareListener. The constructor creates the Tencent instance, share picks the
 * target from shareToQq and builds a Bundle from the ShareContent, and uiListener receives the
 * SDK's answer. Each answer that reaches the caller (error, cancel or completion) also clears the
 * held references. After that the instance is spent, so a later share finds tencent and listener
 * null and does nothing.
 */
package com.alvelin.library_social.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.alvelin.library_social.listener.ShareListener;
import com.alvelin.library_social.model.ShareContent;

import java.util.ArrayList;

public class ShareQQ {
    public Activity activity;
    public boolean shareToQq;
    public Tencent tencent;
    public ShareListener listener;

    /**
     * context must be an Activity, or the cast throws ClassCastException. Only the application
     * context reaches Tencent.createInstance, with the authority built from the package name, e.g.
     * "com.example.app" gives "com.example.app.fileprovider".
     */
    public ShareQQ(Context context, String appId, boolean shareToQq, ShareListener listener) {
        this.activity = (Activity) context;
        context = context.getApplicationContext();
        this.shareToQq = shareToQq;
        this.listener = listener;
        // If createInstance throws, the error is swallowed and tencent stays null, so a later
        // share reports onError to the listener instead.
        try {
            tencent = Tencent.createInstance(appId, context, context.getPackageName() + ".fileprovider");
        } catch (Throwable e) {
        }

    }

    /**
     * The same callback object serves both share paths, so it tells them apart only through the
     * shareToQq field.
     */
    public final IUiListener uiListener = new IUiListener() {
        @Override
        public void onError(UiError uiError) {
            if (listener != null) listener.onError();
            // The listener must be notified before this call, because clearReferences nulls the
            // listener field.
            clearReferences(ShareQQ.this);
        }

        @Override
        public void onCancel() {
            if (listener != null) listener.onCancel();
            clearReferences(ShareQQ.this);
        }

        @Override
        public void onComplete(Object response) {
            // The result code is 0 for a QQ share and 1 for a Qzone share; for example, shareToQq
            // false gives !false, so 1 is passed.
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
     * Returns this so a call can be chained after construction, though the outcome arrives later
     * through uiListener.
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
        // shareType 5 maps to req_type 7 with the mini-program keys added, shareType 2 maps to 5,
        // and any other value maps to 1.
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
        // picUrl is null here, so the else branch runs and imageUrl is stored as null.
        if (!TextUtils.isEmpty(picUrl)) {
            params.putString("imageUrl", picUrl);
        } else {
            params.putString("imageUrl", null);
        }

        // With no Tencent instance, the failure is reported directly, and the references are not
        // cleared, unlike in uiListener.
        if (tencent != null) {
            tencent.shareToQQ(currentActivity, params, uiListener);
        } else if (listener != null) {
            listener.onError();
        }
    }

    private void shareToQzone(ShareContent content) {
        Activity currentActivity = activity;
        Bundle shareParams = new Bundle();
        // Uses the same shareType to req_type mapping as shareToQQ.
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
        // The list always holds exactly one entry.
        ArrayList<String> imageList = new ArrayList<>();
        String picUrl = null;
        if (!TextUtils.isEmpty(picUrl)) {
            imageList.add(picUrl);
        } else {
            imageList.add(null);
        }

        // For Qzone the imageUrl key holds a string list, whereas the QQ path stores a single
        // string under it.
        shareParams.putStringArrayList("imageUrl", imageList);
        if (tencent != null) {
            tencent.shareToQzone(currentActivity, shareParams, uiListener);
        } else if (listener != null) {
            listener.onError();
        }
    }

}
