/*
 * Shows a QR-login confirmation screen. initView decodes the Base64 "data" extra into JSON, takes
 * its code and ip, shows the IP, and at once reports the scan to the server through submitLogin
 * with operate "1". The cancel and login buttons each get a ScanLoginClickListener holding this
 * activity, with 0 and 1 respectively. submitLogin is public, so other code can send later
 * operates for the same loginCode. Any request failure closes the screen.
 */
package com.dravator.map.user;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityScanLoginBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.api.ScanLogin;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.alvelin.core.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.handlers.ScanLoginClickListener;

import app.titlebar.TitleBarListeners;

/**
 * 扫码登录
 */
public class ScanLoginActivity extends BaseActivity<ActivityScanLoginBinding, ViewModel> {

    /**
     * Decoded JSON text of the scanned payload, kept after parsing.
     */
    public String loginData;
    /**
     * Server code from the payload; stays null until getString("code") succeeds, and the catch
     * block below tests for that.
     */
    public String loginCode;

    @Override
    public void initImmersionBar() {
        // Light status bar with dark icons; fitsSystemWindows(true) keeps the layout below the
        // bar.
        ImmersionBar.with(this).statusBarColor("#F5F5F5").fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        String base64Data = getIntent().getStringExtra("data");
        // With no extra, nothing is parsed or sent, and the screen stays open with an empty IP
        // line.
        if (!TextUtils.isEmpty(base64Data)) {
            loginData = new String(Base64.decode(base64Data.getBytes(), Base64.DEFAULT));
            try {
                JSONObject jsonObject = new JSONObject(loginData);
                loginCode = jsonObject.getString("code");
                String ipAddress = jsonObject.getString("ip");
                binding.ipTv.setText("登录IP地址：" + ipAddress);
                // Operate "1" reports the scan without a loading overlay, and its success keeps
                // the screen open for the user's choice.
                submitLogin(loginCode, "1");
            } catch (JSONException e) {
                e.printStackTrace();
                // A payload such as {"code":"abc"} with no "ip" sets loginCode before
                // getString("ip") throws, so this check skips it: no toast, no close and no
                // request. Only text that is not a JSON object, or one missing "code", closes the
                // screen here.
                if (loginCode == null) {
                    ToastUtils.showShort("二维码无效");
                    finish();
                }
            }
        }

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                TitleBarListeners.bindLeftAction(this, titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.bindRightAction(this, titleBar);
            }
        });

        binding.cancelBtn.setOnClickListener(new ScanLoginClickListener(this, 0));
        binding.loginBtn.setOnClickListener(new ScanLoginClickListener(this, 1));
    }

    /**
     * Only operate "9" (case ignored) shows the success toast and closes the screen on success.
     * Other values only hide loadingView and keep the screen open. Any failure shows the error
     * message and closes the screen whatever the operate.
     */
    public final void submitLogin(String code, String operate) {
        ScanLogin api = new ScanLogin();
        api.setCode(code);
        api.setOperate(operate);

        //操作为9时显示加载
        if ("9".equalsIgnoreCase(operate)) {
            loadingView.showLoading();
        }

        // The request holder takes the application-wide lifecycle rather than this activity.
        PostRequest request = new PostRequest(ApplicationLifecycle.getInstance());
        request.api(api);
        // The callback gets no listener object; all handling is in the two overrides below.
        request.request(new HttpCallback<HttpData>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);

                ToastUtils.showShort(e.getMessage());
                // loadingView is hidden on both paths, even for operates where it was never shown.
                loadingView.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onSucceed(HttpData result) {
                super.onSucceed(result);

                if ("9".equalsIgnoreCase(operate)) {
                    ToastUtils.showShort("登录成功");
                    finish();
                }
                loadingView.setVisibility(View.GONE);
            }
        });

    }
}
