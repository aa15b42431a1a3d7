/*
 * Lets the signed-in user apply to join a team project identified by the jointId intent extra.
 * initView reads jointId and wires the back button. fillViews then uses that id twice: a GET
 * request loads the project's name, group number and admin avatar for display, and a POST request
 * sends the application when the apply button is clicked. So initView must run before fillViews.
 * The agreement checkbox starts from a per-user preference.
 */
package com.dravator.map.project;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityProjectTeamApplyBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.ProjectInfoApi;
import com.dravator.map.project.api.ProjectTeamApplyApi;
import com.dravator.map.user.bean.UserBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_imageloader.ImageLoader;

import app.click.PrefCheckListener;
import app.ui.callbacks.ViewClickDispatcher;

import java.util.HashMap;

public class ProjectTeamApplyActivity extends BaseActivity<ActivityProjectTeamApplyBinding, ViewModel> {

    public String jointId;
    public static final int zeroIndex = 0;

    @Override
    public void fillViews() {
        // The applicant name field is prefilled with the current user's username from the app-wide
        // shared view model, and the user may edit it before applying.
        UserBean mUser = DsjApp.instance.getSharedViewModel().user.getValue();
        binding.nameInput.setText(mUser.getUsername());
        binding.applyBtn.setOnClickListener(
                new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        String nickname = binding.nameInput.getText().toString();
                        String message = binding.descInput.getText().toString();

                        // Checks run in this order: agreement, then empty name, then name length.
                        // The first check that fails shows a toast and returns before any request
                        // is built.
                        boolean isAgree=binding.protocolCb.isChecked();
                        if (!isAgree) {
                            ToastUtils.showShort("请先阅读并同意多人协作服务协议");
                            return;
                        }
                        if (TextUtils.isEmpty(nickname)) {
                            ToastUtils.showShort("申请人不能为空");
                            return;
                        }
                        // The limit counts Java chars: a 16-character nickname passes and a
                        // 17-character one is rejected.
                        if (nickname.length() > 16) {
                            ToastUtils.showShort("昵称不能超过16个字符");
                            return;
                        }
                        // An empty description is allowed and is sent as an empty string rather
                        // than rejected.
                        if (TextUtils.isEmpty(message)) {
                            message = "";
                        }
                        ProjectTeamApplyApi api = new ProjectTeamApplyApi();
                        api.setMessage(message);
                        api.setJointId(ProjectTeamApplyActivity.this.jointId);
                        api.setNickname(nickname);
                        // The loading view shown here is hidden in both onFail and onSucceed, so
                        // either outcome clears it.
                        loadingView.showLoading();
                        PostRequest request = new PostRequest(ProjectTeamApplyActivity.this);
                        request.api(api);
                        request.request(new HttpCallback<HttpData<Object>>(null) {
                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                ToastUtils.showShort(e.getMessage());
                                loadingView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSucceed(HttpData<Object> result) {
                                super.onSucceed(result);
                                ToastUtils.showShort("申请已经发送，请等待审核");
                                loadingView.setVisibility(View.GONE);
                                // The analytics event with useTeamWork=addOther is recorded and
                                // the screen closed only on success. A failure keeps the form open
                                // with the error message shown, so the user can try again.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("useTeamWork", "addOther");
                                MobclickAgent.onEventObject(ProjectTeamApplyActivity.this, "Um_Event_Teamwork", map);
                                finish();
                            }
                        });
                    }
                }
        );
        binding.protocolTv.setOnClickListener(new ViewClickDispatcher(this));
        // The saved state is read from a key made per user by Constant.withUserSuffix and defaults
        // to unchecked. The change listener is attached after setChecked, so restoring the saved
        // state does not invoke it.
        boolean isAgree = SPUtils.getInstance().getBoolean(Constant.withUserSuffix("is_agree_team_agreement"), false);
        binding.protocolCb.setChecked(isAgree);
        binding.protocolCb.setOnCheckedChangeListener(PrefCheckListener.agreeTeam);
        // Loads the project details for display. This request runs independently of the apply
        // button, which can be pressed before the request returns.
        ProjectInfoApi api = new ProjectInfoApi();
        api.setJointId(jointId);
        loadingView.showLoading();
        GetRequest request = new GetRequest(this);
        request.api(api);
        request.request(new HttpCallback<HttpData<ProjectInfoApi.Response>>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                loadingView.setVisibility(View.GONE);
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<ProjectInfoApi.Response> result) {
                super.onSucceed(result);
                ProjectInfoApi.Response project = result.getData();
                // With null data only the loading view changes. The group number text is built
                // from the local jointId, not from the response.
                if (project != null) {
                    binding.projectName.setText(project.getName() + "");
                    binding.projectId.setText("组号：" + jointId);
                    // The admin avatar is loaded only when its square avatar URL is non-empty;
                    // otherwise the layout's own image stays.
                    if (!TextUtils.isEmpty(project.getAdmin().getAvatarSquare())) {
                        ImageLoader.ofUrl(project.getAdmin().getAvatarSquare()).loadIntoActivity(ProjectTeamApplyActivity.this, binding.avatar);
                    }
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_team_apply;
    }

    @Override
    public void initView() {
        // jointId comes from the launching intent and is read later by both requests in fillViews.
        this.jointId = getIntent().getStringExtra("jointId");
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
    }
}
