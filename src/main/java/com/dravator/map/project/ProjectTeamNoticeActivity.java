/*
 * Shows a project's notice with its admin's name and avatar, and lets the notice be edited in
 * place. initView reads the project and admin from serializable intent extras and wires the title
 * bar; the right button toggles between viewing and editing, and saves when leaving edit mode. A
 * saved notice is written to ProjectDao and then a background sync is started. On back, the
 * current notice and its time are returned to the caller.
 */
package com.dravator.map.project;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.TimeUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityProjectTeamNoticeBinding;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.dao.ProjectDao;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_imageloader.ImageLoader;

public class ProjectTeamNoticeActivity extends BaseActivity<ActivityProjectTeamNoticeBinding, ViewModel> {
    public ProjectMemberBean admin;
    public ProjectBean project;

    @Override
    public void fillViews() {
       if(admin!=null){
           binding.name.setText(admin.getName());
           ImageLoader.ofUrl(admin.getAvatarSquare()).loadIntoActivity(ProjectTeamNoticeActivity.this,binding.avatar);
       }
       if(project!=null){
           // Only admins get the 编辑 label on the right view; for everyone else that text is
           // blanked.
           if(project.isAdmin()){
               binding.titleBar.getRightView().setText("编辑");
           }else{
               binding.titleBar.getRightView().setText("");
           }
           if(TextUtils.isEmpty(project.getNotice())){
               binding.content.setHint("无");
           }else{
               binding.content.setText(project.getNotice());
               // A notice time of zero or less counts as unset and leaves the time view unchanged.
               if(project.getNoticeTime()>0){
                   binding.time.setText(TimeUtils.millis2String(project.getNoticeTime()));
               }
           }
       }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_team_notice;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        project = (ProjectBean)intent.getSerializableExtra("project");
        admin = (ProjectMemberBean)intent.getSerializableExtra("admin");
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                onBackPressed();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // The content view's enabled state is the edit-mode flag: if it is enabled the
                // user is editing, so this click confirms and saves.
                if(binding.content.isEnabled()){
                    binding.content.setEnabled(false);
                    binding.titleBar.getRightView().setText("编辑");
                    binding.content.setBackground(null);
                    String content = binding.content.getText().toString();
                    // Confirming with empty text saves nothing, so the project's earlier notice
                    // stays in place.
                    if(!TextUtils.isEmpty(content)){
                        long time=System.currentTimeMillis();
                        project.setNotice(content);
                        project.setNoticeTime(time);
                        // Status 0 is kept as it is, and any other status becomes 1; for example,
                        // 2 turns into 1.
                        if(project.getStatus()!=0){
                            project.setStatus(1);
                        }
                        // The same timestamp is used for noticeTime and updateTime. The row is
                        // stored before the background sync is started.
                        project.setUpdateTime(time);
                        ProjectDao.getInstance().insert(project);
                        binding.time.setText(TimeUtils.millis2String(project.getNoticeTime()));
                        SyncUtils.syncInBackground(ProjectTeamNoticeActivity.this);
                    }
                }else{
                    binding.content.setEnabled(true);
                    binding.titleBar.getRightView().setText("确定");
                    binding.content.setBackgroundResource(R.drawable.project_notice_edit_bg);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putExtra("notice",project.getNotice());
        intent.putExtra("noticeTime",project.getNoticeTime());
        // Result code 200 carries notice and noticeTime, which include any edit saved on this
        // screen.
        setResult(200,intent);
        super.onBackPressed();
    }
}
