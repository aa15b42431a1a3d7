package app.dispatch;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ActivityRecordListBinding;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.project.RecordListActivity;
import com.dravator.map.project.bean.RecordBean;
import com.lxj.xpopup.XPopup;

import java.util.Collections;
import java.util.List;

import app.dispatch2.TaskRunnable;

/**
 * Kinds: 0 toggles the sort order, 1 toggles batch mode, 2 asks to delete, 3 picks a style for the
 * selection, and any other kind exports.
 */
public final class RecordListClickListener implements View.OnClickListener {
    public final int kind;
    public final RecordListActivity activity;

    public RecordListClickListener(RecordListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                RecordListActivity activity = this.activity;
                List list = activity.recordAdapter.getData();
                // The flag is flipped before sorting because the comparator reads
                // activity.sortAscending at each comparison. Kind 1 takes the comparator's default
                // branch.
                activity.sortAscending = !activity.sortAscending;
                Collections.sort(list, new RecordTimeComparator(activity, 1));
                activity.recordAdapter.notifyDataSetChanged();
                ((ActivityRecordListBinding) activity.binding).sortIcon.setRotation(activity.sortAscending ? 180.0F : 0.0F);
                ((ActivityRecordListBinding) activity.binding).sortText.setText(activity.sortAscending ? "时间升序" : "时间降序");
                // The key is the form's unique id plus "_sort", so each form keeps its own order.
                SPUtils.getInstance().put(activity.form.getUniqueId() + "_sort", activity.sortAscending, false);
                break;
            case 1:
                activity = this.activity;
                // The bar's visibility and the adapter's mode are switched together so they stay
                // in step.
                if (activity.recordAdapter.batchMode) {
                    ((ActivityRecordListBinding) activity.binding).batchBar.setVisibility(View.GONE);
                    activity.recordAdapter.setBatchMode(false);
                } else {
                    ((ActivityRecordListBinding) activity.binding).batchBar.setVisibility(View.VISIBLE);
                    activity.recordAdapter.setBatchMode(true);
                }
                break;
            case 2:
                // The deletion itself runs in RecordBatchListener.onConfirm once the dialog is
                // confirmed.
                activity = this.activity;
                (new XPopup.Builder(activity))
                        .asConfirm("提醒", "确定要删除吗？",
                                new RecordBatchListener(activity, 5)).t();
                break;
            case 3:
                activity = this.activity;
                List<RecordBean> selectedRecords = activity.recordAdapter.getSelectedRecords();
                if (selectedRecords.size() == 0) {
                    ToastUtils.a("请先选择标绘");
                } else {
                    GeometryStylePopup popup = PopupUtils.createGeometryStylePopup(activity);
                    GeometryStyle style = GeometryStyle.createDefault();
                    // The geometry type comes from the first selected record's shape, uppercased.
                    // valueOf throws IllegalArgumentException when no constant has that name.
                    GeometryStylePopup.GeometryType type = GeometryStylePopup.GeometryType.valueOf(selectedRecords.get(0).getShape().toUpperCase());
                    // The same style object goes to the popup field and to the init runnable.
                    popup.geometryStyle = style;
                    popup.post(new TaskRunnable(popup, type, style));
                    // OK leads to RecordExportListener.onStyleConfirmed, which applies the style
                    // to every selected record.
                    popup.listener = new RecordExportListener(activity, selectedRecords, 1);
                    popup.t();
                }
                break;
            default:
                activity = this.activity;
                selectedRecords = activity.recordAdapter.getSelectedRecords();
                if (selectedRecords.size() == 0) {
                    ToastUtils.a("请先选择记录");
                } else {
                    // The order of the options matters: the chosen index is passed on to
                    // MenuActionHandler, so reordering changes which export runs.
                    String[] options = {"kmz", "csv+图片", "dsj"};
                    XPopup.Builder builder = new XPopup.Builder(activity);
                    builder.a.o = true;
                    builder.c("导出选择", options, new RecordExportListener(activity, selectedRecords, 0)).t();
                }
        }
    }
}
