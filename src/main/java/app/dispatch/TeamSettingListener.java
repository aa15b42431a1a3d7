/*
 * Serves the items and popups of the project team settings screen, choosing its behaviour by kind.
 * Common items open the team code, member, notice and description screens, or open input popups
 * that are built here with new kinds (8, 11, 12) as their confirm listeners. The checkable item
 * and the nickname popup both send a ProjectMemberUpdateApi through activity.updateMember, each
 * keeping the other field at its current value. Project name and code edits are written to the
 * project and stored through ProjectDao. Confirmed dialogs either disband the team (kind 9) or
 * quit it.
 */
package app.dispatch;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.databinding.ActivityProjectTeamSettingBinding;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.project.ProjectDescActivity;
import com.dravator.map.project.ProjectMemberActivity;
import com.dravator.map.project.ProjectTeamCodeActivity;
import com.dravator.map.project.ProjectTeamNoticeActivity;
import com.dravator.map.project.ProjectTeamSettingActivity;
import com.dravator.map.project.ProjectTeamDisbandCallback;
import com.dravator.map.project.ProjectMemberQuitCallback;
import com.dravator.map.project.api.ProjectMemberQuitApi;
import com.dravator.map.project.api.ProjectMemberUpdateApi;
import com.dravator.map.project.api.ProjectTeamDisbandApi;
import com.dravator.map.project.dao.ProjectDao;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.renlaria.widget.setting.CheckableSettingItem;
import com.renlaria.widget.setting.CommonSettingItem;
import com.renlaria.widget.setting.OnCheckableItemClickListener;
import com.renlaria.widget.setting.OnCommonItemClickListener;

import app.popup.SingleInputTextRunnable;

public final class TeamSettingListener implements OnCommonItemClickListener, OnCheckableItemClickListener, SingleInputPopup.OnOkListener, OnConfirmListener {
    public final int kind;
    public final ProjectTeamSettingActivity activity;

    /**
     * The switch has only a default branch, so every kind just stores the activity.
     */
    public TeamSettingListener(ProjectTeamSettingActivity activity, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.activity = activity;
        }
    }

    @Override
    public void onItemClick(CommonSettingItem item) {
        switch (kind) {
            case 0: {
                ProjectTeamSettingActivity activity = this.activity;
                Intent intent = new Intent(activity, ProjectTeamCodeActivity.class);
                // The team code screen gets the project's joint id, its name and the activity's
                // avatar list.
                intent.putExtra("jointId", activity.project.getJointId());
                intent.putExtra("pname", activity.project.getName());
                intent.putStringArrayListExtra("avatars", activity.avatars);
                ActivityUtils.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, ProjectMemberActivity.class);
                intent.putExtra("project", activity.project);
                ActivityUtils.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(activity, ProjectTeamNoticeActivity.class);
                intent.putExtra("project", activity.project);
                intent.putExtra("admin", activity.ownerMember);
                // Opened with request code 100, passing the project and its owner member.
                ActivityUtils.startActivityForResult(activity, intent, 100);
                break;
            }
            case 3: {
                ProjectTeamSettingActivity activity = this.activity;
                // The nickname popup is prefilled with this member's name. Its confirmation
                // arrives in onInputConfirmed with kind 8.
                SingleInputPopup popup = PopupUtils.createSingleInputPopup(activity);
                popup.post(new SingleInputTextRunnable(popup, "修改昵称", 2));
                popup.setInputText(activity.selfMember.getName());
                popup.listener = new TeamSettingListener(activity, 8);
                popup.show();
                break;
            }
            case 5: {
                ProjectTeamSettingActivity activity = this.activity;
                SingleInputPopup popup = PopupUtils.createSingleInputPopup(activity);
                popup.setInputText(activity.project.getName());
                popup.post(new SingleInputTextRunnable(popup, "工程名称", 2));
                // Kind 12 has no case in onInputConfirmed, so the project name is handled by that
                // method's default branch.
                popup.listener = new TeamSettingListener(activity, 12);
                popup.show();
                break;
            }
            case 6: {
                ProjectTeamSettingActivity activity = this.activity;
                SingleInputPopup popup = PopupUtils.createSingleInputPopup(activity);
                popup.setInputText(activity.project.getCode());
                popup.post(new SingleInputTextRunnable(popup, "工程编号", 2));
                // Kind 11 is the project code branch of onInputConfirmed.
                popup.listener = new TeamSettingListener(activity, 11);
                popup.show();
                break;
            }
            default: {
                // The description editor opens with request code 300 and the current description.
                Intent intent = new Intent(activity, ProjectDescActivity.class);
                intent.putExtra("desc", activity.project.getDesc());
                ActivityUtils.startActivityForResult(activity, intent, 300);
                break;
            }
        }
    }

    @Override
    public void onItemClick(CheckableSettingItem item) {
        switch (kind) {
            default:
                ProjectTeamSettingActivity activity = this.activity;
                ProjectMemberUpdateApi api = new ProjectMemberUpdateApi();
                api.setName(activity.selfMember.getName());
                api.setShowLocation(item.checked);
                activity.updateMember(api);
                break;
        }
    }

    @Override
    public void onInputConfirmed(BasePopupView widget, String title) {
        switch (kind) {
            // The nickname is sent as typed, with no empty check. showLocation is kept as it is,
            // and the popup is dismissed straight after.
            case 8: {
                ProjectTeamSettingActivity activity = this.activity;
                ProjectMemberUpdateApi api = new ProjectMemberUpdateApi();
                api.setName(title);
                api.setShowLocation(activity.selfMember.isShowLocation());
                activity.updateMember(api);
                widget.dismiss();
                break;
            }
            case 11: {
                ProjectTeamSettingActivity activity = this.activity;
                // On empty input only the toast is shown. The save and widget.dismiss() are skipped, so
                // the popup is left as it is.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort("工程编号不能为空");
                } else {
                    ((ActivityProjectTeamSettingBinding) activity.binding).projectCode.setRightText(title);
                    // A changed code also stamps the update time. Status 0 stays 0 and any other
                    // status becomes 1. For example, 2 becomes 1.
                    activity.project.setCode(title);
                    activity.project.setUpdateTime(System.currentTimeMillis());
                    if (activity.project.getStatus() != 0) {
                        activity.project.setStatus(1);
                    }
                    ProjectDao.getInstance().insert(activity.project);
                    widget.dismiss();
                }
                break;
            }
            // Handles every kind other than 8 and 11, in practice 12 for the project name. It
            // follows the same steps as the code branch: an empty name gives only a toast, and the
            // popup stays open.
            default: {
                ProjectTeamSettingActivity activity = this.activity;
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort("工程名称不能为空");
                } else {
                    ((ActivityProjectTeamSettingBinding) activity.binding).projectName.setRightText(title);
                    activity.project.setName(title);
                    activity.project.setUpdateTime(System.currentTimeMillis());
                    // Same status rule as the code branch: 0 is kept and any other value becomes
                    // 1.
                    if (activity.project.getStatus() != 0) {
                        activity.project.setStatus(1);
                    }
                    ProjectDao.getInstance().insert(activity.project);
                    widget.dismiss();
                }
            }
        }
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            // Kind 9 disbands the team identified by the project's joint id. Any other kind quits
            // using the member's own joint id. In both, the loading dialog is dismissed before the
            // request is sent, and the callback receives the activity.
            case 9: {
                ProjectTeamSettingActivity activity = this.activity;
                ProjectTeamDisbandApi api = new ProjectTeamDisbandApi();
                api.setJointId(activity.project.getJointId());
                activity.loadingDialog.dismiss();
                PostRequest request = new PostRequest(activity);
                request.api(api);
                request.request(new ProjectTeamDisbandCallback(activity, null));
                break;
            }
            default: {
                ProjectTeamSettingActivity activity = this.activity;
                ProjectMemberQuitApi api = new ProjectMemberQuitApi();
                api.setJointId(activity.selfMember.getJointId());
                activity.loadingDialog.dismiss();
                PostRequest request = new PostRequest(activity);
                request.api(api);
                request.request(new ProjectMemberQuitCallback(activity, null));
            }
        }
    }
}
