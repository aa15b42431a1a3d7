package com.dravator.map.project;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 * Handles the submit response for InterestIndustryActivity. The loading view is hidden on both
 * success and failure.
 */
public class IndustrySelectCallback extends HttpCallback {
    public final InterestIndustryActivity activity;

    public IndustrySelectCallback(InterestIndustryActivity activity, OnHttpListener<Object> callback) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        // On failure the screen stays open, so the user can retry.
        ToastUtils.a(e.getMessage());
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(Object data) {
        // The shared interest list is set before the activity finishes.
        DsjApp.instance.getSharedViewModel().industryOptions.setValue(activity.industries);
        activity.loadingView.setVisibility(View.GONE);
        activity.finish();
    }
}
