/*
 * Handles a project's bottom menu, the project edit popup's submit and the delete confirmation.
 * onItemClick dispatches on the chosen menu id to editing, form creation, file import, team start,
 * team settings or delete. Delete opens a confirm dialog whose listener is a new
 * ProjectMenuListener. Its onConfirm soft-deletes the project and all its forms, hides any layers
 * that are shown, and makes the default project's first form the shared current selection.
 * onProjectSubmitted saves an edited project unless the user is a non-admin in a joint project,
 * then starts a sync.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import app.callback.TaskRunnable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.ProjectCreatePopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.project.FormCreateActivity;
import com.dravator.map.project.ProjectListActivity;
import com.dravator.map.project.TeamStartConfirmListener;
import com.dravator.map.project.ProjectTeamSettingActivity;
import com.dravator.map.project.SyncUtils;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

public final class ProjectMenuListener implements BottomMenuPopup.OnClickItemListener, ProjectCreatePopup.OnOkListener, OnConfirmListener {
    public final ProjectListActivity activity;
    public final ProjectBean project;

    public ProjectMenuListener(ProjectListActivity lActivity, ProjectBean lProject, int lType) {
        this.activity = lActivity;
        this.project = lProject;
    }

    @Override
    public void onProjectSubmitted(ProjectBean innerOutput) {
        ProjectListActivity activity = this.activity;
        ProjectBean project = this.project;
        {
            // A null project means there is no existing project to guard, so the submitted one is
            // saved. Only joint projects without admin rights are refused.
            if (project != null && project.isJoint() && !project.isAdmin()) {
                ToastUtils.showShort("非管理员不能修改工程信息");
            } else {
                // The submitted bean from the popup is what gets stored, not this.project.
                ProjectDao.getInstance().box.put(innerOutput);
                SyncUtils.syncInBackground(activity);
                activity.refreshList();
            }
        }
    }

    @Override
    public void onItemClick(BottomMenuPopup innerOutput, int itemPosition, View innerOutput1) {
        ProjectListActivity activity = this.activity;
        ProjectBean project = this.project;
        {
            if ("info".equalsIgnoreCase(((BottomMenuItem) innerOutput.menuAdapter.getItem(itemPosition)).id)) {
                activity.showCreateProjectPopup(project);
            } else if ("create_form".equalsIgnoreCase(((BottomMenuItem) innerOutput.menuAdapter.getItem(itemPosition)).id)) {
                Intent create = new Intent(activity, FormCreateActivity.class);
                create.putExtra("projectId", project.getId());
                ActivityUtils.startActivity(create);
            } else if ("import".equalsIgnoreCase(((BottomMenuItem) innerOutput.menuAdapter.getItem(itemPosition)).id)) {
                // The target project is stored on the activity before the picker launches, so it
                // is set when the chosen file's result arrives.
                activity.pendingImportProject = project;
                Intent importIntent = new Intent(Intent.ACTION_GET_CONTENT);
                importIntent.setType("*/*");
                // The initial URI only suggests the Download folder of primary storage as the
                // starting location; the user can browse elsewhere.
                importIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("content://com.android.externalstorage.documents/document/primary:Download"));
                importIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // The picked file comes back through the activity's result callback under request
                // code 4096.
                activity.startActivityForResult(importIntent, 4096);
            } else if ("team".equalsIgnoreCase(((BottomMenuItem) innerOutput.menuAdapter.getItem(itemPosition)).id)) {
                // The project is reloaded from the store by id, and the fresh copy goes to
                // TeamStartConfirmListener rather than the adapter's instance.
                ProjectBean dbp = ProjectDao.getInstance().findById(project.getId());
                if (!DsjApp.instance.getSharedViewModel().isOnline.getValue()) {
                    ToastUtils.showShort("网络不可用");
                } else {
                    XPopup.Builder builder = new XPopup.Builder(activity);
                    // The confirm view is destroyed on dismiss, so each menu tap builds a new one.
                    builder.popupInfo.isDestroyOnDismiss = true;
                    ConfirmPopupView confirmView = builder.asConfirm("", "开启多人协作后，当前工程“已同步”云端的表单记录，组内成员均可查看。", new TeamStartConfirmListener(activity, dbp));
                    confirmView.cancelText = "我在想想";
                    confirmView.confirmText = "继续";
                    confirmView.post(new TaskRunnable(confirmView));
                    confirmView.show();
                }
            } else if ("setting".equalsIgnoreCase(((BottomMenuItem) innerOutput.menuAdapter.getItem(itemPosition)).id)) {
                Intent setting = new Intent(activity, ProjectTeamSettingActivity.class);
                setting.putExtra("project", project);
                ActivityUtils.startActivity(setting);
            } else if ("delete".equalsIgnoreCase(((BottomMenuItem) innerOutput.menuAdapter.getItem(itemPosition)).id)) {
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.popupInfo.isDestroyOnDismiss = true;
                // The new listener instance handles the confirm; its onConfirm below performs the
                // deletion.
                builder.asConfirm("提醒", "确定删除吗？", new ProjectMenuListener(activity, project, 2)).show();
            }
        }
        // Runs for every id, so the menu closes before any dialog or screen it opened takes over.
        innerOutput.dismiss();
    }

    @Override
    public void onConfirm() {
        ProjectListActivity activity = this.activity;
        ProjectBean project = this.project;
        {
            ProjectDao projectDao = ProjectDao.getInstance();
            {
                // Soft delete with the same markers forms use: delete flag 1, status -1 and the
                // current time.
                project.setDelete(1);
                project.setStatus(-1);
                project.setUpdateTime(System.currentTimeMillis());
                projectDao.box.put(project);
            }
            FormDao formDao = FormDao.getInstance();
            List forms = project.getChildren();
            {
                // Every child form gets the same markers, and layers are removed only for forms
                // currently shown on the map.
                for (FormBean form : (List<FormBean>) forms) {
                    form.setDelete(1);
                    form.setStatus(-1);
                    form.setUpdateTime(System.currentTimeMillis());

                    if (form.isSelect()) {
                        ArcgisMapManager.getInstance().removeForm(form);
                    }
                }
                // All forms are written in a single put after the loop instead of one per
                // iteration.
                formDao.box.put(forms);
            }
            List<ProjectBean> children = ProjectDao.getInstance().findAll();
            CurrentOperateProject operateProject = DsjApp.instance.getSharedViewModel().currentProject.getValue();
            // The first default project found becomes current, with its first form and no record.
            // For example, after deleting any project the selection falls back to the default
            // project's form at index 0.
            for (ProjectBean p : children) {
                if (p.isDefault()) {
                    operateProject.projectBean = p;
                    operateProject.formBean = (FormBean) p.getChildren().get(0);
                    operateProject.recordBean = null;
                    DsjApp.instance.getSharedViewModel().currentProject.setValue(operateProject);
                    break;
                }
            }
            activity.refreshList();
        }
    }
}
