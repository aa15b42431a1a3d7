/*
 * Handles the update check response. When the server flags an update with a download address and
 * an activity is in front, a confirm popup shows, titled with the new version and carrying the
 * release notes. Confirming opens that address with an ACTION_VIEW intent.
 */
package com.dravator.map.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.map.R;
import com.dravator.map.http.api.AppUpdateApi;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;

/**
 * The answer to the update check: when a newer version exists, the screen on top asks whether to
 * get it and opens its download address.
 */
public class AppUpdateCallback extends HttpCallback<HttpData<AppUpdateApi.Bean>> {

    public AppUpdateCallback(OnHttpListener listener) {
        super(listener);
    }

    @Override
    public void onSucceed(HttpData<AppUpdateApi.Bean> result) {
        super.onSucceed(result);
        final AppUpdateApi.Bean bean = result.getData();
        final Activity activity = ActivityUtils.getTopActivity();
        // Each of these cases ends quietly: no data, no update flagged, an empty address, or no
        // activity to host the popup.
        if (bean == null || !bean.isUpdate() || TextUtils.isEmpty(bean.getUrl()) || activity == null) {
            return;
        }
        ConfirmPopupView popup = new XPopup.Builder(activity).asConfirm(activity.getString(R.string.update_new_version, bean.getVersion()),
                bean.getContent(),
                () -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()))));
        popup.show();
    }
}
