/*
 * Shows and edits the settings of one project, which arrives as the Serializable intent extra
 * "project". loadData must run before fillViews, because fillViews uses the project, adapter and
 * click wiring that loadData sets up. fillViews fills the rows and, for a joint project, asks the
 * shared view model to load members into the static list. updateMember posts a nickname and
 * location-sharing change, then syncs the views, selfMember, the stored project and the shared
 * view model's project values. onActivityResult applies notice and description edits returned by
 * other screens.
 */
package com.dravator.map.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityProjectTeamSettingBinding;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.ProjectMemberUpdateApi;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.user.bean.UserBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.core.base.Html5Activity;
import com.alvelin.library_imageloader.ImageLoader;

import app.dispatch.TeamSettingListener;

import java.util.ArrayList;
import java.util.List;

import app.titlebar.TitleBarListeners;

import app.ui.callbacks.ViewClickDispatcher;

public class ProjectTeamSettingActivity extends BaseActivity<ActivityProjectTeamSettingBinding, ViewModel> {

    public ProjectBean project;
    /**
     * This list is static, so every instance of this activity shares it; the adapter wraps this
     * same object and shows whatever the list holds when it redraws.
     */
    public static ArrayList<ProjectMemberBean> members = new ArrayList<>();

    /**
     * updateMember reads selfMember in both callbacks, so it must be set before any update is
     * sent.
     */
    public ProjectMemberBean selfMember, ownerMember;

    public MemberAdapter adapter;

    public UserBean currentUser;

    public ArrayList<String> avatars = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_team_setting;
    }

    @Override
    public void loadData() {
        // Because the list is static, it is cleared so members of a previously opened project are
        // not shown for this one.
        members.clear();
        currentUser = DsjApp.getInstance().getSharedViewModel().user.getValue();
        // The launching intent must carry this extra, since fillViews and updateMember dereference
        // the project with no null check.
        project = (ProjectBean) getIntent().getSerializableExtra("project");
        adapter = new MemberAdapter(members);
        // Each row gets a TeamSettingListener with its own index; these three are wired here and
        // indices 0 to 4 are wired in fillViews.
        binding.projectName.setOnItemClickListener(new TeamSettingListener(this, 5));
        binding.projectCode.setOnItemClickListener(new TeamSettingListener(this, 6));
        binding.projectDescTitle.setOnItemClickListener(new TeamSettingListener(this, 7));
    }

    /**
     * On failure, the nickname row and location switch are reset from selfMember, which still
     * holds the last confirmed values. On success, the api's values are copied into the views,
     * selfMember and project. The project id is stamped onto the api before the request is posted.
     */
    public final void updateMember(ProjectMemberUpdateApi api) {
        loadingView.showLoading();
        api.setPid(project.getPid());
        PostRequest request = new PostRequest(this);
        request.api(api);
        request.request(new HttpCallback<HttpData<Void>>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMessage());
                binding.groupNickname.setRightText(selfMember.getName());
                binding.shareLocation.setChecked(selfMember.isShowLocation());
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                binding.groupNickname.setRightText(api.getName());
                binding.shareLocation.setChecked(api.isShowLocation());
                selfMember.setShowLocation(api.isShowLocation());
                selfMember.setName(api.getName());
                project.setShowLocation(api.isShowLocation());
                // The project is saved before the shared values change, so observers reading
                // storage see the new flag.
                ProjectDao.getInstance().insert(project);
                // only one project shares its location at a time
                if (project.isShowLocation()) {
                    // A different previous location project, if any, is switched off and saved
                    // straight to the box before this project takes its place.
                    ProjectBean bean = DsjApp.getInstance().getSharedViewModel().project.getValue();
                    // For example, if the shared project has id 3 and this project (id 7) now
                    // shares its location, project 3 gets false and is saved, and the shared value
                    // becomes project 7.
                    if (bean != null && bean.getId() != project.getId()) {
                        bean.setShowLocation(false);
                        ProjectDao.getInstance().box.put(bean);
                    }
                    DsjApp.getInstance().getSharedViewModel().project.setValue(project);
                } else {
                    // Turning sharing off clears the shared value only when it holds this project,
                    // so another project's sharing is left alone.
                    ProjectBean shared = DsjApp.getInstance().getSharedViewModel().project.getValue();
                    if (shared != null && shared.getId() == project.getId()) {
                        DsjApp.getInstance().getSharedViewModel().project.setValue(null);
                    }
                }
                CurrentOperateProject currentOperateProject = DsjApp.getInstance().getSharedViewModel().currentProject.getValue();
                if (currentOperateProject != null) {
                    // The current project is replaced by the updated bean only when the ids match,
                    // and setValue is called again so its observers receive the change.
                    if (currentOperateProject.projectBean != null
                            && currentOperateProject.projectBean.getId() == project.getId()) {
                        currentOperateProject.projectBean = project;
                        DsjApp.getInstance().getSharedViewModel().currentProject.setValue(currentOperateProject);
                    }
                }
                // The loading view is hidden on both the success and failure paths.
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void fillViews() {
        // The exit button label depends on isAdmin, and the title depends on isJoint.
        binding.exitBtn.setText(project.isAdmin() ? "解散多人协作" : "退出协作组");
        binding.titleBar.getTitleView().setText(project.isJoint() ? "协作组设置" : "工程设置");
        binding.projectName.setRightText(project.getName());
        binding.projectCode.setRightText(project.getCode());
        // The creation time is in milliseconds and is formatted with TimeUtils' default pattern.
        binding.projectCreateTime.setRightText(TimeUtils.millis2String(project.getCreateTime()));
        if (TextUtils.isEmpty(project.getDesc())) {
            binding.projectDesc.setVisibility(View.GONE);
        } else {
            binding.projectDesc.setVisibility(View.VISIBLE);
            binding.projectDesc.setText(project.getDesc());
        }

        if (TextUtils.isEmpty(project.getNotice())) {
            binding.noticeContent.setVisibility(View.GONE);
        } else {
            binding.noticeContent.setVisibility(View.VISIBLE);
            binding.noticeContent.setText("" + project.getNotice());
        }
        // Members are laid out in a grid five cells wide.
        binding.memberRv.setLayoutManager(new GridLayoutManager(this, 5));
        binding.memberRv.setAdapter(adapter);

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(ProjectTeamSettingActivity.this, Html5Activity.class);
                // The help page URL is built from ReleaseServer.BASE_URL and opened in
                // Html5Activity with its own title.
                intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/使用说明/协作组.html");
                intent.putExtra("title", "协作组设置");
                ActivityUtils.startActivity(intent);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.bindRightAction(this, titleBar);
            }
        });
        binding.groupCodeSet.setOnItemClickListener(new TeamSettingListener(this, 0));
        binding.groupMember.setOnItemClickListener(new TeamSettingListener(this, 1));
        binding.noticeSet.setOnItemClickListener(new TeamSettingListener(this, 2));
        binding.groupNickname.setOnItemClickListener(new TeamSettingListener(this, 3));
        binding.shareLocation.setOnItemClickListener(new TeamSettingListener(this, 4));
        // The group code row shows the project's jointId.
        binding.groupCodeSet.setRightText(project.getJointId());
        binding.exitBtn.setOnClickListener(new ViewClickDispatcher(this));

        // A non-joint project hides every collaboration row and returns before the member request,
        // so no network load happens.
        if (!project.isJoint()) {
            binding.groupCodeSet.setVisibility(View.GONE);
            binding.groupNickname.setVisibility(View.GONE);
            binding.groupMember.setVisibility(View.GONE);
            binding.memberRv.setVisibility(View.GONE);
            binding.noticeSet.setVisibility(View.GONE);
            binding.noticeContent.setVisibility(View.GONE);
            binding.shareLocation.setVisibility(View.GONE);
            binding.noticeContent.setVisibility(View.GONE);
            binding.exitBtn.setVisibility(View.GONE);
            return;
        }
        loadingView.showLoading();
        // Members are requested through the shared view model, using a TeamMemberLoadCallback
        // bound to this activity.
        DsjApp.getInstance().getSharedViewModel().loadProjectMembers(project, new TeamMemberLoadCallback(this, null));
    }

    /**
     * Registering R.id.cancel as a child click view makes taps on that view reach the adapter's
     * child-click listener.
     */
    public class MemberAdapter extends BaseQuickAdapter<ProjectMemberBean, BaseViewHolder> {
        public MemberAdapter(@Nullable List<ProjectMemberBean> data) {
            super(R.layout.project_team_setting_member_rv_item_layout, data);
            addChildClickViewIds(R.id.cancel);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, ProjectMemberBean item) {
            holder.setText(R.id.name, item.getName());
            ImageView iv = holder.getView(R.id.avatar);
            ImageLoader.ofUrl(item.getAvatarCircle())
                    .loadIntoActivity(ProjectTeamSettingActivity.this, iv);
            // The role is compared to "0", ignoring case; only that role gets the gly_icon view
            // shown (setGone false), and every other role hides it.
            if (item.getRole().equalsIgnoreCase("0")) {
                holder.setGone(R.id.gly_icon, false);
            } else {
                holder.setGone(R.id.gly_icon, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 returns a notice. noticeTime defaults to 0 when absent, and only a
        // positive value replaces the stored time.
        if (requestCode == 100 && data != null) {
            String notice = data.getStringExtra("notice");
            long noticeTime = data.getLongExtra("noticeTime", 0);
            project.setNotice(notice);
            if (noticeTime > 0) {
                project.setNoticeTime(noticeTime);
            }
            // A non-empty notice is shown, and an empty one hides the notice view.
            if (!TextUtils.isEmpty(notice)) {
                binding.noticeContent.setText(notice);
                binding.noticeContent.setVisibility(View.VISIBLE);
            } else {
                binding.noticeContent.setText("");
                binding.noticeContent.setVisibility(View.GONE);
            }
        } else if (requestCode == 300 && data != null) {
            // Request code 300 returns a description; an empty or missing one is stored as "" and
            // hides the description view.
            String desc = data.getStringExtra("desc");
            if (TextUtils.isEmpty(desc)) {
                project.setDesc("");
                binding.projectDesc.setVisibility(View.GONE);
            } else {
                project.setDesc(desc);
                binding.projectDesc.setText(desc);
                binding.projectDesc.setVisibility(View.VISIBLE);
            }
            // Any nonzero status becomes 1 and zero is kept: status 2 becomes 1, and status 0
            // stays 0.
            if (project.getStatus() != 0) {
                project.setStatus(1);
            }
            // The update time is stamped before the project is written back through ProjectDao.
            project.setUpdateTime(System.currentTimeMillis());
            ProjectDao.getInstance().insert(project);
        }
    }
}
