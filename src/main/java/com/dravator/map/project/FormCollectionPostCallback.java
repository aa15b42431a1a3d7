/*
 * Handles the server reply to adding a form to the user's collection. A failure toasts the
 * exception message. Success toasts, sets the form's collected flag and switches the preview
 * screen's heart button to the filled icon.
 */
package com.dravator.map.project;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityRemoteFormPreviewBinding;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class FormCollectionPostCallback extends HttpCallback {
    public final RemoteFormPreviewActivity activity;

    public FormCollectionPostCallback(RemoteFormPreviewActivity activity, OnHttpListener l) {
        super(l);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSucceed(Object result) {
        super.onSucceed((HttpData) result);
        ToastUtils.showShort("收藏成功");
        // Sets the flag that the cancel callback clears; both callbacks change the same abLoveBtn.
        this.activity.form.setCollected(true);
        ((ActivityRemoteFormPreviewBinding) this.activity.binding).abLoveBtn.setImageResource(R.mipmap.form_love_full_white_icon);
    }
}
