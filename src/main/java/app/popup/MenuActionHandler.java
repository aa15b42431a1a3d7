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
import com.dravator.map.project.RecordListActivity$4;
import com.dravator.map.project.RecordListActivity$5;
import com.dravator.map.project.bean.FieldBean;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FieldDao;
import com.dravator.map.project.dao.FormDao;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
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

/**
 * One holder serves several callbacks. owner, target and params are cast to the types the matching
 * constructor stored, and kind is read only by invoke.
 */
public final class MenuActionHandler implements OnConfirmListener, BottomMenuPopup.OnClickItemListener, SingleInputPopup.OnOkListener, ListenerSet.Event {
    public final int kind;
    public final Object owner;
    public final int params;
    public final Object target;

    @Override // com.dravator.map.dialog.BottomMenuPopup.OnClickItemListener
    public final void onItemClick(BottomMenuPopup bottomMenuPopup, int i, View view) {
        ProjectListActivity projectListActivity = (ProjectListActivity) this.owner;
        FormBean formBean = (FormBean) this.target;
        int position = this.params;
        int defaultTab = ProjectListActivity.DEFAULT_TAB;
        Objects.requireNonNull(projectListActivity);
        // The literal is compared first and ignoring case, so a null item id matches no branch
        // instead of throwing.
        if ("info".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            Intent intent = new Intent(projectListActivity, FormPreviewActivity.class);
            intent.putExtra("form", formBean);
            ActivityUtils.h(intent);
        } else if ("delete".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            new XPopup.Builder(projectListActivity).d("提醒", "确定要删除吗？", new FormMenuListener(projectListActivity, formBean, 1)).t();
        } else if ("zhuji_visible".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            // The flipped flag is stored and the row is redrawn. The map overlay for this form is
            // updated only when getOverlay returns one.
            formBean.setShowNote(!formBean.isShowNote());
            FormDao.getInstance().box.g(formBean);
            projectListActivity.adapter.notifyItemChanged(position);
            YGraphicsOverlay overlay = ArcgisMapManager.getInstance().getOverlay(formBean.getLayerCacheKey());
            if (overlay != null) {
                overlay.setScaleVisibilityEnabled(formBean.isShowNote());
            }
        } else if ("zhuji_set".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            // An unselected form returns here and never reaches the bottomMenuPopup.e() call at
            // the end.
            if (!formBean.isSelect()) {
                return;
            }
            // The note-field choices are the entries of this form's template. The picker's result
            // goes to a CoordinateFormatter bound to this form.
            StructureEntity structureEntity = GsonUtils.a(formBean.getTemplate(), StructureEntity.class);
            XPopup.Builder builder = new XPopup.Builder(projectListActivity);
            builder.a.o = true;
            NoteFieldSelectPopup noteFieldSelectPopup = new NoteFieldSelectPopup(projectListActivity);
            noteFieldSelectPopup.noteFieldKey = formBean.getNoteFieldKey();
            noteFieldSelectPopup.isNoteForName = formBean.getIsNoteForName();
            noteFieldSelectPopup.entries = structureEntity.getForm();
            noteFieldSelectPopup.listener = new DispatchListener(formBean);
            noteFieldSelectPopup.a_5 = builder.a;
            noteFieldSelectPopup.t();
        } else if ("export".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            ProjectBean parent = formBean.getParent();
            String[] strArr = {"kmz", "csv+图片"};
            XPopup.Builder exportBuilder = new XPopup.Builder(projectListActivity);
            exportBuilder.a.o = true;
            exportBuilder.c("导出选择", strArr, new ActionDispatcher2(projectListActivity, formBean, parent)).t();
        } else if ("move".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            projectListActivity.showCopyTargetPicker(formBean);
        } else if ("remove_remote".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            new XPopup.Builder(projectListActivity).d("提醒", "确定要移除同步数据吗？", new FormMenuListener(projectListActivity, formBean, 2)).t();
        } else if ("location".equalsIgnoreCase(((BottomMenuItem) bottomMenuPopup.menuAdapter.getItem(i)).id)) {
            // As with zhuji_set, an unselected form returns without reaching bottomMenuPopup.e().
            if (!formBean.isSelect()) {
                return;
            }
            TaskRunnable taskRunnable = new TaskRunnable(formBean);
            // The runnable is delayed by 500 ms, so it runs after the trigger below is set and
            // finish() has been called.
            ThreadUtils.a_5.postDelayed(taskRunnable, 500L);
            DsjApp.instance.getSharedViewModel().isSyncing.setValue(Boolean.TRUE);
            projectListActivity.finish();
        }
        bottomMenuPopup.e();
    }

    @Override // com.dravator.map.dialog.SingleInputPopup.OnOkListener
    public final void onConfirm2(BasePopupView basePopupView, String str) {
        RecordListActivity recordListActivity = (RecordListActivity) this.owner;
        List list = (List) this.target;
        int i = this.params;
        int defaultIndex = RecordListActivity.DEFAULT_INDEX;
        Objects.requireNonNull(recordListActivity);
        // This is the same flow as DialogActionListener.onConfirm2. Here the records come from
        // target and the template from the activity's current form.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.a("文件名不能为空");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // 0 exports KMZ on this thread, and 1 and 2 start a new thread. Other values export
        // nothing but still send the event with an empty map.
        if (i == 0) {
            String path = KmlUtils.getInstance().exportRecordsToKml(str, list, recordListActivity.form.getTemplate());
            if (!TextUtils.isEmpty(path)) {
                ToastUtils.a("导出路径：" + path);
            } else {
                ToastUtils.a("导出失败");
            }
            hashMap.put("exportData", "exportDataKmz");
        } else if (i == 1) {
            recordListActivity.loadingDialog.e();
            String template = recordListActivity.form.getTemplate();
            RecordListActivity$4 callback = new RecordListActivity$4(recordListActivity);
            Pattern pattern = CsvUtils.PATTERN;
            new Thread(new MultiTaskRunnable(str, list, template, callback)).start();
            hashMap.put("exportData", "exportDataCsv");
        } else if (i == 2) {
            recordListActivity.loadingDialog.e();
            FormBean form = recordListActivity.form;
            RecordListActivity$5 callback = new RecordListActivity$5(recordListActivity);
            new Thread(new MultiTaskRunnable(str, list, form, callback)).start();
            hashMap.put("exportData", "exportDataDsj");
        }
        MobclickAgent.onEventObject(recordListActivity, "Um_Event_Export", hashMap);
        basePopupView.e();
    }

    @Override // com.lxj.xpopup.interfaces.OnConfirmListener
    public final void onConfirm() {
        FieldDbPopup fieldDbPopup = (FieldDbPopup) this.owner;
        FieldBean fieldBean = (FieldBean) this.target;
        int i = this.params;
        int defaultOptionIndex = FieldDbPopup.DEFAULT_OPTION_INDEX;
        Objects.requireNonNull(fieldDbPopup);
        FieldDao.getInstance().box.n(fieldBean);
        // The bean is removed from the adapter by object. i is used only to refresh that position.
        fieldDbPopup.adapter.remove(fieldBean);
        fieldDbPopup.adapter.notifyItemChanged(i);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // kind 3 passes params first to ExoPlayerImpl.r. Every other kind takes the default
        // branch, which expects the fields stored by the EventTime constructor.
        switch (this.kind) {
            case 3:
                Player.PositionInfo positionInfo = (Player.PositionInfo) this.owner;
                ExoPlayerImpl.r(this.params, positionInfo, (Player.PositionInfo) this.target, (Player.Listener) obj);
                return;
            default:
                DefaultAnalyticsCollector.u((AnalyticsListener.EventTime) this.owner, (MediaItem) this.target, this.params, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * The kind values are 0 for field delete, 1 for the form menu, 2 for record export, and 3 and
     * 4 for player events.
     */
    public MenuActionHandler(FieldDbPopup fieldDbPopup, FieldBean fieldBean, int i) {
        this.kind = 0;
        this.owner = fieldDbPopup;
        this.target = fieldBean;
        this.params = i;
    }

    public MenuActionHandler(ProjectListActivity projectListActivity, FormBean formBean, int i) {
        this.kind = 1;
        this.owner = projectListActivity;
        this.target = formBean;
        this.params = i;
    }

    public MenuActionHandler(RecordListActivity recordListActivity, List list, int i) {
        this.kind = 2;
        this.owner = recordListActivity;
        this.target = list;
        this.params = i;
    }

    public MenuActionHandler(int i, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2) {
        this.kind = 3;
        this.params = i;
        this.owner = positionInfo;
        this.target = positionInfo2;
    }

    public MenuActionHandler(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int i) {
        this.kind = 4;
        this.owner = eventTime;
        this.target = mediaItem;
        this.params = i;
    }
}
