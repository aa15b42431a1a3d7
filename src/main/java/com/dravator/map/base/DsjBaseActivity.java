/*
 * Base activity that checks the shared app status. If AppStatusManager still holds FAILED, it
 * opens SplashActivity, finishes itself and returns false. The other overrides are empty defaults,
 * and the layout id is 0, for subclasses to replace.
 */
package com.dravator.map.base;

import android.content.Intent;
import android.util.Log;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.LogUtils;
import com.dravator.map.SplashActivity;
import com.alvelin.core.base.BaseActivity;

public abstract class DsjBaseActivity<V extends ViewDataBinding, VM extends ViewModel>
        extends BaseActivity<V, VM> {


    @Override
    public boolean checkAppStatus() {
        int status = AppStatusManager.getInstance().appStatus;
        // Logs the status at error level on every check, whether or not it failed.
        LogUtils.log(Log.ERROR, "devlog", "DsjBaseActivity appStatus = " + status);
        if (status == AppStatusConstant.FAILED){
            // 未经启动页初始化，重新进入启动页
            startActivity(new Intent(DsjBaseActivity.this , SplashActivity.class));
            // Finishing keeps this activity from staying on the back stack beneath the splash
            // screen.
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void requestInitData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }


}
