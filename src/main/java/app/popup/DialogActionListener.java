/*
 * Handles the OK callbacks of two input dialogs. Built with a project list screen, a project and a
 * form, it checks an export file name, picks which of the form's records to export, runs a KML,
 * CSV or Dsj export, logs an analytics event and closes the dialog. Built with a field creation
 * popup and an option, it writes an edited name and key into that option and redraws its row. Each
 * constructor fills the four shared fields with different types. Only the callback that matches
 * the constructor used can run without a ClassCastException.
 */
package app.popup;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dialog.FieldCreatePopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.dialog.TwoInputPopup;
import com.dravator.map.export.CsvUtils;
import com.dravator.map.export.KmlUtils;
import com.dravator.map.project.ProjectListActivity;
import com.dravator.map.project.ProjectCsvExportCallback;
import com.dravator.map.project.ProjectDsjExportCallback;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.OptionBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.RecordDao;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;
import app.dispatch2.MultiTaskRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class DialogActionListener implements TwoInputPopup.OnOkListener, SingleInputPopup.OnOkListener {
    /**
     * These fields hold whatever the chosen constructor passed in, and the casts in each callback
     * assume that constructor.
     */
    public final Object extra;
    public final int index;
    public final Object item;
    public final Object owner;

    @Override // com.dravator.map.dialog.SingleInputPopup.OnOkListener
    public final void onInputConfirmed(BasePopupView basePopupView, String str) {
        ProjectListActivity projectListActivity = (ProjectListActivity) this.owner;
        ProjectBean projectBean = (ProjectBean) this.item;
        FormBean formBean = (FormBean) this.extra;
        int i = this.index;
        int defaultTab = ProjectListActivity.DEFAULT_TAB;
        Objects.requireNonNull(projectListActivity);
        // An empty name returns before dismiss(), so the dialog stays open for another try.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort("文件名不能为空");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // Admins of a joint project export every record under the form, while anyone else exports
        // only the records that belong to the current user.
        List<RecordBean> records = (projectBean.isJoint() && projectBean.isAdmin()) ? RecordDao.getInstance().findByParentId(formBean.getId()) : RecordDao.getInstance().findByParentIdForCurrentUser(formBean.getId());
        // The index selects the format: 0 writes KML on the calling thread and reports the
        // returned path, and an empty path counts as failure.
        if (i == 0) {
            String path = KmlUtils.getInstance().exportRecordsToKml(str, records, formBean.getTemplate());
            if (!TextUtils.isEmpty(path)) {
                ToastUtils.showShort("导出路径：" + path);
            } else {
                ToastUtils.showShort("导出失败");
            }
            hashMap.put("exportData", "exportDataKmz");
        } else if (i == 1) {
            // CSV and Dsj exports run on a new thread behind the loading view, and the callback
            // built from this activity is handed the result.
            projectListActivity.loadingView.showLoading();
            String template = formBean.getTemplate();
            ProjectCsvExportCallback callback = new ProjectCsvExportCallback(projectListActivity);
            Pattern pattern = CsvUtils.FORBIDDEN_FILENAME_CHARS;
            new Thread(new MultiTaskRunnable(str, records, template, callback)).start();
            hashMap.put("exportData", "exportDataCsv");
        } else if (i == 2) {
            projectListActivity.loadingView.showLoading();
            ProjectDsjExportCallback callback = new ProjectDsjExportCallback(projectListActivity);
            new Thread(new MultiTaskRunnable(str, records, formBean, callback)).start();
            hashMap.put("exportData", "exportDataDsj");
        }
        // The event is sent for every non-empty name. For an index other than 0, 1 or 2, no export
        // runs and the map is sent empty.
        MobclickAgent.onEventObject(projectListActivity, "Um_Event_Export", hashMap);
        basePopupView.dismiss();
    }

    @Override // com.dravator.map.dialog.TwoInputPopup.OnOkListener
    public final void onConfirm(String str, String str2) {
        FieldCreatePopup fieldCreatePopup = (FieldCreatePopup) this.owner;
        OptionBean optionBean = (OptionBean) this.item;
        int i = this.index;
        TwoInputPopup twoInputPopup = (TwoInputPopup) this.extra;
        int defaultOptionIndex = FieldCreatePopup.DEFAULT_OPTION_INDEX;
        Objects.requireNonNull(fieldCreatePopup);
        optionBean.setName(str);
        optionBean.setKey(str2);
        // The option was changed in place above, so only its row at index i needs redrawing.
        fieldCreatePopup.optionAdapter.notifyItemChanged(i);
        twoInputPopup.dismiss();
    }

    public DialogActionListener(FieldCreatePopup fieldCreatePopup, OptionBean optionBean, int i, TwoInputPopup twoInputPopup) {
        this.owner = fieldCreatePopup;
        this.item = optionBean;
        this.index = i;
        this.extra = twoInputPopup;
    }

    public DialogActionListener(ProjectListActivity projectListActivity, ProjectBean projectBean, FormBean formBean, int i) {
        this.owner = projectListActivity;
        this.item = projectBean;
        this.extra = formBean;
        this.index = i;
    }
}
