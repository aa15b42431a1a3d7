/*
 * A single callback object implements a dozen listener interfaces and picks its behaviour by the
 * integer kind fixed at construction. The typed constructors each pair one kind with the types of
 * target and argument, and every callback casts those two fields back to the types that kind
 * implies, so calling an interface method on an instance built for another kind ends in a
 * ClassCastException. Methods serving several kinds switch on kind and let the default branch take
 * the remaining one; the other methods ignore kind. The paths cover saving sketched geometry
 * through popups, updating or deleting records and geometries in their DAOs and on the map, and
 * sending remote delete requests.
 */
package app.dispatch2;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedListener;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityFormCreateBinding;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.FieldCreatePopup;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.NoteFieldSelectPopup;
import com.dravator.map.dialog.ProjectFormSelectPopup;
import com.dravator.map.dialog.ProjectTeamBannerPopup;
import com.dravator.map.dialog.SaveDrawInfoPopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.dialog.TwoInputPopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.location.ArcgisCustomLocation;
import com.dravator.map.page.DrawListActivity;
import com.dravator.map.page.DrawRemoteListActivity;
import com.dravator.map.page.DeletePlotsCallback;
import com.dravator.map.page.ExportFileListActivity;
import com.dravator.map.page.api.dto.PlotDto;
import com.dravator.map.page.api.plot.DeletePlotApi;
import com.dravator.map.page.bean.FileBean;
import com.dravator.map.page.viewmodel.DrawViewModel;
import com.dravator.map.page.viewmodel.ToastOnFailCallback;
import com.dravator.map.panel.MapRecordPanel;
import com.dravator.map.panel.MapToolPanel;
import com.dravator.map.project.FormCreateActivity;
import com.dravator.map.project.FormTemplateListActivity;
import com.dravator.map.project.ProjectListActivity;
import com.dravator.map.project.TeamStartConfirmListener;
import com.dravator.map.project.TeamStartSyncCallback;
import com.dravator.map.project.ProjectMemberActivity;
import com.dravator.map.project.ProjectMemberDeleteCallback;
import com.dravator.map.project.api.ProjectMemberDeleteApi;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.bean.OptionBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.FormTemplateDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.tool.view.SketchEditView;
import com.dravator.map.trace.TraceRemoteListActivity;
import com.dravator.map.trace.RemoteTraceDeleteCallback;
import com.dravator.map.trace.api.GetTraceApi;
import com.dravator.map.trace.api.PostTraceDeleteApi;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.utils.MapJsonObjUtils;
import com.dravator.map.utils.SnowFlake;
import com.dravator.map.utils.YFileUtils;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yang.flowlayoutlibrary.FlowLayout;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import app.gismap.task.CallbackTask;
import app.main.callback.MainActivityCallbacks;
import app.popup.SaveDrawInfoTextRunnable;
import text.DelimitedJoiner;
import app.tasks.EventRunnable;
import app.text.IdAppender;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance is only meaningful for the interface methods its kind reaches; the other callbacks
 * would cast target and argument to the wrong types.
 */
public final class ActionDispatcher implements
        SketchEditView.OnSketchFinishListener,
        TwoInputPopup.OnOkListener,
        OnSelectListener,
        OnConfirmListener,
        MapRotationChangedListener,
        ProjectFormSelectPopup.onClickOkListener,
        SingleInputPopup.OnOkListener,
        GeometryStylePopup.OnOkListener,
        BottomMenuPopup.OnClickItemListener,
        FlowLayout.OnItemClickListener,
        ProjectTeamBannerPopup.OnClickOkListener {

    // Selects which of the bundled callbacks this instance carries out
    public final int kind;
    /**
     * The object a callback acts on, such as an activity, popup, panel or bean, cast back to its
     * concrete type inside each branch.
     */
    public final Object target;
    /**
     * Data captured when the callback was created, such as a bean, a list or a string, and read
     * back when the callback fires.
     */
    public final Object argument;

    /**
     * General constructor that accepts any kind; the typed constructors below each fix the kind
     * that matches their pair of target and argument types.
     */
    public ActionDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 6: onSketchFinished reopens the save popup for an existing GeometryBean with the new
     * geometry and style.
     */
    public ActionDispatcher(MainActivity target, GeometryBean argument) {
        this(6, target, argument);
    }

    /**
     * Kind 8 reaches the default branch of onSketchFinished and writes the sketched geometry back
     * into this record.
     */
    public ActionDispatcher(MainActivity target, RecordBean argument) {
        this(8, target, argument);
    }

    /**
     * Kind 7: onSketchFinished opens the save popup for a new drawing and puts this string into
     * its title.
     */
    public ActionDispatcher(MainActivity target, String argument) {
        this(7, target, argument);
    }

    /**
     * Kind 13: the no-argument onConfirm hard-deletes this geometry and closes the callout.
     */
    public ActionDispatcher(GeometryBean target, Callout argument) {
        this(13, target, argument);
    }

    /**
     * Kind 9 is read only by onConfirm(String, String), which does not check kind.
     */
    public ActionDispatcher(FieldCreatePopup target, TwoInputPopup argument) {
        this(9, target, argument);
    }

    /**
     * Kind 10: onSelect stores the chosen field from this list in the popup.
     */
    public ActionDispatcher(NoteFieldSelectPopup target, List argument) {
        this(10, target, argument);
    }

    /**
     * Kind 11: onSelect stores the chosen directory bean from this list in the popup.
     */
    public ActionDispatcher(SaveDrawInfoPopup target, List argument) {
        this(11, target, argument);
    }

    /**
     * Kind 14: mapRotationChanged copies the map view's rotation onto the location object.
     */
    public ActionDispatcher(ArcgisCustomLocation target, MapView argument) {
        this(14, target, argument);
    }

    /**
     * Kind 15 serves onInputConfirmed, onFormSelected and onStyleConfirmed, none of which check
     * kind.
     */
    public ActionDispatcher(DrawListActivity target, List argument) {
        this(15, target, argument);
    }

    /**
     * Kind 19: the bottom menu for a single remote plot.
     */
    public ActionDispatcher(DrawRemoteListActivity target, PlotDto argument) {
        this(19, target, argument);
    }

    /**
     * Kind 18: the no-argument onConfirm deletes every plot in this list remotely; the kind 19
     * menu builds it around a one-element list.
     */
    public ActionDispatcher(DrawRemoteListActivity target, List argument) {
        this(18, target, argument);
    }

    /**
     * Kind 20: onSelect handles the menu actions for one exported file.
     */
    public ActionDispatcher(ExportFileListActivity target, FileBean argument) {
        this(20, target, argument);
    }

    /**
     * Kind 21: the no-argument onConfirm activates the project's form and opens a new record form
     * at the map centre.
     */
    public ActionDispatcher(MapRecordPanel target, CurrentOperateProject argument) {
        this(21, target, argument);
    }

    /**
     * Kind 22: the flow layout click applies this stored string to the panel.
     */
    public ActionDispatcher(MapToolPanel target, String argument) {
        this(22, target, argument);
    }

    /**
     * Kind 23 reaches the default branch of onSelect and loads the chosen template's structure
     * into the form builder.
     */
    public ActionDispatcher(FormCreateActivity target, List argument) {
        this(23, target, argument);
    }

    /**
     * Kind 24: the no-argument onConfirm deletes this template locally.
     */
    public ActionDispatcher(FormTemplateListActivity target, FormTemplateBean argument) {
        this(24, target, argument);
    }

    /**
     * Kind 25 is read by onOkClick.
     */
    public ActionDispatcher(TeamStartConfirmListener target, ProjectBean argument) {
        this(25, target, argument);
    }

    /**
     * Kind 26: the no-argument onConfirm sends a request that removes this member from the
     * project.
     */
    public ActionDispatcher(ProjectMemberActivity target, ProjectMemberBean argument) {
        this(26, target, argument);
    }

    /**
     * Kind 12: the no-argument onConfirm soft-deletes this record and closes the callout.
     */
    public ActionDispatcher(RecordBean target, Callout argument) {
        this(12, target, argument);
    }

    /**
     * Kind 27 reaches the default branch of onItemClick for one remote trace.
     */
    public ActionDispatcher(TraceRemoteListActivity target, GetTraceApi.Result argument) {
        this(27, target, argument);
    }

    /**
     * Kind 28 reaches the default branch of the no-argument onConfirm and deletes the listed
     * traces remotely; the kind 27 menu builds it around a one-element list.
     */
    public ActionDispatcher(TraceRemoteListActivity target, List argument) {
        this(28, target, argument);
    }

    @Override
    public void onSketchFinished(Geometry geometry, GeometryStyle style) {
        switch (kind) {
            case 6: {
                MainActivity mainActivity = (MainActivity)target;
                GeometryBean geometryBean = (GeometryBean)argument;
                XPopup.Builder builder = new XPopup.Builder(mainActivity);
                PopupInfo popupInfo = builder.popupInfo;
                // With isDestroyOnDismiss set to false, XPopup keeps the popup view after it is
                // dismissed instead of destroying it.
                popupInfo.isDestroyOnDismiss = false;
                SaveDrawInfoPopup popup = new SaveDrawInfoPopup(mainActivity);
                // The popup is constructed directly rather than through a builder method, so the
                // builder's popupInfo has to be attached by hand before show.
                popup.popupInfo = builder.popupInfo;
                popup.show();
                // The title and the bean's values are applied through post, so they run on the UI
                // thread after the show call has returned.
                popup.post(new SaveDrawInfoTextRunnable(popup, "\u7f16\u8f91\u5c5e\u6027", 1));
                popup.post(new EventRunnable(popup, geometryBean));
                popup.setGeometryInfo(geometry, style);
                // The listener receives the edited bean together with the new geometry and style,
                // so the popup's save path can persist all three.
                popup.listener = new GeometrySaveCallback(mainActivity, geometryBean, geometry, style);
                return;
            }
            case 7: {
                MainActivity mainActivity = (MainActivity)target;
                String des = (String)argument;
                XPopup.Builder builder = new XPopup.Builder(mainActivity);
                PopupInfo popupInfo = builder.popupInfo;
                popupInfo.isDestroyOnDismiss = false;
                SaveDrawInfoPopup popup = new SaveDrawInfoPopup(mainActivity);
                popup.popupInfo = builder.popupInfo;
                popup.show();
                String title = "\u4fdd\u5b58" + des;
                popup.post(new SaveDrawInfoTextRunnable(popup, title, 1));
                popup.setGeometryInfo(geometry, style);
                // Unlike kind 6, no existing bean is passed; the result goes back to the activity
                // through MainActivityCallbacks.
                popup.listener = new MainActivityCallbacks(mainActivity, 14);
                return;
            }
            default: {
                BaseActivity mainActivity = (MainActivity)target;
                RecordBean recordBean = (RecordBean)argument;
                // The old graphic is removed first and updateRecord below adds the changed record
                // back, so the map shows the new geometry without a duplicate.
                ArcgisMapManager.getInstance().removeRecord(recordBean);
                recordBean.setGeometry(geometry.toJson());
                recordBean.setStyle(GsonUtils.toJson(style));
                // A status of 0 stays 0, and any other value becomes 1; for example, -1 or 2 both
                // end as 1.
                if (recordBean.getStatus() != 0) {
                    recordBean.setStatus(1);
                }
                recordBean.setUpdateTime(System.currentTimeMillis());
                // For point records, the cast assumes the sketch produced a Point; Lon and Lat in
                // the record's JSON data are overwritten with the new coordinates formatted to six
                // decimals, and the other keys are kept.
                if (recordBean.getShape().equalsIgnoreCase("point")) {
                    Point point = (Point) geometry;
                    Map map = MapJsonObjUtils.parseToStringMap(recordBean.getData());
                    map.put("Lon", NumberUtils.format(point.getX(), 6));
                    map.put("Lat", NumberUtils.format(point.getY(), 6));
                    recordBean.setData(MapJsonObjUtils.toJsonString(map));
                }
                // The record is stored before the map and the coordinate view are refreshed, so
                // both read the saved values.
                RecordDao.getInstance().box.put(recordBean);
                ArcgisMapManager.getInstance().updateRecord(recordBean);
                ((ActivityMainBinding) mainActivity.binding).mapRecordView.refreshCoordinates();
                return;
            }
        }
    }

    /**
     * Kind is not checked here, so this always treats target as a FieldCreatePopup and argument as
     * the TwoInputPopup that collected the name and key.
     */
    @Override
    public void onConfirm(String name, String key) {
        FieldCreatePopup fieldCreatePopup = (FieldCreatePopup)target;
        BasePopupView popup = (TwoInputPopup)argument;
        OptionBean optionBean = new OptionBean(name, key);
        int exists = 0;
        // Keys are compared without regard to case, so an existing key "A" rejects a new key "a"
        // with a toast.
        for (int i = 0; i < fieldCreatePopup.optionAdapter.getData().size(); i++) {
            if (((OptionBean) fieldCreatePopup.optionAdapter.getData().get(i)).key.equalsIgnoreCase(key)) {
                exists = 1;
                break;
            }
        }
        if (exists == 0) {
            fieldCreatePopup.optionAdapter.addData(optionBean);
            // The input popup is only dismissed on success; on a duplicate key it stays open so
            // the key can be changed.
            popup.dismiss();
        } else {
            ToastUtils.showShort("\u9009\u9879\u952e\u503c\u4e0d\u80fd\u91cd\u590d");
        }
    }

    @Override
    public void onSelect(int position, String text) {
        switch (kind) {
            case 10: {
                NoteFieldSelectPopup fieldSelect = (NoteFieldSelectPopup)target;
                List<FormEntity> formList = (List<FormEntity>)argument;
                fieldSelect.binding.fieldText.setText(text);
                // position indexes formList directly, so the list must have the same order as the
                // labels the popup showed.
                fieldSelect.selectedField = formList.get(position);
                return;
            }
            case 11: {
                SaveDrawInfoPopup infoPopup = (SaveDrawInfoPopup)target;
                List<GeometryBean> children = (List<GeometryBean>)argument;
                // As with kind 10, position must line up with the order of the children list.
                infoPopup.selectedBean = children.get(position);
                infoPopup.dirTextView.setText(text);
                return;
            }
            case 20: {
                ExportFileListActivity listActivity = (ExportFileListActivity)target;
                FileBean fileBean = (FileBean)argument;
                // Position 1 deletes the file whatever its label says; the other actions are
                // matched by label text instead of position.
                if (position == 1) {
                    new File(fileBean.getPath());
                    FileUtils.delete(FileUtils.getFileByPath(fileBean.getPath()));
                    BaseQuickAdapter adapter = listActivity.adapter;
                    adapter.remove(fileBean);
                    // When the last file has been removed, the adapter switches to the shared
                    // empty layout.
                    if (adapter.getData().size() == 0) {
                        adapter.setEmptyView(R.layout.common_empty_layout);
                    }
                } else if ("\u5206\u4eab".equalsIgnoreCase(text)) {
                    YFileUtils.shareFile(new File(fileBean.getPath()));
                } else if ("\u538b\u7f29".equalsIgnoreCase(text)) {
                    // The loading dialog is shown before CallbackTask starts on a new thread, so
                    // the work for this file runs off the UI thread.
                    listActivity.loadingDialog.show();
                    new Thread(new CallbackTask(listActivity, fileBean)).start();
                }
                return;
            }
            default: {
                FormCreateActivity formCreate = (FormCreateActivity)target;
                List<FormTemplateBean> templateList = (List<FormTemplateBean>)argument;
                ((ActivityFormCreateBinding) formCreate.binding).formSourceText.setText(text);
                // The template JSON is parsed into a StructureEntity that is kept on the activity,
                // and its form list replaces whatever the adapter held before.
                StructureEntity structure = formCreate.structure = GsonUtils.fromJson(templateList.get(position).getTemplate(),
                        StructureEntity.class);
                formCreate.adapter.setList(structure.getForm());
                return;
            }
        }
    }

    @Override
    public void onConfirm() {
        // i starts at 1 because the id lists below take element 0 before the loop and the loop
        // appends the rest.
        int i = 1;
        switch (kind) {
            case 12: {
                RecordBean recordBean = (RecordBean)target;
                Callout callout = (Callout)argument;
                RecordDao dao = RecordDao.getInstance();
                // This is a soft delete: the record is marked deleted with status -1 and saved
                // again rather than removed from the box.
                recordBean.setDelete(1);
                recordBean.setStatus(-1);
                dao.box.put(recordBean);
                ArcgisMapManager.getInstance().removeRecord(recordBean);
                CurrentOperateProject operateProject = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                if (operateProject != null) {
                    RecordBean currentRecord = operateProject.recordBean;
                    // If the deleted record was the project's current record, it is cleared, and
                    // the project is published again so observers see the change, and the
                    // selection overlay is emptied.
                    if (currentRecord != null && currentRecord.getId() == recordBean.getId()) {
                        operateProject.recordBean = null;
                        DsjApp.instance.getSharedViewModel().currentProject.setValue(operateProject);
                        ArcgisMapManager.getInstance().selectOverlay.clearAll();
                    }
                }
                callout.dismiss();
                return;
            }
            case 13: {
                GeometryBean geometryBean = (GeometryBean)target;
                Callout callout = (Callout)argument;
                // Geometries are removed outright from the DAO and from the map, unlike records,
                // which are kept as soft-deleted.
                GeometryDao.getInstance().remove(geometryBean);
                ArcgisMapManager.getInstance().removeGeometry(geometryBean);
                callout.dismiss();
                return;
            }
            case 18: {
                DrawRemoteListActivity remoteList = (DrawRemoteListActivity)target;
                List dtoList = (List)argument;
                remoteList.loadingDialog.show();
                DrawViewModel viewModel = (DrawViewModel) remoteList.viewModel;
                DeletePlotsCallback callback = new DeletePlotsCallback(remoteList, null, dtoList);
                // dtoList must not be empty; element 0 starts the id string, and the loop adds
                // each later id after a "," separator, so three plots give two loop passes.
                String ids = IdAppender.append(new StringBuilder(), ((PlotDto) dtoList.get(0)).id, "");
                for (; i < dtoList.size(); i++) {
                    ids = DelimitedJoiner.join(ids, ",").append(((PlotDto) dtoList.get(i)).id).toString();
                }
                PostRequest request = new PostRequest(viewModel);
                DeletePlotApi api = new DeletePlotApi();
                api.setIds(ids);
                request.api(api);
                // DeletePlotsCallback gets the same list so it can act on these plots, and
                // ToastOnFailCallback wraps it for the request's outcome.
                request.request(new ToastOnFailCallback(viewModel, callback));
                return;
            }
            case 21: {
                MapRecordPanel recordPanel = (MapRecordPanel)target;
                CurrentOperateProject operateProject = (CurrentOperateProject)argument;
                // The form is marked selected and saved before the project is published and the
                // form drawn, so observers and the map see the selected state.
                FormBean formBean = operateProject.formBean;
                formBean.setSelect(true);
                FormDao.getInstance().box.put(formBean);
                DsjApp.instance.getSharedViewModel().currentProject.setValue(operateProject);
                ArcgisMapManager.getInstance().showForm(formBean);
                Point point = ArcgisMapManager.getInstance().getCenterPoint();
                // The record form only opens when the map has a non-empty centre point; CreateTime
                // and SvyDate both take the current time in the panel's date format.
                if (point != null && !point.isEmpty()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Lat", NumberUtils.format(point.getY(), 6));
                    map.put("Lon", NumberUtils.format(point.getX(), 6));
                    map.put("CreateTime", recordPanel.dateFormat.format(new Date(System.currentTimeMillis())));
                    map.put("SvyDate", recordPanel.dateFormat.format(new Date(System.currentTimeMillis())));
                    ((MainActivity) ActivityUtils.getTopActivity()).showRecordForm(map);
                    recordPanel.collapse();
                }
                return;
            }
            case 24: {
                FormTemplateListActivity fromTemplateList = (FormTemplateListActivity)target;
                FormTemplateBean fromTemplateBean = (FormTemplateBean)argument;
                // The list is only changed when the box reports that the template was removed; an
                // empty list then shows the empty layout.
                if (FormTemplateDao.getInstance().box.remove(fromTemplateBean)) {
                    BaseQuickAdapter adapter = fromTemplateList.formAdapter;
                    adapter.remove(fromTemplateBean);
                    if (adapter.getData().size() == 0) {
                        adapter.setEmptyView(R.layout.common_empty_layout);
                    }
                }
                return;
            }
            case 26: {
                ProjectMemberActivity memberActivity = (ProjectMemberActivity)target;
                ProjectMemberBean memberBean = (ProjectMemberBean)argument;
                ProjectMemberDeleteApi api = new ProjectMemberDeleteApi();
                // The project's joint id and the member's uid identify the member to remove; the
                // loading dialog is shown before the request is sent.
                api.setJointId(memberActivity.project.getJointId());
                api.setUid(memberBean.getUid());
                memberActivity.loadingDialog.show();
                PostRequest request = new PostRequest(memberActivity);
                request.api(api);
                request.request(new ProjectMemberDeleteCallback(memberActivity, null, memberBean));
                return;
            }
            default: {
                TraceRemoteListActivity remoteList = (TraceRemoteListActivity)target;
                List resultList = (List)argument;
                // As for plots, element 0 starts the id string and each later trace id is added
                // after a "," separator; resultList must not be empty.
                String ids = IdAppender.append(new StringBuilder(), ((GetTraceApi.Result) resultList.get(0)).id, "");
                for (; i < resultList.size(); i++) {
                    ids = DelimitedJoiner.join(ids, ",").append(((GetTraceApi.Result) resultList.get(i)).id).toString();
                }
                PostRequest request = new PostRequest(remoteList);
                PostTraceDeleteApi api = new PostTraceDeleteApi();
                api.setIds(ids);
                request.api(api);
                request.request(new RemoteTraceDeleteCallback(remoteList, null, resultList));
                return;
            }
        }
    }

    /**
     * Kind is not checked; an empty file name only shows a toast and leaves the popup open, and
     * any other name exports the beans as KML under that name before the list switches to mode 1
     * and the popup closes.
     */
    @Override
    public void onInputConfirmed(BasePopupView popupView, String text) {
        DrawListActivity drawActivity = (DrawListActivity)target;
        List<GeometryBean> geometryBeans = (List<GeometryBean>)argument;
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("\u6587\u4ef6\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            DrawListActivity activity = drawActivity;
            activity.exportKml(geometryBeans, text);
            drawActivity.switchMode(1);
            popupView.dismiss();
        }
    }

    /**
     * Both branches wrap the single item in a one-element list, so the delete and move paths work
     * the same way as for multi-item selections.
     */
    @Override
    public void onItemClick(BottomMenuPopup menuPopup, int index, View v) {
        switch (kind) {
            case 19: {
                DrawRemoteListActivity activity = (DrawRemoteListActivity)target;
                PlotDto plotDto = (PlotDto)argument;
                ArrayList<PlotDto> list = new ArrayList<>();
                list.add(plotDto);
                if (index == 1) {
                    new XPopup.Builder(activity)
                            .asConfirm("\u63d0\u9192", "\u786e\u5b9a\u5220\u9664\u5417\uff1f", new ActionDispatcher(activity, list)).show();
                } else if (index == 0) {
                    activity.showFolderPicker(list);
                }
                // The menu is dismissed for any index, including ones that match no action.
                menuPopup.dismiss();
                return;
            }
            default: {
                TraceRemoteListActivity remoteListActivity = (TraceRemoteListActivity)target;
                GetTraceApi.Result result = (GetTraceApi.Result)argument;
                ArrayList list = new ArrayList<>();
                list.add(result);
                if (index == 1) {
                    new XPopup.Builder(remoteListActivity)
                            .asConfirm("\u63d0\u9192", "\u786e\u5b9a\u5220\u9664\u5417\uff1f", new ActionDispatcher(remoteListActivity, list)).show();
                } else if (index == 0) {
                    List<RouteRecord> records = TrackDao.getInstance().listDirs();
                    // names has the same order as records, so the position picked in the list can
                    // be mapped back to its RouteRecord by ActionDispatcher2.
                    String[] names = new String[records.size()];
                    for (int i = 0; i < records.size(); i++) {
                        names[i] = records.get(i).getName();
                    }
                    XPopup.Builder builder = new XPopup.Builder(remoteListActivity);
                    builder.popupInfo.isDestroyOnDismiss = true;
                    // The list popup is limited to 400dp, converted to pixels for the current
                    // screen.
                    int maxHeight = SizeUtils.dp2px(400.0F);
                    builder.popupInfo.maxHeight = maxHeight;
                    BottomListPopupView listPopup = builder.asBottomList("\u9009\u62e9\u6587\u4ef6\u5939", names,
                            new ActionDispatcher2(remoteListActivity, records, list));
                    // The first folder starts checked, and the popup is stored on the activity so
                    // it can be reached after show.
                    listPopup.setCheckedPosition(0);
                    remoteListActivity.popup = listPopup;
                    listPopup.show();
                }
                menuPopup.dismiss();
                return;
            }
        }
    }

    /**
     * The clicked input string is not used; the panel applies the text captured when this
     * dispatcher was created.
     */
    @Override
    public void onItemClick(String input) {
        MapToolPanel toolPanel = (MapToolPanel)target;
        String text = (String)argument;
        toolPanel.applyText(text);
    }

    /**
     * A null form only shows a toast; otherwise each geometry becomes a new record under that
     * form, with its shape converted to upper case.
     */
    @Override
    public void onFormSelected(FormBean formBean) {
        DrawListActivity drawActivity = (DrawListActivity)target;
        List<GeometryBean> geometryList = (List<GeometryBean>)argument;
        if (formBean == null) {
            ToastUtils.showShort("\u5f52\u5c5e\u8868\u5355\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            for (GeometryBean geometryBean : geometryList) {
                RecordBean recordBean = new RecordBean();
                recordBean.setParentId(formBean.getId());
                recordBean.setName(geometryBean.name);
                recordBean.setGeometry(geometryBean.geometry);
                recordBean.setStyle(geometryBean.style);
                recordBean.setShape(geometryBean.shape.toUpperCase());
                HashMap map = new HashMap<>();
                // The data map depends on shape: points store raw Lon and Lat strings, polylines
                // store length as Dsj_Length, and polygons store length as Dsj_Girth plus area;
                // for example, a polygon with length 120.5 and area 900.0 gives "120.5" and
                // "900.0".
                if (geometryBean.shape.equalsIgnoreCase("point")) {
                    Point point = (Point) Geometry.fromJson(geometryBean.geometry);
                    if (point != null && !point.isEmpty()) {
                        map.put("Lon", "" + point.getX());
                        map.put("Lat", "" + point.getY());
                    }
                } else if (geometryBean.shape.equalsIgnoreCase("polyline")) {
                    map.put("Dsj_Length", "" + geometryBean.length);
                } else if (geometryBean.shape.equalsIgnoreCase("polygon")) {
                    map.put("Dsj_Girth", "" + geometryBean.length);
                    map.put("Dsj_Area", "" + geometryBean.area);
                }
                map.put("Name", geometryBean.name);
                map.put("Dsj_Desc", geometryBean.des);
                long currentTimeMillis = System.currentTimeMillis();
                recordBean.setCreateTime(currentTimeMillis);
                recordBean.setUpdateTime(currentTimeMillis);
                recordBean.setFid(formBean.getRemoteId());
                recordBean.setPid(formBean.getPid());
                // Each record gets a SnowFlake unique id and the signed-in uid, while the form's
                // remote id and pid link it to the form.
                recordBean.setUniqueId(SnowFlake.getInstance().nextId());
                recordBean.setData(MapJsonObjUtils.toJsonString(map));
                recordBean.setUid(DsjApp.instance.getUid());
                // The box returns the assigned id; only a positive id is written back and drawn on
                // the map.
                long id = RecordDao.getInstance().box.put(recordBean);
                if (id > 0L) {
                    recordBean.setId(id);
                    ArcgisMapManager.getInstance().updateRecord(recordBean);
                }
            }
            // The success toast and mode switch follow the loop whatever the individual put calls
            // returned.
            ToastUtils.showShort("\u5bfc\u5165\u6210\u529f");
            drawActivity.switchMode(1);
        }
    }

    @Override
    public void onStyleConfirmed(BasePopupView style, GeometryStyle geometryStyle) {
        DrawListActivity drawList = (DrawListActivity)target;
        List geometryBeans = (List)argument;
        // Every bean gets the same serialized style, but only beans whose parent is selected are
        // redrawn, by a remove and then an add.
        for (int i = 0; i < geometryBeans.size(); i++) {
            ((GeometryBean) geometryBeans.get(i)).style = GsonUtils.toJson(geometryStyle);
            if (((GeometryBean) geometryBeans.get(i)).parent.getTarget().isSelect) {
                ArcgisMapManager.getInstance().removeGeometry((GeometryBean) geometryBeans.get(i));
                ArcgisMapManager.getInstance().addGeometry((GeometryBean) geometryBeans.get(i));
            }
        }
        GeometryDao dao = GeometryDao.getInstance();
        // All beans are saved in one put after the loop, including those that were not redrawn.
        dao.geometryBox.put(geometryBeans);
        drawList.switchMode(1);
        style.dismiss();
    }

    @Override
    public void mapRotationChanged(MapRotationChangedEvent mapRotationChangedEvent) {
        ArcgisCustomLocation customLocation = (ArcgisCustomLocation)target;
        MapView mapView = (MapView)argument;
        // Each rotation event overwrites lastRotation with the map view's current rotation.
        customLocation.lastRotation = mapView.getMapRotation();
    }

    @Override
    public void onOkClick() {
        TeamStartConfirmListener projectList = (TeamStartConfirmListener)target;
        ProjectBean projectBean = (ProjectBean)argument;
        // A project with an empty pid is first synced on a background thread through
        // TeamStartSyncCallback; one that already has a pid starts the team project directly.
        if (TextUtils.isEmpty(projectBean.getPid())) {
            ProjectListActivity activity = projectList.activity;
            TeamStartSyncCallback task = new TeamStartSyncCallback(projectList, projectBean);
            new Thread(new CallbackTask(activity, task)).start();
        } else {
            ProjectListActivity.startTeamProject(projectList.activity, projectBean);
        }
    }
}
