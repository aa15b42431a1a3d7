/*
 * Password reset form with phone, verification code and two password fields. The activity itself
 * watches all four fields, and after any edit it restyles the code button and the confirm button
 * from the current text lengths. The title and phone come from the intent extras "title" and
 * "phone". The back, code and confirm buttons each get a ForgetPwdClickListener, with kinds 0, 1
 * and 2.
 */
package com.dravator.map.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ClickUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityForgetLayoutBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.alvelin.core.base.BaseActivity;

import app.handlers.ForgetPwdClickListener;

public class ForgetPwdActivity extends BaseActivity<ActivityForgetLayoutBinding,ViewModel> implements TextWatcher {
    // Read by ForgetPwdClickListener before it switches on its kind.
    public static final int initialTag = 0;
    /**
     * Default title, replaced by the "title" extra in initData; if that extra is absent the field
     * becomes null.
     */
    public String titleText = "忘记密码";
    public String phoneNumber = "";

    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor("#ffffff").fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    public void initView() {
        this.binding.titleText.setText(this.titleText);
        this.binding.phoneEdit.addTextChangedListener(this);
        this.binding.codeEdit.addTextChangedListener(this);
        this.binding.pwd1Edit.addTextChangedListener(this);
        this.binding.pwd2Edit.addTextChangedListener(this);
        // A missing "phone" extra gives null, which TextUtils.isEmpty treats as empty, so the
        // field is left blank.
        if(!TextUtils.isEmpty(this.phoneNumber)) {
            // The watchers are already attached, so this runs afterTextChanged, and an 11-digit
            // number styles the buttons at once.
            this.binding.phoneEdit.setText(this.phoneNumber);
        }

        this.binding.backButton.setOnClickListener(new ForgetPwdClickListener(this, 0));
        this.binding.codeButton.setOnClickListener(new ForgetPwdClickListener(this, 1));
        this.binding.okButton.setOnClickListener(new ForgetPwdClickListener(this, 2));
    }

    public int getLayoutId() {
        return R.layout.activity_forget_layout;
    }

    public void initData() {
        this.titleText = this.getIntent().getStringExtra("title");
        this.phoneNumber = this.getIntent().getStringExtra("phone");
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Exactly 11 characters counts as a full phone number; 10 or 12 characters grey out the
        // code button.
        if(this.binding.phoneEdit.getText().toString().length() == 11) {
            this.binding.codeButton.setTextColor(-16776961);
            ClickUtils.applyPressedBgAlpha(this.binding.codeButton, 0.7F);
        } else {
            this.binding.codeButton.setTextColor(Color.parseColor("#ABABAB"));
        }

        // Confirm gets the active look only with an 11-character phone, a code of at least 6
        // characters and two non-empty passwords. For example, a 5-character code keeps the
        // inactive look.
        if(this.binding.phoneEdit.getText().toString().length() == 11 && this.binding.codeEdit.getText().toString().length() >= 6 && this.binding.pwd1Edit.getText().toString().length() > 0 && this.binding.pwd2Edit.getText().toString().length() > 0) {
            this.binding.okButton.setBackgroundResource(R.drawable.user_login_btn_bg);
            this.binding.okButton.setTextColor(this.getResources().getColor(R.color.white));
            ClickUtils.applyPressedBgAlpha(this.binding.okButton, 0.7F);
        } else {
            this.binding.okButton.setBackgroundResource(R.drawable.user_login_uneable_btn_bg);
            this.binding.okButton.setTextColor(this.getResources().getColor(R.color.black));
        }

    }
}
