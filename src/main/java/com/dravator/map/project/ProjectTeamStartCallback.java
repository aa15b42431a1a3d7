/*
 * Handles the reply to turning a project from the list into a team project, with the current user
 * as admin. On success it stores the returned joint id on the project, marks every form under the
 * project as joint, and refreshes the list. If the app-wide current project is the same one, it is
 * replaced. It then opens the team settings screen for the project and records an analytics event.
 * A failure only hides the loading view.
 */
package com.dravator.map.project;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.ProjectTeamStartApi;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class ProjectTeamStartCallback extends HttpCallback<HttpData<ProjectTeamStartApi.Response>> {
    public final ProjectListActivity activity;
    public final ProjectBean project;

    public ProjectTeamStartCallback(ProjectListActivity activity, OnHttpListener onHttpListener, ProjectBean project) {
        super(onHttpListener);
        this.activity = activity;
        this.project = project;
    }

    @Override
    public void onFail(Exception exception) {
        super.onFail(exception);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(HttpData<ProjectTeamStartApi.Response> data) {
        super.onSucceed(data);
        activity.loadingView.setVisibility(View.GONE);

        // 当前工程转为协作工程，自己为管理员
        project.setJoint(true);
        project.setAdmin(true);
        // The joint id is the one value taken from the response body; the joint and admin flags
        // are set locally.
        project.setJointId(((ProjectTeamStartApi.Response) data.getData()).jointId);
        ProjectDao.getInstance().insert(project);

        List<FormBean> forms = FormDao.getInstance().findByParentId(project.getId());
        // The put is skipped when the project has no forms.
        if (forms.size() > 0) {
            for (FormBean form : forms) {
                form.setJoint(true);
            }
            FormDao.getInstance().box.put(forms);
        }
        activity.adapter.notifyDataSetChanged();

        // 同步更新当前操作的工程
        CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
        // Calling setValue again after swapping projectBean lets observers of currentProject
        // receive the updated project.
        ProjectBean currentProject = current.projectBean;
        // Ids are compared rather than references, so a different instance of the same project is
        // still replaced.
        if (currentProject != null && currentProject.getId() == project.getId()) {
            current.projectBean = project;
            DsjApp.instance.getSharedViewModel().currentProject.setValue(current);
        }

        Intent intent = new Intent(activity, ProjectTeamSettingActivity.class);
        // The settings screen gets the updated project, with its joint id and admin flag already
        // set.
        intent.putExtra("project", project);
        ActivityUtils.startActivity(intent);

        HashMap<String, Object> map = new HashMap<>();
        map.put("useTeamWork", "startMyself");
        MobclickAgent.onEventObject(activity, "Um_Event_Teamwork", map);
    }
}
