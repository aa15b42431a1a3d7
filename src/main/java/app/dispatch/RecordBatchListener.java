/*
 * Handles the record list screen's callbacks: item clicks, batch-mode switching, the select-all
 * title, the member tag row and the delete confirmation. Every callback reads the activity's
 * public fields (binding, recordAdapter, memberAdapter, project, form) when it runs, so it sees
 * the current list and mode rather than a copy. Entering batch mode hides the sort, filter and
 * member tag bars, and leaving it shows them again. A tap on a member tag refreshes the list for
 * that member. Confirmed deletion takes each selected record off the map, flags it as deleted in
 * storage and removes it from the adapter.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.databinding.ActivityRecordListBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.project.RecordDetailActivity;
import com.dravator.map.project.RecordListActivity;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.view.flowlayout.FlowLayout;
import com.dravator.map.view.flowlayout.TagFlowLayout;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One instance can serve as any of these six listener types. It keeps no state of its own beyond
 * the activity reference.
 */
public final class RecordBatchListener implements OnItemClickListener, BatchAdapter.OnBatchModeChangeListener, BatchAdapter.onSelectAllListener, TagFlowLayout.OnSelectListener, TagFlowLayout.OnTagClickListener, OnConfirmListener {
    public final RecordListActivity activity;

    public RecordBatchListener(RecordListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onBatchModeChanged(boolean batchMode) {
        final RecordListActivity activity = this.activity;
        if (batchMode) {
            ((ActivityRecordListBinding) activity.binding).sortLayout.setVisibility(View.GONE);
            ((ActivityRecordListBinding) activity.binding).filterLayout.setVisibility(View.GONE);
            ((ActivityRecordListBinding) activity.binding).memberTagLayout.setVisibility(View.GONE);
            ((ActivityRecordListBinding) activity.binding).titleBar.setRightTitle("全选");
        } else {
            ((ActivityRecordListBinding) activity.binding).sortLayout.setVisibility(View.VISIBLE);
            ((ActivityRecordListBinding) activity.binding).filterLayout.setVisibility(View.VISIBLE);
            ((ActivityRecordListBinding) activity.binding).memberTagLayout.setVisibility(View.VISIBLE);
            ((ActivityRecordListBinding) activity.binding).titleBar.setRightTitle("");
        }

    }

    @Override
    public void onSelected(Set selectedItems) {
        RecordListActivity activity = this.activity;

        for (Object integer : selectedItems) {
            activity.refreshRecords((ProjectMemberBean) activity.memberAdapter.getItem((Integer) integer));
            break;
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        final RecordListActivity activity = this.activity;
        Set set = ((ActivityRecordListBinding) activity.binding).memberTagLayout.getSelectedList();
        Iterator iterator = set.iterator();
        // Clicking the tag that is already selected does not toggle it off
        return !iterator.hasNext() || (Integer) iterator.next() != position;
    }

    @Override
    public void onSelectAllChanged(boolean selected) {
        final RecordListActivity activity = this.activity;

        if (!selected) {
            ((ActivityRecordListBinding) activity.binding).titleBar.setRightTitle("全选");
        } else {
            ((ActivityRecordListBinding) activity.binding).titleBar.setRightTitle("取消全选");
        }

    }

    @Override
    public void onConfirm() {
        RecordListActivity activity = this.activity;
        List<RecordBean> records = activity.recordAdapter.getSelectedRecords();
        if (records.size() == 0) {
            ToastUtils.showShort("请先选择标绘");
        } else {
            for (int i = 0; i < records.size(); i++) {
                RecordBean record = records.get(i);
                // The record is taken off the map before its flags change, so the map and the list
                // drop it together.
                ArcgisMapManager.getInstance().removeRecord(record);
                RecordDao dao = RecordDao.getInstance();
                // Deletion is soft: the record is written back to the store with delete set to 1
                // and status set to -1, not removed from the box.
                record.setDelete(1);
                record.setStatus(-1);
                dao.box.put(record);
                RecordListActivity.RecordAdapter recordAdapter = activity.recordAdapter;
                recordAdapter.remove(record);
                // The empty layout is set once the adapter has no rows left, which happens on the
                // pass that removes the last row.
                if (recordAdapter.getData().size() == 0) {
                    recordAdapter.setEmptyView(R.layout.common_empty_layout);
                }
            }
            // After deleting, a click on addRecordBtn is simulated if the adapter is still in
            // batch mode.
            if (activity.recordAdapter.batchMode) {
                ((ActivityRecordListBinding) activity.binding).addRecordBtn.performClick();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final RecordListActivity activity = this.activity;
        if (!activity.project.isJoint() || activity.form.isJoint()) {
            RecordListActivity.RecordAdapter recordAdapter = activity.recordAdapter;
            if (recordAdapter.batchMode) {
                recordAdapter.toggleSelection(position);
            } else {
                RecordBean record = (RecordBean) recordAdapter.getItem(position);
                Intent intent = new Intent(activity, RecordDetailActivity.class);
                intent.putExtra("record", record);
                intent.putExtra("form", activity.form);
                ActivityUtils.startActivityForResult(activity, intent, 100);
            }
        }
    }
}
