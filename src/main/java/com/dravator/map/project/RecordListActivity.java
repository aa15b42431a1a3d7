/*
 * Shows the records of one form, read from the local database, and lets the user add, sync and
 * batch-select them. initData loads the form and its project from the intent's formId and creates
 * recordAdapter. initViews then attaches that adapter and reads project and form, so initData must
 * run before it. refreshRecords is the one path that fills the list: it picks a uid from the
 * chosen member, loads that uid's records, sorts them and hands them to RecordAdapter.
 * currentMember is shared state between the member tags, the action buttons and the row binding,
 * and null means the current user.
 */
package com.dravator.map.project;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import text.TextBuilder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.base.DsjBaseActivity;
import com.dravator.map.databinding.ActivityRecordListBinding;
import com.dravator.map.project.api.PullRecordApi;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.bean.ProjectMemberBean_;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.ProjectMemberDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.project.utils.SyncDataCallback;
import com.dravator.map.project.viewmodel.RecordViewModel;
import com.dravator.map.project.viewmodel.FormSyncAfterPullCallback;
import com.dravator.map.project.viewmodel.RecordPullCallback;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.view.flowlayout.FlowLayout;
import com.dravator.map.view.flowlayout.TagAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.request.PostRequest;

import app.dispatch.RecordListClickListener;
import app.dispatch.RecordBatchListener;
import app.dispatch.RecordTimeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Most click handling is delegated to RecordListClickListener and RecordBatchListener, which
 * receive this activity and read or call its public members.
 */
public class RecordListActivity extends DsjBaseActivity {
    /**
     * Loaded from formId in initData and re-read after a successful sync, so the fields used by
     * updateSyncTime stay current.
     */
    public FormBean form;
    public long formId = 0;
    public ProjectBean project;
    public RecordAdapter recordAdapter;
    /**
     * Null, or a member whose uid matches the current user ignoring case, means the user's own
     * records are shown.
     */
    public ProjectMemberBean currentMember;
    public MemberAdapter memberAdapter;
    public UserBean currentUser;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Stored per form under the form's uniqueId plus "_sort", and defaults to true when nothing is
     * stored.
     */
    public boolean sortAscending = true;

    /**
     * The provider is created once and reused, and the RecordViewModel it returns is scoped to
     * this activity.
     */
    @Override
    public ViewModel createViewModel() {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(RecordViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    public void initViews() {
        ((ActivityRecordListBinding) binding).memberTagLayout.setMaxSelectCount(1);

        ((ActivityRecordListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityRecordListBinding) binding).recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ((ActivityRecordListBinding) binding).recyclerView.setAdapter(recordAdapter);
        // The adapter still holds the empty list from initData here, so the placeholder shows
        // until refreshRecords supplies rows.
        if (recordAdapter.getData().size() == 0) {
            recordAdapter.setEmptyView(R.layout.common_empty_layout);
        }

        // For joint projects, members already stored locally become the tags first. The current
        // user's records are loaded next. The remote member list is fetched last, and
        // JointMemberLoadCallback replaces the tags when it arrives.
        if (project.isJoint()) {
            ProjectMemberDao dao = ProjectMemberDao.getInstance();
            String jointId = project.getJointId();
            // setMemberTags moves the current user to the front of this list and preselects that
            // tag, which matches the user-only records loaded on the next line.
            setMemberTags(dao.box.query(ProjectMemberBean_.jointId.equal(jointId)).build().find());
            // Null selects the current user's own records and the matching button set.
            refreshRecords(null);

            DsjApp.instance.getSharedViewModel().loadProjectMembers(project, new JointMemberLoadCallback(this, null));
            //拉取联合项目成员
        } else
            refreshRecords(null);


        // refreshRecords tests the same condition to keep syncTimeTv hidden whenever the list is
        // reloaded.
        if (project.isJoint() && !form.isJoint()) {//联合项目中的单机要素隐藏成员筛选和同步时间
            ((ActivityRecordListBinding) binding).syncTimeTv.setVisibility(GONE);
            ((ActivityRecordListBinding) binding).memberLabel.setVisibility(GONE);
            ((ActivityRecordListBinding) binding).memberTagLayout.setVisibility(GONE);
            ((ActivityRecordListBinding) binding).standaloneTip.setVisibility(VISIBLE);
        }


        updateSyncTime();
    }

    @Override
    public void initData() {
        // Must be non-null, because refreshRecords, setMemberTags and convert all call getUid on
        // it.
        currentUser = DsjApp.instance.getSharedViewModel().user.getValue();
        // A missing extra gives 0, and the lookup result is used without a check, so the caller
        // must pass the id of a stored form.
        formId = getIntent().getLongExtra("formId", 0);
        form = FormDao.getInstance().findById(formId);

        project = ProjectDao.getInstance().findById(form.getParentId());
        // Ascending rotates the sort icon by 180 degrees and shows the ascending label, and
        // descending uses 0 degrees.
        sortAscending = SPUtils.getInstance().getBoolean(form.getUniqueId() + "_sort", true);
        ((ActivityRecordListBinding) binding).sortIcon.setRotation(sortAscending ? 180 : 0);
        ((ActivityRecordListBinding) binding).sortTv.setText(sortAscending ? "时间升序" : "时间降序");
        ((ActivityRecordListBinding) binding).titleBar.setTitle(form.getName());
        // Created here, before initViews attaches it to the RecyclerView and registers its empty
        // view.
        recordAdapter = new RecordAdapter(new ArrayList<RecordBean>());

        ((ActivityRecordListBinding) binding).titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                onBackPressed();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Toggles between selecting every row and none, and swaps the right title label to
                // match.
                if (recordAdapter.isAllSelected()) {
                    recordAdapter.clearSelection();
                    ((ActivityRecordListBinding) binding).titleBar.setRightTitle("全选");
                } else {
                    recordAdapter.selectAll();
                    ((ActivityRecordListBinding) binding).titleBar.setRightTitle("取消全选");
                }
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                OnTitleBarListener.super.onTitleClick(titleBar);
            }
        });

        // A single listener class serves item clicks, batch-mode changes, select-all, tag
        // selection and tag clicks, told apart by the integer argument.
        recordAdapter.setOnItemClickListener(new RecordBatchListener(this, 0));
        recordAdapter.setOnBatchModeChangeListener(new RecordBatchListener(this, 1));
        recordAdapter.selectAllListener = new RecordBatchListener(this, 2);

        ((ActivityRecordListBinding) binding).sortTv.setOnClickListener(new RecordListClickListener(this, 0));
        ((ActivityRecordListBinding) binding).syncBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {  //拉下所有数据
            @Override
            public void onDebouncingClick(View v) {
                loadingView.showLoading();
                RecordViewModel recordViewModel = (RecordViewModel) viewModel;
                SyncDataCallback callback = new SyncDataCallback() {
                    @Override
                    public void onComplete() {
                        // Hides the loader, shows the user's own records again, then re-reads the
                        // form so its stored refresh time is current. The local pull time is saved
                        // before updateSyncTime reads that same key.
                        loadingView.setVisibility(GONE);
                        refreshRecords(null);
                        form = FormDao.getInstance().findById(form.getId());//更新表单
                        SPUtils.getInstance().put(form.getUniqueId() + "_refreshTime", System.currentTimeMillis(), true);
                        updateSyncTime();
                    }

                    @Override
                    public void onFail() {
                        loadingView.setVisibility(GONE);
                    }
                };
                // When offline, onFail is called directly, so the loader is hidden without sending
                // a request.
                if (!DsjApp.instance.getSharedViewModel().isOnline.getValue()) {
                    callback.onFail();
                    ToastUtils.showShort("网络不可用");
                } else {
                    // The request carries the form's remote id and its last refresh time.
                    // RecordPullCallback reports to pullCallback, which wraps the callback above.
                    FormSyncAfterPullCallback pullCallback = new FormSyncAfterPullCallback(recordViewModel, form, callback);
                    PullRecordApi api = new PullRecordApi();
                    api.setFid(form.getRemoteId());
                    api.setTimeStamp(form.getRefreshDataTime());
                    PostRequest request = new PostRequest(recordViewModel);
                    request.api(api);
                    request.request(new RecordPullCallback(recordViewModel, null, pullCallback, form));
                }
            }
        });
        ((ActivityRecordListBinding) binding).addRecordBtn.setOnClickListener(new RecordListClickListener(this, 1));
        ((ActivityRecordListBinding) binding).pullMemberBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The member is captured at click time, so MemberRecordPullCallback reloads that
                // member's records even if the tag selection changes before the reply.
                ProjectMemberBean member = currentMember;
                loadingView.showLoading();
                // Pulls records for this form, and MemberRecordPullCallback handles the reply for
                // the captured member.
                DsjApp.instance.getSharedViewModel().syncFormRecords(form, null, new MemberRecordPullCallback(RecordListActivity.this, null, member));
            }
        });
        ((ActivityRecordListBinding) binding).batchLeftBtn.setOnClickListener(new RecordListClickListener(this, 2));
        ((ActivityRecordListBinding) binding).batchRightBtn.setOnClickListener(new RecordListClickListener(this, 3));
        ((ActivityRecordListBinding) binding).batchMiddleBtn.setOnClickListener(new RecordListClickListener(this, 4));

        ((ActivityRecordListBinding) binding).memberTagLayout.setOnSelectListener(new RecordBatchListener(this, 3));

        ((ActivityRecordListBinding) binding).memberTagLayout.setOnTagClickListener(new RecordBatchListener(this, 4));
    }

    /**
     * A member whose uid differs from the current user's, ignoring case, gets a read-only view
     * with only the pull button. Null or a matching uid gets the add and sync buttons instead. For
     * example, a member uid "ABC" with a current uid "abc" counts as the user's own view.
     */
    public final void refreshRecords(ProjectMemberBean member) {
        String uid = "";
        if (member != null && !member.getUid().equalsIgnoreCase(currentUser.getUid())) {
            ((ActivityRecordListBinding) binding).addRecordBtn.setVisibility(GONE);
            ((ActivityRecordListBinding) binding).syncBtn.setVisibility(GONE);
            ((ActivityRecordListBinding) binding).pullMemberBtn.setVisibility(VISIBLE);
            ((ActivityRecordListBinding) binding).syncTimeTv.setVisibility(GONE);// 非当前人不显示同步信息
            uid = member.getUid();

        } else {
            ((ActivityRecordListBinding) binding).addRecordBtn.setVisibility(VISIBLE);
            ((ActivityRecordListBinding) binding).syncBtn.setVisibility(VISIBLE);
            ((ActivityRecordListBinding) binding).pullMemberBtn.setVisibility(GONE);
            ((ActivityRecordListBinding) binding).syncTimeTv.setVisibility(project.isJoint() && !form.isJoint() ? GONE : VISIBLE);
            uid = currentUser.getUid();
        }

        // Set before the list is replaced, because convert reads currentMember to decide whether
        // rows show a sync icon.
        currentMember = member;
        List<RecordBean> datas = RecordDao.getInstance().findByUidAndParentId(uid, form.getId());
        // Sorted in place, because the DAO result is handed to the adapter afterwards.
        Collections.sort(datas, new RecordTimeComparator(this, 0));
        recordAdapter.setList(datas);
        // Sets the placeholder again, so a member with no records for this form shows the empty
        // layout.
        if (recordAdapter.getData().size() == 0) {
            recordAdapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    /**
     * Mutates the passed list, so it must be modifiable. For example, [A, B, me] becomes [me
     * renamed "我的", A, B]. If the current user is absent, the order is kept and index 0, the first
     * member, is still preselected.
     */
    public final void setMemberTags(List<ProjectMemberBean> members) {
        for (int i = 0; i < members.size(); i++) {
            if (currentUser.getUid().equalsIgnoreCase(members.get(i).getUid())) {
                // The loop stops after the first match, so it never walks the shifted list.
                ProjectMemberBean remove = members.remove(i);
                remove.setName("我的");
                members.add(0, remove);
                break;
            }
        }
        memberAdapter = new MemberAdapter(members);
        memberAdapter.setSelectedList(0);
        ((ActivityRecordListBinding) binding).memberTagLayout.setAdapter(memberAdapter);
    }

    /**
     * Each tag is a fresh TextView from the member tag layout, showing the member's name.
     */
    public class MemberAdapter extends TagAdapter {

        public MemberAdapter(List<ProjectMemberBean> members) {
            super(members);

        }

        @Override
        public View getView(FlowLayout flowLayout, int position, Object o) {
            ProjectMemberBean member = (ProjectMemberBean) o;
            TextView tv = (TextView) LayoutInflater.from(RecordListActivity.this).inflate(R.layout.project_team_record_member_tag_layout, null);
            tv.setText(member.getName());
            return tv;
        }


    }

    /**
     * Prefers the local time saved after a successful pull and falls back to the form's own
     * refresh time. For example, a stored 0 and a positive form time shows the form time
     * formatted. If both are 0, only the label is shown with empty text after it.
     */
    public final void updateSyncTime() {
        String refreshKey = form.getUniqueId() + "_refreshTime";
        long refreshTime = SPUtils.getInstance().getLong(refreshKey, 0);
        if (refreshTime == 0)
            refreshTime = form.getRefreshDataTime();
        String time = "";
        if (refreshTime > 0)
            time = TimeUtils.millis2String(refreshTime);
        ((ActivityRecordListBinding) binding).syncTimeTv.setText("上次同步时间：" + time);
    }

    /**
     * Relies on batchMode, selectedPositions and isSelected from BatchAdapter.
     */
    public class RecordAdapter extends BatchAdapter {

        public RecordAdapter(List<RecordBean> data) {
            super(R.layout.activity_record_list_item_layout, data);
        }

        @Override
        public void convert(final BaseViewHolder holder, Object o) {
            RecordBean recordBean = (RecordBean) o;
            holder.setText(R.id.name, recordBean.getShowName(form));
            // The row number is the 1-based position of the record in the adapter data.
            holder.setText(R.id.index, "" + (getItemPosition(recordBean) + 1));

            long updateTime = recordBean.getUpdateTime();
            // The date text is set only for a positive update time.
            if (updateTime > 0) {
                holder.setText(R.id.date, TimeUtils.millis2String(updateTime));
            }
            // For the user's own records, status 9 shows record_sync_icon and status 1 shows
            // record_sync_edit_icon. Any other status clears the image with resource 0, as do all
            // rows of another member.
            if (currentMember != null && !currentMember.getUid().equalsIgnoreCase(currentUser.getUid())) {// 非当前人的记录不显示同步状态
                holder.setImageResource(R.id.sync_status, 0);
            } else if (recordBean.getStatus() == 9) {
                holder.setImageResource(R.id.sync_status, R.mipmap.record_sync_icon);
            } else if (recordBean.getStatus() == 1) {
                holder.setImageResource(R.id.sync_status, R.mipmap.record_sync_edit_icon);
            } else {
                holder.setImageResource(R.id.sync_status, 0);
            }

            if (batchMode) {
                holder.setGone(R.id.checkbox, false);
                // Selection is looked up by layout position, and getSelectedRecords uses the same
                // stored positions as indexes into getData.
                int layoutPosition = holder.getLayoutPosition();
                boolean selected = isSelected(layoutPosition);
                CheckBox sync = holder.getView(R.id.checkbox);
                sync.setChecked(selected);
            } else {
                holder.setGone(R.id.checkbox, true);
            }
            // The annotation count appears only in joint projects and only for records with a
            // remote id above 0.
            if (project.isJoint() && recordBean.getRemoteId() > 0) {
                holder.setText(R.id.pz_count_tv, TextBuilder.of("批注数量:").append(recordBean.getAnnotationCount()).toString());
                holder.setGone(R.id.pz_count_tv, false);
            } else
                holder.setGone(R.id.pz_count_tv, true);
        }

        /**
         * Maps each stored position to its record in selection order. With no selection it returns
         * an empty list rather than null.
         */
        public List<RecordBean> getSelectedRecords() {
            List<RecordBean> selectedRecords = new ArrayList<>();
            List<Integer> integers = selectedPositions;
            if (integers.size() == 0) {
                return selectedRecords;
            }
            for (int i = 0; i < integers.size(); i++) {
                RecordBean record = (RecordBean) getData().get(integers.get(i));
                selectedRecords.add(record);
            }
            return selectedRecords;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result data reloads the list, showing the current user's
        // records. The result code is not checked.
        if (requestCode == 100 && data != null) {
            refreshRecords(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves batch mode and hides the batch bar, and only a second press closes the
        // screen.
        if (recordAdapter.batchMode) {
            recordAdapter.setBatchMode(false);
            ((ActivityRecordListBinding) binding).batchBar.setVisibility(GONE);
        } else {
            finish();
        }
    }
}
