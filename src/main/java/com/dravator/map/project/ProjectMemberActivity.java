/*
 * Lists the members of a collaborative project with avatar, name, a location-sharing hint, an
 * admin badge and a remove button. The rows use the static ProjectTeamSettingActivity.members list
 * itself, so that screen must fill it before this one opens, and both screens see changes to it.
 * The project comes from the "project" Serializable extra, and its isAdmin flag decides whether
 * remove buttons appear.
 */
package com.dravator.map.project;

import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityProjectMemberBinding;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.user.bean.UserBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.popup.DispatchListener;
import app.titlebar.TitleBarListeners;
import app.ui.callbacks.ViewClickDispatcher;

public class ProjectMemberActivity extends BaseActivity<ActivityProjectMemberBinding, ViewModel> {
    public static final int DEFAULT_VALUE = 0;

    public ArrayList<ProjectMemberBean> members;
    public UserBean currentUser;
    public ProjectBean project;
    public MemberAdapter memberAdapter;

    {
        // This empty list is replaced in initData by the shared static list.
        members = new ArrayList<>();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_project_member;
    }

    @Override public void initView() {
        binding.memberRv.setLayoutManager(new LinearLayoutManager(this));
        binding.memberRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // memberAdapter is created in initData, so it must exist before initView runs for rows to
        // show.
        binding.memberRv.setAdapter(memberAdapter);

        binding.shareBtn.setOnClickListener(new ViewClickDispatcher(this));

        memberAdapter.setOnItemChildClickListener(new DispatchListener(this));
    }

    @Override public void initData() {
        currentUser = DsjApp.instance.getSharedViewModel().user.getValue();
        project = (ProjectBean) getIntent().getSerializableExtra("project");

        // The reference is assigned, not copied, so removing a member here also changes the other
        // screen's list.
        members = ProjectTeamSettingActivity.members;

        memberAdapter = new MemberAdapter(members);


        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override public void onRightClick(TitleBar titleBar) {
                TitleBarListeners.defaultTitleClick(this, titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.bindRightAction(this, titleBar);
            }
        });
    }

    public class MemberAdapter extends BaseQuickAdapter<ProjectMemberBean, BaseViewHolder> {

        public MemberAdapter(List<ProjectMemberBean> data) {
            super(R.layout.project_team_member_rv_item_layout, data);

            // Registering close_btn is what makes the child click listener set in initView fire
            // for that button.
            addChildClickViewIds(R.id.close_btn);
        }

        @Override public void convert(BaseViewHolder holder, ProjectMemberBean bean) {
            holder.setText(R.id.name,bean.getName());
            ImageView avatar = holder.getView(R.id.avatar);

            ImageLoader.ofUrl(bean.getAvatarSquare()).loadIntoActivity(ProjectMemberActivity.this, avatar);


            // 位置共享
            holder.setGone(R.id.location_tips_tv, !bean.isShowLocation());

            // The remove button shows only when the current user is admin and the row is not
            // themselves; uids are compared ignoring case.
            if(project.isAdmin()) {
                // 自己是管理员
                if(bean.getUid().equalsIgnoreCase(currentUser.getUid())) {
                    holder.setGone(R.id.close_btn, true);
                } else {
                    holder.setGone(R.id.close_btn, false);
                }

            } else {
                holder.setGone(R.id.close_btn, true);
            }


            // 管理员标志
            if(bean.getRole().equalsIgnoreCase("0")) {
                holder.setGone(R.id.gly_icon, false);
            } else {
                holder.setGone(R.id.gly_icon, true);
            }
        }
    }
}
