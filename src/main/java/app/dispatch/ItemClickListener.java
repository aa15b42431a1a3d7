/*
 * Routes clicks from the project list adapter. A listener built with type 0 handles child-view
 * clicks on project rows, and any other type handles them on form rows. onItemClicked opens the
 * record list for a form. The action button builds a bottom menu whose items depend on the
 * default, joint and admin flags, then attaches ProjectMenuListener, FormMenuListener or
 * MenuActionHandler to handle the choice. The eye button toggles whether a form is shown, saves
 * the change, updates the map layer and refreshes the shared current selection when it points to
 * this form.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;

import app.popup.MenuActionHandler;
import app.tasks.EventRunnable;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.project.ProjectListActivity;
import com.dravator.map.project.RecordListActivity;
import com.dravator.map.project.adapter.provider.FormItemProvider;
import com.dravator.map.project.adapter.provider.ProjectItemProvider;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;

public final class ItemClickListener implements ProjectItemProvider.OnChildClickListener, FormItemProvider.OnChildClickListener, FormItemProvider.OnClickItemListener {
    /**
     * 0 treats adapter rows as projects; any other value treats them as forms.
     */
    public final int type;
    public final ProjectListActivity activity;

    public ItemClickListener(ProjectListActivity lActivity, int lType) {
        this.type = lType;
        this.activity = lActivity;
    }

    @Override
    public void onChildClicked(BaseViewHolder innerOutput, View innerOutput1, BaseNode innerOutput2, int itemPosition) {
        switch (type) {
            case 0:
                ProjectListActivity activity = this.activity;
                // The row at the clicked position must be a ProjectBean for this cast to succeed.
                ProjectBean data = (ProjectBean) activity.adapter.getItem(itemPosition);
                {
                    if (innerOutput1.getId() == R.id.action_btn) {
                        BottomMenuPopup popup = PopupUtils.createBottomMenuPopup(activity);
                        popup.setItemTitle(data.getName());
                        // Menu contents by flags: a default, non-joint project gets only
                        // create_form and import; a joint project the user does not administer
                        // gets only the team-settings item; a normal, non-joint project gets
                        // setting, create_form, import, team and delete.
                        if (!data.isDefault()) {
                            if (!data.isJoint()) {
                                popup.post(new EventRunnable(popup, new BottomMenuItem("setting", "工程设置", R.mipmap.menu_project_setting_icon)));
                            } else {
                                popup.post(new EventRunnable(popup, new BottomMenuItem("setting", "协作设置", R.mipmap.menu_project_team_setting_icon)));
                            }
                        }
                        if (!data.isJoint() || data.isAdmin()) {
                            popup.post(new EventRunnable(popup, new BottomMenuItem("create_form", "添加表单", R.mipmap.menu_project_add_form_icon)));
                            popup.post(new EventRunnable(popup, new BottomMenuItem("import", "导入DSJ", R.mipmap.menu_project_import_dsj_icon)));
                        }
                        if (!data.isDefault() && !data.isJoint()) {
                            popup.post(new EventRunnable(popup, new BottomMenuItem("team", "多人协作", R.mipmap.menu_project_team_icon)));
                        }
                        if (!data.isDefault() && !data.isJoint()) {
                            popup.post(new EventRunnable(popup, new BottomMenuItem("delete", "删除工程", R.mipmap.menu_delete_icon)));
                        }
                        // ProjectMenuListener reacts to whichever of these ids the user picks.
                        popup.onClickItemListener = new ProjectMenuListener(activity, data, 0);
                        popup.show();
                    }
                }
                break;
            case 1:
            default:
                ProjectListActivity activity1 = this.activity;
                FormBean data1 = (FormBean) activity1.adapter.getItem(itemPosition);
                {
                    ProjectBean parent = data1.getParent();
                    if (innerOutput1.getId() == R.id.action_btn) {
                        // A non-joint form inside a joint project gets only copy and delete,
                        // handled by FormMenuListener with action 0.
                        if (parent.isJoint() && !data1.isJoint()) {
                            BottomMenuPopup popup = PopupUtils.createBottomMenuPopup(activity1);
                            popup.setItemTitle(data1.getName());
                            String moveTitle = "拷贝至";
                            popup.post(new EventRunnable(popup, new BottomMenuItem("move", moveTitle, R.mipmap.menu_move_icon)));
                            popup.post(new EventRunnable(popup, new BottomMenuItem("delete", "删除表单", R.mipmap.menu_delete_icon)));
                            popup.onClickItemListener = new FormMenuListener(activity1, data1, 0);
                            popup.show();
                        } else {
                            BottomMenuPopup popup = PopupUtils.createBottomMenuPopup(activity1);
                            popup.setItemTitle(data1.getName());
                            String movetitle = "拷贝至";
                            popup.post(new EventRunnable(popup, new BottomMenuItem("info", "表单详情", R.mipmap.menu_detail_info_icon)));
                            popup.post(new EventRunnable(popup, new BottomMenuItem("zhuji_set", "注记设置", R.mipmap.menu_form_zhuji_setting_icon)));
                            // The label and icon flip with the note visibility, and the last
                            // argument is the inverse of the form's map visibility; the location
                            // item below uses the same flag.
                            popup.post(new EventRunnable(popup, new BottomMenuItem("zhuji_visible", data1.isShowNote() ? "隐藏注记" : "显示注记", data1.isShowNote() ? R.mipmap.menu_zhuji_show_icon : R.mipmap.menu_zhuji_hide_icon2, !data1.isSelect())));
                            popup.post(new EventRunnable(popup, new BottomMenuItem("location", "缩放至图层", R.mipmap.move_geometry_location, !data1.isSelect())));
                            popup.post(new EventRunnable(popup, new BottomMenuItem("move", movetitle, R.mipmap.menu_copy_icon)));
                            if (!parent.isJoint() || parent.isAdmin()) {
                                popup.post(new EventRunnable(popup, new BottomMenuItem("export", "导出表单", R.mipmap.menu_expport_icon)));
                            }
                            // Remove sync is offered only when the form has been refreshed from
                            // remote, i.e. refresh time above 0, and has child records.
                            if (data1.getRefreshDataTime() > 0 && !data1.getChildren().isEmpty()) {
                                popup.post(new EventRunnable(popup, new BottomMenuItem("remove_remote", "移除同步", R.mipmap.menu_project_remove_sync_icon)));
                            }
                            // Delete needs a non-default form and either a non-joint project or an
                            // admin user.
                            if (!data1.isDefault() && (!parent.isJoint() || parent.isAdmin())) {
                                popup.post(new EventRunnable(popup, new BottomMenuItem("delete", "删除表单", R.mipmap.menu_delete_icon)));
                            }
                            // MenuActionHandler also receives the row position, unlike the other
                            // two menu listeners.
                            popup.onClickItemListener = new MenuActionHandler(activity1, data1, itemPosition);
                            popup.show();
                        }
                    } else if (innerOutput1.getId() == R.id.eye_btn) {
                        // Visibility is toggled and saved before the map is touched, and the row
                        // is redrawn so the eye icon matches the stored flag.
                        boolean newSelect = !data1.isSelect();
                        data1.setSelect(newSelect);
                        FormDao.getInstance().box.put(data1);
                        activity1.adapter.notifyItemChanged(itemPosition);
                        if (newSelect) {
                            // 打开地图中图层可见
                            ArcgisMapManager.getInstance().showForm(data1);
                        } else {
                            ArcgisMapManager.getInstance().removeForm(data1);
                        }
                        // 判断测量工程中是否包含此表单
                        if (DsjApp.instance.getSharedViewModel().currentProject.getValue() == null) {
                            // With no current project there is no shared selection to update.
                            return;
                        }
                        CurrentOperateProject selectedRecord = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                        // The match is by id. The stored bean is replaced with this updated
                        // instance and republished, so observers see the new select flag.
                        if (selectedRecord.formBean != null && selectedRecord.formBean.getId() == data1.getId()) {
                            selectedRecord.formBean = data1;
                            DsjApp.instance.getSharedViewModel().currentProject.setValue(selectedRecord);
                        }
                    }
                }
        }
    }

    @Override
    public void onItemClicked(BaseViewHolder innerOutput, View innerOutput1, BaseNode innerOutput2, int itemPosition) {
        ProjectListActivity activity = this.activity;
        FormBean form = (FormBean) activity.adapter.getItem(itemPosition);
        {
            Intent intent = new Intent(activity, RecordListActivity.class);
            // The record list screen receives only the form id under the "formId" extra.
            intent.putExtra("formId", form.getId());
            ActivityUtils.startActivity(intent);
        }
    }
}
