/*
 * Serves three dialog callbacks from one class, depending on which constructor filled its shared
 * fields. As the form bottom-menu handler on the project list, it maps the tapped menu id to an
 * action on the form. Those actions are preview, delete or remote-removal confirmations, note
 * visibility and note field settings, export format choice, moving, or jumping to the form's
 * location. As the OK handler of the file name dialog on the record list, it exports the given
 * records. As a confirm handler from the field database popup, it deletes one field from storage
 * and from the list.
 */
package app.popup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.FieldDbPopup;
import com.dravator.map.dialog.NoteFieldSelectPopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.export.CsvUtils;
import com.dravator.map.export.KmlUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.project.FormPreviewActivity;
import com.dravator.map.project.ProjectListActivity;
import com.dravator.map.project.RecordListActivity;
import com.dravator.map.project.RecordCsvExportCallback;
import com.dravator.map.project.RecordDsjExportCallback;
import com.dravator.map.project.bean.FieldBean;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FieldDao;
import com.dravator.map.project.dao.FormDao;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.library_yform.entity.StructureEntity;
import app.callback.TaskRunnable;
import app.dispatch.FormMenuListener;
import app.dispatch2.ActionDispatcher2;
import app.dispatch2.MultiTaskRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class MenuActionHandler implements OnConfirmListener, BottomMenuPopup.OnClickItemListener, SingleInputPopup.OnOkListener {
    public final int kind;
    public final Object owner;
    public final int params;
    /**
     * The type of target depends on the constructor: a FieldBean, a FormBean or a list of records.
     * params is the list position or the export index.
     */
    public final Object target;

    @Override // com.dravator.map.dialog.BottomMenuPopup.OnClickItemListener
    public final void onItemClick(BottomMenuPopup bottomMenuPopup, int i, View view) {
        ProjectListActivity projectListActivity = (ProjectListActivity) this.owner;
        FormBean formBean = (FormBean) this.target;
        int position = this.params;
        int defaultTab = ProjectListActivity.DEFAULT_TAB;
        Objects.requireNonNull(projectListActivity);
        // Menu ids are compared, ignoring case, with the tapped item's id, which is fetched again
        // in each branch. An id that matches none of them only dismisses the menu.
        if ("info".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            Intent intent = new Intent(projectListActivity, FormPreviewActivity.class);
            // putExtra takes the form as a Serializable or Parcelable, so FormBean has to be one
            // of those for this call to compile.
            intent.putExtra("form", formBean);
            ActivityUtils.startActivity(intent);
        } else if ("delete".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            // Deletion waits for confirmation. FormMenuListener with action 1 does the work here,
            // and action 2 further down removes synced data.
            new XPopup.Builder(projectListActivity).asConfirm("提醒", "确定要删除吗？", new FormMenuListener(projectListActivity, formBean, 1)).show();
        } else if ("zhuji_visible".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            // Toggles the note flag, saves the form and redraws its row at position. If the form's
            // layer is already on the map, that layer's scale visibility is set to the new flag.
            formBean.setShowNote(!formBean.isShowNote());
            FormDao.getInstance().box.put(formBean);
            projectListActivity.adapter.notifyItemChanged(position);
            YGraphicsOverlay overlay = ArcgisMapManager.getInstance().getOverlay(formBean.getLayerCacheKey());
            if (overlay != null) {
                overlay.setScaleVisibilityEnabled(formBean.isShowNote());
            }
        } else if ("zhuji_set".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            // An unselected form returns here and never reaches the bottomMenuPopup.dismiss() call at
            // the end.
            if (!formBean.isSelect()) {
                return;
            }
            // The note field picker lists the fields parsed from the form's template JSON and
            // preselects the saved note field key and check state. On OK it calls DispatchListener
            // with this form.
            StructureEntity structureEntity = GsonUtils.fromJson(formBean.getTemplate(), StructureEntity.class);
            XPopup.Builder builder = new XPopup.Builder(projectListActivity);
            builder.popupInfo.isDestroyOnDismiss = true;
            NoteFieldSelectPopup noteFieldSelectPopup = new NoteFieldSelectPopup(projectListActivity);
            noteFieldSelectPopup.selectedSubmitKey = formBean.getNoteFieldKey();
            noteFieldSelectPopup.checkState = formBean.getIsNoteForName();
            noteFieldSelectPopup.fields = structureEntity.getForm();
            noteFieldSelectPopup.onOkListener = new DispatchListener(formBean);
            noteFieldSelectPopup.popupInfo = builder.popupInfo;
            noteFieldSelectPopup.show();
        } else if ("export".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            ProjectBean parent = formBean.getParent();
            String[] strArr = {"kmz", "csv+图片"};
            XPopup.Builder exportBuilder = new XPopup.Builder(projectListActivity);
            exportBuilder.popupInfo.isDestroyOnDismiss = true;
            // Offers two choices, KMZ and CSV with images. ActionDispatcher2 gets the form and its
            // parent project to run the chosen export.
            exportBuilder.asCenterList("导出选择", strArr, new ActionDispatcher2(projectListActivity, formBean, parent)).show();
        } else if ("move".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            projectListActivity.showCopyTargetPicker(formBean);
        } else if ("remove_remote".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            new XPopup.Builder(projectListActivity).asConfirm("提醒", "确定要移除同步数据吗？", new FormMenuListener(projectListActivity, formBean, 2)).show();
        } else if ("location".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            // As with zhuji_set, an unselected form returns without reaching bottomMenuPopup.dismiss().
            if (!formBean.isSelect()) {
                return;
            }
            TaskRunnable taskRunnable = new TaskRunnable(formBean);
            // The task is posted to run 500 ms later on the main thread, so it fires after the
            // syncing flag is set and finish() has been requested.
            ThreadUtils.getMainHandler().postDelayed(taskRunnable, 500L);
            DsjApp.instance.getSharedViewModel().isSyncing.setValue(Boolean.TRUE);
            projectListActivity.finish();
        }
        bottomMenuPopup.dismiss();
    }

    @Override // com.dravator.map.dialog.SingleInputPopup.OnOkListener
    public final void onInputConfirmed(BasePopupView basePopupView, String str) {
        RecordListActivity recordListActivity = (RecordListActivity) this.owner;
        List list = (List) this.target;
        // target holds the records chosen when this handler was built. They are exported as given,
        // with no role-based lookup like the one DialogActionListener does.
        int i = this.params;
        int defaultIndex = RecordListActivity.DEFAULT_INDEX;
        Objects.requireNonNull(recordListActivity);
        // This is the same flow as DialogActionListener.onInputConfirmed. Here the records come from
        // target and the template from the activity's current form.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort("文件名不能为空");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        if (i == 0) {
            String path = KmlUtils.getInstance().exportRecordsToKml(str, list, recordListActivity.form.getTemplate());
            if (!TextUtils.isEmpty(path)) {
                ToastUtils.showShort("导出路径：" + path);
            } else {
                ToastUtils.showShort("导出失败");
            }
            hashMap.put("exportData", "exportDataKmz");
        } else if (i == 1) {
            // Both threaded exports show the loading view first, and each callback holds this
            // activity so it can report back.
            recordListActivity.loadingView.showLoading();
            String template = recordListActivity.form.getTemplate();
            RecordCsvExportCallback callback = new RecordCsvExportCallback(recordListActivity);
            Pattern pattern = CsvUtils.FORBIDDEN_FILENAME_CHARS;
            new Thread(new MultiTaskRunnable(str, list, template, callback)).start();
            hashMap.put("exportData", "exportDataCsv");
        } else if (i == 2) {
            recordListActivity.loadingView.showLoading();
            FormBean form = recordListActivity.form;
            RecordDsjExportCallback callback = new RecordDsjExportCallback(recordListActivity);
            new Thread(new MultiTaskRunnable(str, list, form, callback)).start();
            hashMap.put("exportData", "exportDataDsj");
        }
        // The analytics event is sent even when the index matches no format, in which case the map
        // is empty.
        MobclickAgent.onEventObject(recordListActivity, "Um_Event_Export", hashMap);
        basePopupView.dismiss();
    }

    @Override // com.lxj.xpopup.interfaces.OnConfirmListener
    public final void onConfirm() {
        FieldDbPopup fieldDbPopup = (FieldDbPopup) this.owner;
        FieldBean fieldBean = (FieldBean) this.target;
        int i = this.params;
        int defaultOptionIndex = FieldDbPopup.DEFAULT_OPTION_INDEX;
        Objects.requireNonNull(fieldDbPopup);
        // The field is removed from the database box first and then from the adapter by value.
        // params is the position the field had when the confirmation opened.
        FieldDao.getInstance().box.remove(fieldBean);
        fieldDbPopup.adapter.remove(fieldBean);
        // This redraw targets the old position, which after the removal holds the next field, if
        // there is one.
        fieldDbPopup.adapter.notifyItemChanged(i);
    }

    /**
     * The kind values are 0 for field delete, 1 for the form menu and 2 for record export.
     */
    public MenuActionHandler(FieldDbPopup fieldDbPopup, FieldBean fieldBean, int i) {
        this.kind = 0;
        this.owner = fieldDbPopup;
        this.target = fieldBean;
        this.params = i;
    }

    /**
     * Built for the form bottom menu, where i is the form's row in the project list adapter.
     */
    public MenuActionHandler(ProjectListActivity projectListActivity, FormBean formBean, int i) {
        this.kind = 1;
        this.owner = projectListActivity;
        this.target = formBean;
        this.params = i;
    }

    /**
     * Built by the record list for the file name dialog, and the list is stored as passed in.
     */
    public MenuActionHandler(RecordListActivity recordListActivity, List list, int i) {
        this.kind = 2;
        this.owner = recordListActivity;
        this.target = list;
        this.params = i;
    }
}
