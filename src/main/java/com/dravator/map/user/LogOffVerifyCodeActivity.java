/*
 * Confirms account cancellation with an SMS code. When the shared user has a phone number,
 * initView shows it masked, sends a code with the cancel template and starts a 60-second countdown
 * that keeps resend locked until it ends. When the code field reports a complete code, initData's
 * listener posts it to the cancel endpoint and hands the reply to LogOffCallback. The first send
 * and every resend go through sendVerifyCode with the same number.
 */
package com.dravator.map.user;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityLogOffVerifyCodeBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.api.CancelUserApi;
import com.dravator.map.user.api.SendCodeApi;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.utils.CountDownTimerUtils;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.alvelin.core.base.BaseActivity;

/**
 * 注销账号，验证码确认短信页面
 */
public class LogOffVerifyCodeActivity extends BaseActivity<ActivityLogOffVerifyCodeBinding, ViewModel> {
    public static final int DEFAULT_CODE = 0;

    /**
     * Created only when a phone number is present; it stays null otherwise, and no code is sent.
     */
    public CountDownTimerUtils countDownTimer;

    @Override
    public void initView() {
        UserBean user = DsjApp.instance.getSharedViewModel().user.getValue();
        if (user != null) {
            String telephone = user.getTelephone(); // 手机号码
            if (!TextUtils.isEmpty(telephone)) {
                // A number of at least 11 characters is masked, a shorter one is shown as it is.
                // For example, "12345678901" becomes "123****8901", hiding characters 4 to 7.
                String t = telephone.length() >= 11 ? telephone.substring(0, 3) + "****" + telephone.substring(7, 11) : telephone;
                binding.toolRightBtn.setText("验证码已发送至" + t);
                //发送验证码并倒计时
                countDownTimer = new CountDownTimerUtils(60 * 1000, 1000);
                countDownTimer.setOnListener(new CountDownTimerUtils.OnListener() {
                    @Override
                    public void onStart() {
                        // While the countdown runs, the resend text is greyed and its listener
                        // removed, so no second code can be requested.
                        binding.title.setClickable(false);
                        binding.title.setTextColor(Color.parseColor("#777777"));
                        binding.title.setOnClickListener(null);
                    }

                    @Override
                    public void onTick(long time) {
                        // Remaining milliseconds are cut to whole seconds, so 59,999 shows as
                        // "59s重新发送".
                        binding.title.setText(time / 1000 + "s重新发送");
                    }

                    @Override
                    public void onFinish() {
                        binding.title.setText("重新发送");
                        binding.title.setClickable(true);
                        binding.title.setTextColor(Color.parseColor("#0069E6"));
                        // Debouncing ignores quick repeat taps on the resend text.
                        binding.title.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                // Resending restarts the countdown, which locks resend again.
                                countDownTimer.startTimer();
                                sendVerifyCode(telephone);
                            }
                        });
                    }
                });
                // The countdown starts together with the first send, so resend stays locked for
                // the first minute.
                countDownTimer.startTimer();
                sendVerifyCode(telephone);
            }
        }
        // 弹出软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The keyboard is forced open for the code field even when no number was found and
            // nothing was sent.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public void initData() {
        binding.back.setOnClickListener(view -> {
            finish();
        });

        // Fires once the code view reports a full code; the code is sent as entered, and
        // LogOffCallback handles the result.
        binding.verifyCode.setInputCompleteListener((editText, verifyCode) -> {
            //发送验证码去校验。
            HttpRequest<PostRequest> request = new PostRequest(this);
            CancelUserApi api = new CancelUserApi();
            api.setCode(verifyCode);
            request.api(api).request(new LogOffCallback(LogOffVerifyCodeActivity.this, null));
        });
    }


    /**
     * Called with a completed code before the cancel request goes out: the keyboard raised in
     * initView is put away.
     */
    public final void onVerifyCodeInput(String code) {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * 发送验证码
     */
    public final void sendVerifyCode(String telephone) {
        HttpRequest<PostRequest> request = new PostRequest(this);
        SendCodeApi api = new SendCodeApi();
        api.setTelephone(telephone);
        // Every send, whether first or resend, uses the "cancel" template.
        api.setTemplate("cancel");
        request.api(api).request(new HttpCallback<HttpData<Object>>(null) {
            @Override
            public void onFail(Exception e) {
                // A failure only shows a toast; the countdown keeps running, so the user must wait
                // for it to end before resending.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSucceed(HttpData result) {
                ToastUtils.showShort("发送成功");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_off_verify_code;
    }
}
