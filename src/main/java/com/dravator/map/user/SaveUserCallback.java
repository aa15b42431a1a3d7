/*
 * Handles the save-user response. On success it stores the returned user as the shared current
 * user, saves it as JSON and opens MainActivity. The loading view is hidden on both success and
 * failure.
 */
package com.dravator.map.user;

import android.view.View;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.bean.UserBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class SaveUserCallback extends HttpCallback<HttpData<UserBean>> {
    public final FirstSelectIndustryActivity activity;

    public SaveUserCallback(FirstSelectIndustryActivity activity, OnHttpListener listener) {
        super(null);
        this.activity = activity;
    }

    public void onFail(Exception e) {
        super.onFail(e);
        this.activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showShort(e.getMessage());
    }

    public void onSucceed(HttpData<UserBean> data) {
        super.onSucceed(data);
        UserBean user = (UserBean)data.getData();
        if(user != null) {
            // The token already held by the shared user overwrites whatever the response carried,
            // so the saved user keeps the current session token.
            user.setToken(DsjApp.instance.getSharedViewModel().user.getValue().getToken());
            DsjApp.instance.getSharedViewModel().user.setValue(user);
            // The false flag writes with apply rather than commit, so the save does not block.
            SPUtils.getInstance().put("user_data_v2", GsonUtils.toJson(user), false);
            ActivityUtils.startActivity(MainActivity.class);
        }

        this.activity.loadingView.setVisibility(View.GONE);
    }
}
