/*
 * Hands the joint project's member list from the server reply to RecordListActivity.setMemberTags.
 * Failures only go through the base handler, which receives the listener given to the constructor.
 */
package com.dravator.map.project;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

//联合项目成员列表
public class JointMemberLoadCallback extends HttpCallback<HttpData<List<ProjectMemberBean>>> {
    public final RecordListActivity activity;

    public JointMemberLoadCallback(RecordListActivity recordListActivity, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.activity = recordListActivity;
    }

    @Override // com.hjq.http.listener.HttpCallback, com.hjq.http.listener.OnHttpListener
    public void onFail(Exception exc) {
        super.onFail(exc);
    }

    @Override // com.hjq.http.listener.HttpCallback, com.hjq.http.listener.OnHttpListener
    public void onSucceed(HttpData<List<ProjectMemberBean>> httpData) {
        super.onSucceed(httpData);
        // The payload is passed on as is, so a reply without data passes null.
        this.activity.setMemberTags((List<ProjectMemberBean>) httpData.getData());
    }
}
