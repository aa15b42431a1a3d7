/*
 * Drives the code button during the resend countdown. On start the button can't be clicked, each
 * tick shows the whole seconds left, and on finish the text, clickability and grey color come
 * back.
 */
package com.dravator.map.user;

import android.graphics.Color;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.map.utils.CountDownTimerUtils;

public class ForgetPwdCountDownListener implements CountDownTimerUtils.OnListener {
    public final ForgetPwdActivity activity;

    public ForgetPwdCountDownListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        this.activity.binding.codeButton.setClickable(false);
        this.activity.binding.codeButton.setTextColor(ColorUtils.getColor(android.R.color.black));
    }

    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,500 ms shows as "59s".
        this.activity.binding.codeButton.setText(millisUntilFinished / 1000L + "s");
    }

    public void onFinish() {
        this.activity.binding.codeButton.setText("重新获取");
        this.activity.binding.codeButton.setClickable(true);
        this.activity.binding.codeButton.setTextColor(Color.parseColor("#ABABAB"));
    }
}
