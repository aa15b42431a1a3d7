/*
 * Handles the reply to a request that changes a project's show-location flag. Either outcome hides
 * the main screen's loading view, and only success changes the project.
 */
package com.dravator.map;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.ProjectMemberUpdateApi;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.ProjectDao;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class MemberShowLocationCallback extends HttpCallback<HttpData> {
    public final MainActivity activity;
    public final ProjectBean project;
    public final ProjectMemberUpdateApi api;

    public MemberShowLocationCallback(MainActivity mainActivity, OnHttpListener onHttpListener, ProjectBean projectBean, ProjectMemberUpdateApi projectMemberUpdateApi) {
        super(null);
        activity = mainActivity;
        project = projectBean;
        api = projectMemberUpdateApi;
    }

    @Override
    public void onFail(Exception exc) {
        super.onFail(exc);
        ToastUtils.showShort(exc.getMessage());
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(HttpData httpData) {
        super.onSucceed(httpData);
        activity.loadingView.setVisibility(View.GONE);

        // The flag comes from the request object, so the stored project matches what was sent once
        // the server accepted it. ProjectDao then saves it.
        project.setShowLocation(api.isShowLocation());
        ProjectDao.getInstance().insert(project);
        // When showing is switched off, the shared view model's project is cleared to null.
        if (!project.isShowLocation()) {
            activity.sharedViewModel.project.setValue(null);
        }
    }
}
