/*
 * Applies the current user leaving a joint project on ProjectTeamSettingActivity. On success the
 * project loses its joint, admin, joint id and location-sharing settings and is saved. Each form
 * from getNewChildren drops its joint flag, and the forms are saved in one batch. If that project
 * is the one held in the shared view model, the shared value is cleared, and then the screen
 * closes. A failure only hides the loading view.
 */
package com.dravator.map.project;

import android.view.View;

import androidx.annotation.Nullable;

import com.dravator.map.DsjApp;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class ProjectMemberQuitCallback extends HttpCallback<HttpData<Void>> {

    public final ProjectTeamSettingActivity activity;

    public ProjectMemberQuitCallback(ProjectTeamSettingActivity activity, @Nullable OnHttpListener listener) {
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
        activity.project.setJoint(false);
        activity.project.setAdmin(false);
        // The joint id becomes an empty string, not null.
        activity.project.setJointId("");
        activity.project.setShowLocation(false);
        ProjectDao.getInstance().insert(activity.project);
        List<FormBean> forms = activity.project.getNewChildren();
        for (FormBean f : forms
        ) {
            f.setJoint(false);
            RecordDao.getInstance().countOtherUsersByParentId(f.getId());
        }
        // One put call writes the whole list, after the loop has changed each form.
        FormDao.getInstance().box.put(forms);
        ProjectBean existProject = DsjApp.getInstance().getSharedViewModel().project.getValue();
        // Compared by id, so a different instance of the same project still matches.
        if (existProject != null && existProject.getId() == activity.project.getId()) {
            // Setting null through LiveData notifies every observer of the shared project.
            DsjApp.getInstance().getSharedViewModel().project.setValue(null);
        }
        activity.finish();
    }
}
