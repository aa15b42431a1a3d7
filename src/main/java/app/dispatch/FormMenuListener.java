/*
 * Handles the bottom menu and the confirm dialog for one form in the project list. onItemClick
 * reacts to the "delete" and "move" menu ids. onConfirm branches on the action code given to the
 * constructor: 1 deletes the form locally, and any other value posts a sync-removal request for
 * the form's remote id. A local delete either removes the row outright or marks it deleted so a
 * background sync can carry the change, then moves the shared current selection off the form if it
 * was selected.
 */
package app.dispatch;

import android.view.View;

import com.dravator.map.DsjApp;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.project.ProjectListActivity;
import com.dravator.map.project.DataRemoveSyncCallback;
import com.dravator.map.project.SyncUtils;
import com.dravator.map.project.api.DataRemoveSyncApi;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

public final class FormMenuListener implements BottomMenuPopup.OnClickItemListener, OnConfirmListener {
    /**
     * Selects the onConfirm branch: 1 runs the local delete, every other value sends the remote
     * removal request; ItemClickListener builds this listener with 0.
     */
    public final int action;
    public final ProjectListActivity activity;
    public final FormBean form;

    public FormMenuListener(ProjectListActivity lActivity, FormBean lForm, int lType) {
        this.action = lType;
        this.activity = lActivity;
        this.form = lForm;
    }

    @Override
    public void onItemClick(BottomMenuPopup innerOutput, int itemPosition, View innerOutput1) {
        ProjectListActivity activity = this.activity;
        FormBean form = this.form;
        {
            // The chosen item is read back from the popup's adapter by position and matched on its
            // id, ignoring case; any other id does nothing but close the popup.
            if ("delete".equalsIgnoreCase(((BottomMenuItem) innerOutput.menuAdapter.getItem(itemPosition)).id)) {
                FormDao.getInstance().delete(form);
                activity.refreshList();
            } else if ("move".equalsIgnoreCase(((BottomMenuItem) innerOutput.menuAdapter.getItem(itemPosition)).id)) {
                activity.showCopyTargetPicker(form);
            }
        }
        // Dismissal runs for every item, including ids that match neither branch.
        innerOutput.dismiss();
    }

    @Override
    public void onConfirm() {
        switch (action) {
            case 1:
                ProjectListActivity activity = this.activity;
                FormBean form = this.form;
                {
                    ProjectBean project = form.getParent();
                    // A form that belongs to a joint project the user does not administer, and is
                    // not joint itself, is deleted from the store outright; every other form takes
                    // the soft-delete path.
                    if (project.isJoint() && !project.isAdmin() && !form.isJoint()) {
                        FormDao.getInstance().delete(form);
                        activity.refreshList();
                    } else {
                        FormDao formDao = FormDao.getInstance();
                        {
                            // Soft delete: delete flag 1, status -1 and a fresh update time mark
                            // the row so the background sync sends the deletion.
                            form.setDelete(1);
                            form.setStatus(-1);
                            form.setUpdateTime(System.currentTimeMillis());
                            formDao.box.put(form);
                            // Only forms currently shown on the map have a layer to remove.
                            if (form.isSelect()) {
                                ArcgisMapManager.getInstance().removeForm(form);
                            }
                            CurrentOperateProject selectedRecord = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                            // If the deleted form was the current one, the first form found under
                            // the same parent becomes current, or none if the list is empty; the
                            // record is always cleared, because it belonged to the old form.
                            if (selectedRecord.formBean != null && selectedRecord.formBean.getId() == form.getId()) {
                                List<FormBean> children = FormDao.getInstance().findByParentId(form.getParentId());
                                if (children.size() > 0) {
                                    selectedRecord.formBean = children.get(0);
                                } else {
                                    selectedRecord.formBean = null;
                                }
                                selectedRecord.recordBean = null;
                                DsjApp.instance.getSharedViewModel().currentProject.setValue(selectedRecord);
                            }
                        }
                        // Sync is started before the list refresh, and both happen only on the
                        // soft-delete path.
                        SyncUtils.syncInBackground(activity);
                        activity.refreshList();
                    }
                }
                return;
            default:
                ProjectListActivity activity1 = this.activity;
                FormBean form1 = this.form;
                {
                    // The request is sent with the form's remote id, not its local id, and the
                    // result is handled by DataRemoveSyncCallback.
                    DataRemoveSyncApi api = new DataRemoveSyncApi();
                    api.setId(form1.getRemoteId());
                    PostRequest request = new PostRequest(activity1);
                    request.api(api);
                    request.request(new DataRemoveSyncCallback(activity1, null, form1));
                }
                return;
        }
    }
}
