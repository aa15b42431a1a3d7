/*
 * Handles the taps on the phone login screen, choosing the action by the mode fixed at
 * construction. Modes 0 and 1 open the privacy policy and user agreement pages in a web activity.
 * Mode 2 sends an SMS code, and mode 3 validates the form and logs in. Modes 4 and 5 switch
 * between the code and password panels. Mode 3 and the default mode read the visibility those two
 * tab modes leave behind, so the login path and the forgot-password link follow whichever tab was
 * picked last.
 */
package app.handlers;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dravator.map.http.ReleaseServer;
import com.dravator.map.user.ForgetPwdActivity;
import com.dravator.map.user.PhoneLoginActivity;
import com.dravator.map.user.PhoneLoginCountDownListener;
import com.dravator.map.user.PhoneLoginSendCodeCallback;
import com.dravator.map.user.api.SendCodeApi;
import com.dravator.map.utils.CountDownTimerUtils;
import com.hjq.http.request.PostRequest;
import com.alvelin.core.base.Html5Activity;

public final class PhoneLoginClickListener implements View.OnClickListener {

    public final int mode;
    public final PhoneLoginActivity activity;

    public PhoneLoginClickListener(final PhoneLoginActivity activity, final int selector) {
        super();
        this.mode = selector;
        // The switch has only a default branch, so the activity is stored for every selector.
        switch (selector) {
        default:
            this.activity = activity;
               break;
        }
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
        // Builds the page URL from the server base URL plus a fixed path, and uses the page name
        // (privacy policy) as the title extra.
        case 0: {
        				String APP_URL = ReleaseServer.BASE_URL;
								Intent intent = new Intent(activity, Html5Activity.class);
								intent.putExtra("url", APP_URL + "/media/files/html/隐私政策.html");
								intent.putExtra("title", "隐私政策");
								activity.startActivity(intent);
            break;
        }
        case 1: {
        			String APP_URL = ReleaseServer.BASE_URL;
        			Intent intent = new Intent(activity, Html5Activity.class);
							intent.putExtra("url", APP_URL + "/media/files/html/用户协议.html");
							intent.putExtra("title", "用户协议");
							activity.startActivity(intent);
            break;
        }
        // An empty phone number stops here with a toast ("phone number cannot be empty"), so no
        // countdown starts and no request is sent.
        case 2: {
        				String phone = activity.binding.etPhone.getText().toString();
								if (TextUtils.isEmpty(phone)) {
										activity.showToast("手机号不能为空");
										return;
								}
										
								// Sixty seconds in total, ticking every 1000 ms. The timer is
								// stored on the activity and started before the request, so the
								// countdown runs even if the send later fails.
								activity.countDownTimer = new CountDownTimerUtils(60 * 1000, 1000);
								activity.countDownTimer.setOnListener(new PhoneLoginCountDownListener(activity));
								activity.countDownTimer.start();
								
								// The request is tied to the activity, and the "login" template
								// marks the code as one for logging in. The callback receives the
								// activity to react to the result.
								PostRequest request = new PostRequest(activity);
								SendCodeApi api = new SendCodeApi();
								api.setTelephone(phone);
								api.setTemplate("login");
								request.api(api);
								request.request(new PhoneLoginSendCodeCallback(activity, null));
            break;
        }
        case 3: {
        				// Checked first: until the agreement flag is set, nothing else is
        				// validated.
        				if (!activity.agreedToProtocol) {
										activity.showToast("请先阅读并同意用户隐私协议");
										return;
								}
				
								String phone1 = activity.binding.etPhone.getText().toString();
								if (TextUtils.isEmpty(phone1)) {
										activity.showToast("手机号不能为空");
										return;
								}
				
								// A visible code panel means code login, which mode 4 sets.
								// Otherwise the password panel is in use.
								if (activity.binding.llCode.getVisibility() == View.VISIBLE) {
										String code = activity.binding.etCode.getText().toString();
										if (TextUtils.isEmpty(code)) {
												activity.showToast("验证码不能为空");
												return;
										}
										
										// Exactly one of code and password is non-null, and that
										// tells login which method to use.
										activity.login(phone1, code, null);
								} else {
										String pass = activity.binding.etPassword.getText().toString();
										if (TextUtils.isEmpty(pass)) {
												activity.showToast("密码不能为空");
												return;
										}
										
										activity.login(phone1, null, pass);
								}
            break;
        }
        // Selects the code tab: highlights its label and underline, greys the other tab, and shows
        // the code input in place of the password input.
        case 4:
        				activity.binding.tvCodeLogin.setTextColor(Color.parseColor("#0069E6"));
								activity.binding.tvPasswordLogin.setTextColor(Color.parseColor("#777777"));
								activity.binding.viewCodeLine.setBackgroundColor(Color.parseColor("#0069E6"));
								activity.binding.viewPasswordLine.setBackgroundColor(Color.parseColor("#cccccc"));
								
								activity.binding.llCode.setVisibility(View.VISIBLE);
								activity.binding.llPassword.setVisibility(View.GONE);
								
								// The tip reads "unregistered numbers are registered once
								// verified". It is not a link in this mode, as the default branch
								// shows.
								activity.binding.tvTip.setText("未注册手机号验证后即完成注册");
								
								// Called after the visibility change so the button states match
								// the newly shown panel.
								activity.updateButtonStates();
            break;
        // Mirror of mode 4: highlights the password tab, shows the password input, and sets the
        // tip to "forgot password?".
        case 5:
        				activity.binding.tvCodeLogin.setTextColor(Color.parseColor("#777777"));
								activity.binding.tvPasswordLogin.setTextColor(Color.parseColor("#0069E6"));
								activity.binding.viewCodeLine.setBackgroundColor(Color.parseColor("#cccccc"));
								activity.binding.viewPasswordLine.setBackgroundColor(Color.parseColor("#0069E6"));
				
								activity.binding.llCode.setVisibility(View.GONE);
								activity.binding.llPassword.setVisibility(View.VISIBLE);
				
								activity.binding.tvTip.setText("忘记密码？");
				
								activity.updateButtonStates();
            break;
        // Opens the forgot-password screen only while the password panel is visible. While code
        // login is shown, the tap does nothing.
        default:
				    if (activity.binding.llPassword.getVisibility() == View.VISIBLE) {
                Intent intent = new Intent(activity, ForgetPwdActivity.class);
                intent.putExtra("title", "忘记密码");
                activity.startActivity(intent);
            }
            break;
        }
    }
    
}
