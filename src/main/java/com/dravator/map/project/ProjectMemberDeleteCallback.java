/*
 * Handles the server reply to removing a member on ProjectMemberActivity. Both outcomes hide the
 * loading view. Success also drops the member from the adapter, runs a record count for each form
 * of the project, toasts and closes the screen.
 */
package com.dravator.map.project;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.dao.RecordDao;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class ProjectMemberDeleteCallback extends HttpCallback<HttpData> {
    public final ProjectMemberActivity activity;
    public final ProjectMemberBean member;

    public ProjectMemberDeleteCallback(ProjectMemberActivity activity, OnHttpListener onHttpListener, ProjectMemberBean member) {
        super(onHttpListener);
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onFail(Exception exception) {
        super.onFail(exception);

        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(HttpData data) {
        super.onSucceed(data);
        activity.loadingView.setVisibility(View.GONE);

        // 更新到没有此成员的列表
        activity.memberAdapter.remove(member);

        // Walks every form returned by project.getChildren(); a project with no forms runs no
        // count.
        for(FormBean form : activity.project.getChildren()) {
            RecordDao.getInstance().countByUidAndParentId(member.getUid(), form.getId());
        }

        ToastUtils.showShort("删除成功");

        // Closes right after the adapter change, so the updated list is seen only until the screen
        // finishes.
        activity.finish();
    }
}
