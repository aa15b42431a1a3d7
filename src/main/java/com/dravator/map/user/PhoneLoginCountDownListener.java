/*
 * Shows a resend countdown on the login screen's phone label. When the timer starts, the label
 * stops taking taps and turns black. It then counts down in whole seconds, and when the timer ends
 * it becomes tappable again, turns grey and shows a resend text.
 */
package com.dravator.map.user;

import android.graphics.Color;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.map.utils.CountDownTimerUtils;

public class PhoneLoginCountDownListener implements CountDownTimerUtils.OnListener {
    public final PhoneLoginActivity activity;

    public PhoneLoginCountDownListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59999 ms shows as "59s".
        activity.binding.phoneLabel.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        activity.binding.phoneLabel.setText("重新获取");
        activity.binding.phoneLabel.setClickable(true);
        activity.binding.phoneLabel.setTextColor(Color.parseColor("#ABABAB"));
    }

    @Override
    public void onStart() {
        activity.binding.phoneLabel.setClickable(false);
        activity.binding.phoneLabel.setTextColor(ColorUtils.getColor(android.R.color.black));
    }
}
