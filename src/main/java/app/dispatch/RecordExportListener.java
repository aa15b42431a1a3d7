/*
 * Receives the choices from two popups opened on the record list for a set of selected records.
 * The first is the export format list: picking an entry opens a file-name input whose handler gets
 * the picked position. The second is the style popup: confirming it applies one GeometryStyle to
 * every record, redraws them on the map when the form's select flag is set, stores them and ends
 * batch mode.
 */
package app.dispatch;

import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ActivityRecordListBinding;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.project.RecordListActivity;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.RecordDao;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import app.popup.MenuActionHandler;
import app.popup.SingleInputTextRunnable;

public final class RecordExportListener implements OnSelectListener, GeometryStylePopup.OnOkListener {
    public final RecordListActivity activity;
    /**
     * The selected records captured when the popup was opened. Both callbacks work on this list,
     * not on the adapter's current selection.
     */
    public final List records;

    public RecordExportListener(RecordListActivity activity, List records, int kind) {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public void onSelect(int position, String text) {
        final RecordListActivity activity = this.activity;
        final List selectedRecords = this.records;

        SingleInputPopup popup = PopupUtils.createSingleInputPopup(activity);
        popup.post(new SingleInputTextRunnable(popup, "文件名", 2));
        popup.listener = new MenuActionHandler(activity, selectedRecords, position);
        popup.show();
    }

    @Override
    public void onStyleConfirmed(BasePopupView popupView, GeometryStyle style) {
        final RecordListActivity activity = this.activity;
        List selectedRecords = this.records;

        for (int i = 0; i < selectedRecords.size(); ++i) {
            ((RecordBean) selectedRecords.get(i)).setStyle(GsonUtils.toJson(style));
            if (((RecordBean) selectedRecords.get(i)).getStatus() != 0) {
                ((RecordBean) selectedRecords.get(i)).setStatus(1);
            }

            ((RecordBean) selectedRecords.get(i)).setUpdateTime(System.currentTimeMillis());
            // When the form's select flag is set, the record is removed from the map and then
            // updated, so the map shows the new style.
            if (activity.form.isSelect()) {
                ArcgisMapManager.getInstance().removeRecord((RecordBean) selectedRecords.get(i));
                ArcgisMapManager.getInstance().updateRecord((RecordBean) selectedRecords.get(i));
            }
            activity.recordAdapter.notifyDataSetChanged();
        }
        // All records are written in one put after the loop. The popup is dismissed only after
        // that, and then the batch bar is hidden and batch mode is turned off.
        RecordDao.getInstance().box.put(selectedRecords);
        popupView.dismiss();
        ((ActivityRecordListBinding) activity.binding).batchBar.setVisibility(View.GONE);
        activity.recordAdapter.setBatchMode(false);
    }
}
