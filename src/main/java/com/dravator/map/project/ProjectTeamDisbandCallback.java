/*
 * Handles the server's reply to disbanding a project's team from the team settings screen. Either
 * outcome hides the activity's loading view. On success, the local project and its forms are
 * turned back into non-shared data and saved, and the screen is closed.
 */
package com.dravator.map.project;

import android.view.View;

import androidx.annotation.Nullable;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class ProjectTeamDisbandCallback extends HttpCallback<HttpData<Void>> {

    public final ProjectTeamSettingActivity activity;

    public ProjectTeamDisbandCallback(ProjectTeamSettingActivity activity, @Nullable OnHttpListener listener) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(HttpData<Void> result) {
        super.onSucceed(result);
        activity.loadingView.setVisibility(View.GONE);
        // The three team fields are reset together before the project is saved, so the stored copy
        // is no longer joint, not admin, and has an empty joint id.
        activity.project.setJoint(false);
        activity.project.setAdmin(false);
        activity.project.setJointId("");
        ProjectDao.getInstance().insert(activity.project);
        List<FormBean> forms = activity.project.getNewChildren();
        for (FormBean f : forms
        ) {
            f.setJoint(false);
            RecordDao.getInstance().countOtherUsersByParentId(f.getId());
        }
        // All child forms are written back in one put, after the loop has cleared the joint flag
        // on each of them.
        FormDao.getInstance().box.put(forms);
        activity.finish();
    }
}
