/*
 * Signs a user in by phone with either a verification code or a password, then prepares local data
 * for the main screen. initData prefills the last phone, restores the agreement flag and closes
 * the other open activities. Taps on the labels go to PhoneLoginClickListener by index, and every
 * edit in the phone, code or password field calls updateButtonStates. login posts the fields as
 * Base64 JSON. On success it stores the user in the shared model and in preferences, saves the
 * default project and its forms locally when they are missing, and opens either industry selection
 * or the main screen.
 */
package com.dravator.map.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.SharedViewModel;
import com.dravator.map.databinding.ActivityUserPhoneLoginLayoutBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectBean_;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.user.api.EncryptedLoginApi;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.utils.CountDownTimerUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.alvelin.core.App;
import com.alvelin.core.base.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.handlers.AgreementCheckListener;
import app.handlers.PhoneLoginClickListener;

public class PhoneLoginActivity extends BaseActivity<ActivityUserPhoneLoginLayoutBinding, ViewModel> implements TextWatcher {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Loaded from the "isAgreeProtocol" preference in initData and mirrored onto the check box,
     * whose changes go to AgreementCheckListener.
     */
    public boolean agreedToProtocol = false;
    /**
     * Cancelled and cleared by a successful login when it is still running.
     */
    public CountDownTimerUtils countDownTimer;
    public SharedViewModel sharedViewModel;

    @Override
    public ViewModel initViewModel() {
        sharedViewModel = App.getInstance().getAppViewModelProvider().get(SharedViewModel.class);
        return null;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initData() {
        // The stored phone goes into etPhone after its watcher is attached, so the prefilled
        // text already updates the labels.
        String loginPhone = SPUtils.getInstance().getString("login_phone", "");
        binding.etPhone.addTextChangedListener(this);
        binding.etPhone.setText(loginPhone);
        binding.etCode.addTextChangedListener(this);
        binding.etPassword.addTextChangedListener(this);

        agreedToProtocol = SPUtils.getInstance().getBoolean("isAgreeProtocol", false);
        binding.agreeCheckBox.setChecked(agreedToProtocol);

        // Every other open activity is finished, which leaves this login screen as the only one
        // running.
        ActivityUtils.finishOtherActivities(PhoneLoginActivity.class);
    }

    @Override
    public void initListener() {
        // Each view passes its own index, from 0 to 6, so PhoneLoginClickListener can tell which
        // view was tapped.
        binding.agreeLabel.setOnClickListener(new PhoneLoginClickListener(this, DEFAULT_INDEX));
        binding.registerLabel.setOnClickListener(new PhoneLoginClickListener(this, 1));
        binding.phoneLabel.setOnClickListener(new PhoneLoginClickListener(this,2));
        binding.codeLabel.setOnClickListener(new PhoneLoginClickListener(this, 3));
        binding.tvCodeLogin.setOnClickListener(new PhoneLoginClickListener(this, 4));
        binding.tvPasswordLogin.setOnClickListener(new PhoneLoginClickListener(this, 5));
        binding.agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        binding.tvTip.setOnClickListener(new PhoneLoginClickListener(this, 6));
    }

    /**
     * The phone is always included. The code and password are each added only when non-empty, so
     * both are sent if both are given.
     */
    public final void login(String phone, String code, String password) {
        loadingView.showLoading();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("telephone", phone);
            if (!TextUtils.isEmpty(code)) {
                jsonObject.put("code", code);
            }
            if (!TextUtils.isEmpty(password)) {
                jsonObject.put("password", password);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest request = new PostRequest(this);
        EncryptedLoginApi vo = new EncryptedLoginApi();
        // The login fields are sent as Base64-encoded JSON
        vo.setEncryptInfo(Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT));
        request.api(vo);
        request.request(new HttpCallback<HttpData<UserBean>>(null) {
            @Override
            public void onFail(Exception e) {
                // A failure shows the exception message as a toast and keeps the user on this
                // screen.
                ToastUtils.showShort(e.getMessage());
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSucceed(HttpData<UserBean> result) {
                if (countDownTimer != null && countDownTimer.isRunning) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                UserBean user = result.getData();
                if (user != null) {
                    sharedViewModel.user.setValue(user);
                    String userData = GsonUtils.toJson(user);
                    // The true flag makes the SPUtils write commit synchronously before navigation
                    // begins.
                    SPUtils.getInstance().put("user_data_v2", userData, true);

                    // Store the user's default project and its forms locally if not present yet
                    ProjectDao instance = ProjectDao.getInstance();
                    String uid = user.getUid();
                    UserBean.DefaultProject defaultProject = user.getDefaultProject();
                    // A local project counts as present only when its uid, its pid and a delete
                    // value of 0 all match. findFirst returns null when nothing matches.
                    ProjectBean projectBean = (ProjectBean) instance.box.query(ProjectBean_.uid.equal(uid)
                                    .and(ProjectBean_.pid.equal(defaultProject.pid))
                                    .and(ProjectBean_.delete.equal(0)))
                            .build().findFirst();
                    // An existing match is left untouched, so server-side changes to the default
                    // project are not copied over it.
                    if (projectBean == null) {
                        ProjectBean bean = new ProjectBean();
                        bean.code = defaultProject.code;
                        bean.name = defaultProject.name;
                        bean.desc = defaultProject.desc;
                        bean.pid = defaultProject.pid;
                        // The project is marked as the default and gets status 9, the same status
                        // given to its forms below.
                        bean.setStatus(9);
                        bean.setDefault(true);
                        bean.setJoint(defaultProject.isJoint);
                        bean.setUniqueId(defaultProject.uniqueId);
                        bean.setUid(defaultProject.uid);
                        bean.setNotice(defaultProject.notice);
                        bean.setCreateTime(defaultProject.getCreateTime());
                        bean.setUpdateTime(defaultProject.getUpdateTime());
                        // put returns the id the store assigned to the new project, and the forms
                        // are saved only when that id is positive.
                        long projectId = instance.box.put(bean);
                        if (projectId > 0) {
                            List<FormBean> forms = defaultProject.getForms();
                            for (FormBean form : forms) {
                                form.setDefault(true);
                                // The server id is kept as remoteId, and the id is reset to 0 so
                                // the store assigns a new local one. For example, a form with
                                // server id 42 ends with remoteId 42, a fresh local id, and
                                // parentId set to the new project's id.
                                form.setRemoteId(form.getId());
                                form.setId(0);
                                form.setParentId(projectId);
                                form.setSelect(true);
                                form.setStatus(9);
                            }
                            FormDao formDao = FormDao.getInstance();
                            // All forms are written in a single batch put.
                            formDao.box.put(forms);
                        }
                    }

                    // A null or empty industry sends the user to industry selection first.
                    // Otherwise the main screen opens, and in both cases this screen then
                    // finishes.
                    if (TextUtils.isEmpty(user.getIndustry())) {
                        ActivityUtils.startActivity(FirstSelectIndustryActivity.class);
                    } else {
                        ActivityUtils.startActivity(MainActivity.class);
                    }
                    finish();
                }
                // A success with null data hides the loading view but neither navigates nor shows
                // a message.
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Restyles the labels from the input lengths. Which input drives codeLabel depends on whether
     * llCode is visible.
     */
    public final void updateButtonStates() {

        Editable phoneInputText = binding.etPhone.getText();
        int length = phoneInputText.toString().length();
        // The phone label turns blue only at exactly 11 characters. With 10 or 12 characters it
        // stays grey.
        if (length == 11) {
            binding.phoneLabel.setTextColor(Color.BLUE);
            ClickUtils.applyPressedBgAlpha(binding.phoneLabel, 0.7f);
        } else {
            binding.phoneLabel.setTextColor(Color.parseColor("#ABABAB"));
        }

        // Only the visibility of llCode decides which input is read below. The other input's
        // content is ignored.
        if (binding.llCode.getVisibility() == View.VISIBLE) {
            Editable codeInputText = binding.etCode.getText();
            int codeLength = codeInputText.toString().length();
            // With llCode visible, codeLabel turns active at 6 or more characters. Otherwise,
            // any non-empty password does the same.
            if (codeLength >= 6) {
                binding.codeLabel.setBackgroundResource(R.drawable.user_login_btn_bg);
                binding.codeLabel.setTextColor(getResources().getColor(R.color.white));
                ClickUtils.applyPressedBgAlpha(binding.codeLabel, 0.7f);
            } else {
                binding.codeLabel.setBackgroundResource(R.drawable.user_login_uneable_btn_bg);
                binding.codeLabel.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            Editable passwordInputText = binding.etPassword.getText();
            int passwordLength = passwordInputText.toString().length();
            if (passwordLength > 0) {
                binding.codeLabel.setBackgroundResource(R.drawable.user_login_btn_bg);
                binding.codeLabel.setTextColor(getResources().getColor(R.color.white));
                ClickUtils.applyPressedBgAlpha(binding.codeLabel, 0.7f);
            } else {
                binding.codeLabel.setBackgroundResource(R.drawable.user_login_uneable_btn_bg);
                binding.codeLabel.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_phone_login_layout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each of the three fields shares this watcher, so any edit re-evaluates both labels
        // whichever field changed.
        updateButtonStates();
    }
}
