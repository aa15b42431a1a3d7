/*
 * Asks for a project group number and opens ProjectTeamApplyActivity with it. An empty entry is
 * rejected with a toast, and a valid one starts the apply screen under the "jointId" extra and
 * closes this one. A second button is handed to a ViewClickDispatcher bound to this activity.
 */
package com.dravator.map.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import app.ui.callbacks.ViewClickDispatcher;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityProjectJoinTeamBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

public class ProjectJoinTeamActivity extends BaseActivity<ActivityProjectJoinTeamBinding, ViewModel> {
    public static final int defaultValue = 0;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                OnTitleBarListener.super.onTitleClick(titleBar);
            }

            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        // Debouncing keeps rapid repeat taps from opening several apply screens.
        binding.addBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
            @Override
            public void onDebouncingClick(View v) {
               String pid =  binding.pidEt.getText().toString();
                // Only an empty field is rejected; spaces alone pass and are sent as typed.
                if (TextUtils.isEmpty(pid)) {
                    ToastUtils.showShort("项目组号不能为空");
                    return ;
                }
                Intent intent = new Intent(ProjectJoinTeamActivity.this, ProjectTeamApplyActivity.class);
                intent.putExtra("jointId",pid);
                ActivityUtils.startActivity(intent);
                // Closing this screen means going back from the apply screen skips the entry form.
                finish();
            }
        });

        // Click handling for this button lives in the dispatcher, which gets this activity as its
        // context.
        binding.teamXyBtn.setOnClickListener(new ViewClickDispatcher(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_join_team;
    }
}
