/*
 * Account-deletion screen that masks the current user's phone number inside its tip text. It wires
 * the back button, the protocol link and the confirm button to AccountLogOffClickListener by
 * index, and the agreement checkbox to AgreementCheckListener.
 */
package com.dravator.map.user;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityAccountLogOffBinding;
import com.dravator.map.user.bean.UserBean;
import com.gyf.immersionbar.ImmersionBar;
import com.alvelin.core.base.BaseActivity;

import app.handlers.AccountLogOffClickListener;
import app.handlers.AgreementCheckListener;

public class AccountLogOffActivity extends BaseActivity<ActivityAccountLogOffBinding, ViewModel> {

    public static final int defaultValue = 0;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        // The user comes from the app-wide shared view model, so it reflects the currently
        // logged-in account.
        UserBean user = DsjApp.instance.getSharedViewModel().user.getValue();
        if (user != null) {
            String telephone = user.getTelephone();
            // A null user or an empty or shorter phone number leaves the tip text unchanged.
            if (!TextUtils.isEmpty(telephone) && telephone.length() >= 11) {
                // Keeps the first three and the last four of the first eleven digits. For example,
                // 13812345678 becomes 138****5678, and any characters after the eleventh are
                // dropped.
                StringBuilder sb = new StringBuilder();
                sb.append(telephone.substring(0, 3))
                        .append("****")
                        .append(telephone.substring(7, 11));

                binding.tipsText.setText("将" + sb.toString() + "所绑定的账号注销");
            }
        }
    }

    @Override
    public void initView() {
        binding.backButton.setOnClickListener(new AccountLogOffClickListener(this, 0));
        // Indices 0 and 1 give the back button and protocol link different actions from the same
        // listener class.
        binding.protocolText.setOnClickListener(new AccountLogOffClickListener(this, 1));

        binding.protocolCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        // Index 2 handles the confirm button. AgreementCheckListener gets the activity above, so
        // it can act on the checkbox state.
        binding.okButton.setOnClickListener(new AccountLogOffClickListener(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_log_off;
    }
}
