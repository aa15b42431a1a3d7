/*
 * Runs after a member's records are pulled for the form shown on RecordListActivity. On success
 * the list is refilled from local storage with that member's records under the form, and the empty
 * layout is shown when there are none. The loading view is hidden on both outcomes.
 */
package com.dravator.map.project;

import static android.view.View.GONE;

import com.dravator.map.R;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.RecordDao;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class MemberRecordPullCallback extends HttpCallback<HttpData<List<RecordBean>>> {
    public final RecordListActivity activity;
    public final ProjectMemberBean member;

    public MemberRecordPullCallback(RecordListActivity recordListActivity, OnHttpListener onHttpListener, ProjectMemberBean projectMemberBean) {
        // The passed onHttpListener is forwarded to the superclass.
        super(onHttpListener);
        this.activity = recordListActivity;
        this.member = projectMemberBean;
    }

    @Override // com.hjq.http.listener.HttpCallback, com.hjq.http.listener.OnHttpListener
    public void onFail(Exception exc) {
        super.onFail(exc);
        this.activity.loadingView.setVisibility(GONE);
    }

    @Override // com.hjq.http.listener.HttpCallback, com.hjq.http.listener.OnHttpListener
    public void onSucceed(HttpData<List<RecordBean>> httpData) {
        super.onSucceed(httpData);
        // The reply's payload is not read. The rows come from RecordDao by the member's uid and
        // the form id, so only what local storage holds is shown.
        List<RecordBean> findByUidAndParentId = RecordDao.getInstance().findByUidAndParentId(this.member.getUid(), this.activity.form.getId());

        this.activity.recordAdapter.setList(findByUidAndParentId);
        // Checked after setList, so an empty query result shows the empty layout instead of a
        // blank list.
        if (this.activity.recordAdapter.getData().size() == 0) {
            this.activity.recordAdapter.setEmptyView(R.layout.common_empty_layout);
        }
        this.activity.loadingView.setVisibility(GONE);
    }
}
