/*
 * Lets a signed-in user replace the phone number bound to their account. initData shows the
 * current number taken from the app-wide shared view model. initView wires text watchers that
 * enable the code and submit buttons by input length, a debounced click that starts a 60-second
 * countdown and posts a send-code request, and a debounced submit that posts the new number with
 * its code. On success the shared user object is updated, saved as JSON under "user_data_v2", and
 * the screen closes. The countdown timer field is shared between the code-request click and
 * finish(), which stops it.
 */
package com.dravator.map.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityChangeBindPhoneBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.api.SendCodeApi;
import com.dravator.map.user.api.UserBindPhoneApi;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.utils.CountDownTimerUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.alvelin.core.base.BaseActivity;

/**
 * The binding used throughout is supplied by BaseActivity for the layout returned by getLayoutId;
 * the plain ViewModel type parameter carries no screen state.
 */
public class ChangeBindPhoneActivity extends BaseActivity<ActivityChangeBindPhoneBinding, ViewModel> {


    @Override
    public void finish() {
        // Reached from the back button and after a successful bind, so leaving by either path also
        // stops a running countdown.
        super.finish();
        // The timer is cancelled and cleared only while it reports isRunning; a timer that is not
        // running stays referenced.
        if ( countDownTimer != null) {
            if ( countDownTimer.isRunning){
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_bind_phone;
    }

    @Override
    public void initImmersionBar() {
        // White status bar with dark icons; fitsSystemWindows keeps the content from drawing under
        // the status bar.
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        // getValue can return null when no user is loaded, and the intro text then keeps whatever
        // the layout defines.
        UserBean userBean = DsjApp.instance.getSharedViewModel().user.getValue();
        if (userBean != null){
            String phone = userBean.getTelephone();
            binding.textPhone.setText("更换绑定手机号后，下次登录可使用新手机号登录。当前手机号：" + phone);
        }

    }

    // Enables the submit button only for an 11-digit phone number and a 6-digit code
    public static void refreshSubmitButton(ChangeBindPhoneActivity activity) {
        // Static and given the activity explicitly so that both text watchers can share it; an
        // empty field also fails the length tests, so "13800138000" with "123456" enables the
        // button and a 5-digit code does not.
        String  phone = activity.binding.etPhone.getText().toString();
        String  code = activity.binding.etCode.getText().toString();
        if ( TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || phone.length()!=11 || code.length()!=6){
            activity.binding.perfectBtn.setBackgroundResource(R.drawable.user_modify_btn_bg);
            activity.binding.perfectBtn.setTextColor(activity.getResources().getColor(R.color.gray_cc));
            activity.binding.perfectBtn.setEnabled(false);
        } else {
            activity.binding.perfectBtn.setBackgroundResource(R.drawable.user_modify_btn_eable_bg);
            activity.binding.perfectBtn.setTextColor(activity.getResources().getColor(R.color.white));
            activity.binding.perfectBtn.setEnabled(true);
            // Adds pressed-state feedback at 0.7 alpha each time the button becomes enabled.
            ClickUtils.applyPressedBgAlpha(activity.binding.perfectBtn,0.7f);
        }
    }

    /**
     * Null until the first code request; each request replaces it with a new timer.
     */
    public CountDownTimerUtils countDownTimer;
    public static final int DEFAULT_ZERO = 0x0;

    @Override
    public void initView() {
        // Both buttons start disabled and become usable only once the watchers see valid input.
        binding.perfectBtn.setEnabled(false);
        binding.getCodeTv.setEnabled(false);

        binding.backImageBtn.setOnClickListener(v -> finish());
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is tested: exactly 11 characters enable the code button, and
                // anything shorter, longer or empty disables and greys it.
                String phone = s.toString();
                if ( !TextUtils.isEmpty(phone)){
                    if ( phone.length() == 11){
                        binding.getCodeTv.setBackgroundResource(R.drawable.user_modify_btn_eable_bg);
                        binding.getCodeTv.setTextColor(getResources().getColor(R.color.white));
                        binding.getCodeTv.setEnabled(true);
                        ClickUtils.applyPressedBgAlpha(binding.getCodeTv,0.7f);
                    } else {
                        binding.getCodeTv.setBackgroundResource(R.drawable.user_modify_btn_bg);
                        binding.getCodeTv.setTextColor(getResources().getColor(R.color.gray_cc));
                        binding.getCodeTv.setEnabled(false);
                    }
                } else {
                    binding.getCodeTv.setBackgroundResource(R.drawable.user_modify_btn_bg);
                    binding.getCodeTv.setTextColor(getResources().getColor(R.color.gray_cc));
                    binding.getCodeTv.setEnabled(false);
                }
                // The submit state also depends on the phone field, so every phone edit
                // re-evaluates it.
                refreshSubmitButton(ChangeBindPhoneActivity.this);
            }
        });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Code edits re-evaluate the same length rules used for phone edits.
                refreshSubmitButton(ChangeBindPhoneActivity.this);
            }
        });

        binding.getCodeTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                final String phoneNumber = binding.etPhone.getText().toString();
                // Only emptiness is checked here, because the button is enabled only for an
                // 11-character number.
                if ( TextUtils.isEmpty(phoneNumber)){
                    showToast("手机号不能为空");
                    return;
                }
                // 60000 ms in total with a tick every 1000 ms.
                countDownTimer = new CountDownTimerUtils(60000L, 1000L);
                countDownTimer.setOnListener(new CountDownTimerUtils.OnListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division gives whole seconds, for example 59400 ms shows as 59s.
                        binding.getCodeTv.setText("重新获取" + millisUntilFinished/1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        binding.getCodeTv.setText("重新获取");
                        // Clickability is restored only when the countdown ends; setEnabled is
                        // handled separately by the phone watcher, so both must allow a click.
                        binding.getCodeTv.setClickable(true);
                    }

                    @Override
                    public void onStart() {
                        // Blocks repeat requests while the countdown runs.
                        binding.getCodeTv.setClickable(false);
                    }
                });
                // The countdown starts before the request is sent and keeps running whatever the
                // outcome of the request.
                countDownTimer.startTimer();

                SendCodeApi sendCodeApi = new SendCodeApi();
                sendCodeApi.setTelephone(phoneNumber);
                sendCodeApi.setTemplate("change_phone");
                new PostRequest(ChangeBindPhoneActivity.this)
                        .api(sendCodeApi)
                        .request(new HttpCallback<HttpData<Object>>(null) {
                            @Override
                            public void onSucceed(HttpData<Object> result) {
                                ToastUtils.showShort("发送成功");
                            }

                            @Override
                            public void onFail(Exception e) {
                                // On failure the server or network message is shown, and the
                                // countdown still continues.
                                ToastUtils.showShort(e.getMessage());
                            }
                        });
            }
        });

        binding.perfectBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Values are read at click time; the button is enabled only when the 11-character
                // and 6-character rules hold.
                final String phoneNumber = binding.etPhone.getText().toString();
                final String code = binding.etCode.getText().toString();
                UserBindPhoneApi userBindPhoneApi = new UserBindPhoneApi();
                userBindPhoneApi.setTelephone(phoneNumber);
                userBindPhoneApi.setCode(code);
                new PostRequest(ChangeBindPhoneActivity.this)
                        .api(userBindPhoneApi)
                        .request(new HttpCallback<HttpData<Object>>(null) {
                            @Override
                            public void onSucceed(HttpData<Object> result) {
                                // The shared user object is changed in place, and setValue then
                                // republishes it so observers of the user see the new number.
                                UserBean value = DsjApp.instance.getSharedViewModel().user.getValue();
                                value.setTelephone(phoneNumber);
                                DsjApp.instance.getSharedViewModel().user.setValue(value);

                                // The final true makes SPUtils commit synchronously, so the saved
                                // user matches memory before the screen closes.
                                SPUtils.getInstance().put("user_data_v2", GsonUtils.toJson(value), true);
                                // finish runs before the toast and also stops any countdown that
                                // is still running.
                                finish();
                                showToast("修改成功");
                            }

                            @Override
                            public void onFail(Exception e) {
                                ToastUtils.showShort(e.getMessage());
                            }
                        });
            }
        });
    }
}
