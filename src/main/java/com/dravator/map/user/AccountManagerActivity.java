/*
 * Account management screen that binds back, logout and three setting items to listeners. It
 * observes the shared user so the view follows changes to the logged-in account. It uses the
 * app-wide SharedViewModel instead of a screen-specific view model.
 */
package com.dravator.map.user;

import androidx.lifecycle.ViewModel;

import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.SharedViewModel;
import com.dravator.map.databinding.ActivityAccountManagerBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.alvelin.core.base.BaseActivity;

import app.callbacks.ActionDispatcher;

import app.dispatch.CallbackRouter;

import app.dispatch2.SwitchObserver;

import app.handlers.AccountManagerClickListener;

public class AccountManagerActivity extends BaseActivity<ActivityAccountManagerBinding, ViewModel> {

    public static final int defaultValue = 0;

    public SharedViewModel sharedViewModel;

    /**
     * No private view model is created; the shared one is cached here. initView dereferences this
     * field, so this method must run first.
     */
    @Override
    public ViewModel createViewModel() {
        sharedViewModel = DsjApp.instance.getSharedViewModel();
        return null;
    }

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
        binding.backButton.setOnClickListener(new AccountManagerClickListener(this, 0));

        // Password change routes through a CallbackRouter bound to this activity. The log-off and
        // phone-binding items use static listeners from ActionDispatcher.
        binding.modifyPwdItem.setOnItemClickListener(new CallbackRouter(this));
        binding.accountLogOffItem.setOnItemClickListener(ActionDispatcher.openAccountLogOff);
        binding.bindPhoneItem.setOnItemClickListener(ActionDispatcher.openChangeBindPhone);

        binding.loginOutButton.setOnClickListener(new AccountManagerClickListener(this, 1));
    }

    @Override
    public void initView() {
        // The sticky observe call registers a SwitchObserver tied to this activity's lifecycle.
        sharedViewModel.user.observeSticky(this, new SwitchObserver(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }
}
