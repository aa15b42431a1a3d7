/*
 * Handles the questionnaire response. After the base callback runs, a non-empty url is stored
 * under a key carrying the user suffix, and the shared view model's isUploading is set.
 */
package com.dravator.map.viewmodel;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 * Answer of the questionnaire request: a questionnaire url is kept per user and shows the
 * question button.
 */
public final class QuestionnaireCallback extends HttpCallback<HttpData<String>> {
    public final MainViewModel viewModel;

    public QuestionnaireCallback(MainViewModel viewModel, OnHttpListener listener) {
        super(listener);
        this.viewModel = viewModel;
    }

    @Override
    public void onSucceed(HttpData<String> result) {
        super.onSucceed(result);
        // A null result or empty data leaves any stored url and the flag as they were.
        if (result != null && !TextUtils.isEmpty(result.getData())) {
            SPUtils.getInstance().put(Constant.withUserSuffix("question_url"), result.getData(), false);
            DsjApp.instance.getSharedViewModel().isUploading.setValue(Boolean.TRUE);
        }
    }
}
