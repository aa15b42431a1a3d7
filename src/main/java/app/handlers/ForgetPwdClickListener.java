/*
 * Handles the clicks on the password-reset screen, with the kind given at construction choosing
 * the action. Kind 0 closes the activity. Kind 1 reads the phone field, starts a 60-second
 * countdown whose ticks go to ForgetPwdCountDownListener, and posts a send-code request for the
 * reset template, with SendCodeCallback handling the reply. Any other kind checks the phone, code
 * and both password fields in the activity's binding, then posts the reset request.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dravator.map.databinding.ActivityForgetLayoutBinding;
import com.dravator.map.user.ForgetPwdActivity;
import com.dravator.map.user.ForgetPwdCountDownListener;
import com.dravator.map.user.ResetPwdCallback;
import com.dravator.map.user.SendCodeCallback;
import com.dravator.map.user.api.ForgetPwdApi;
import com.dravator.map.user.api.SendCodeApi;
import com.dravator.map.utils.CountDownTimerUtils;
import com.hjq.http.request.PostRequest;

public final class ForgetPwdClickListener implements View.OnClickListener {
    public final int kind;
    public final ForgetPwdActivity activity;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                final ForgetPwdActivity activity = this.activity;
                final int initialTag = ForgetPwdActivity.initialTag;
                activity.finish();
                break;
            case 1:
                final ForgetPwdActivity activity2 = this.activity;
                final int initialTag2 = ForgetPwdActivity.initialTag;
                // The phone text is read at click time, so whatever the field holds at that moment
                // is both checked and sent.
                final String string = ((ActivityForgetLayoutBinding)activity2.binding).phoneEdit.getText().toString();
                // An empty phone field shows a toast, and neither the countdown nor the request
                // starts.
                if (!TextUtils.isEmpty(string)) {
                    // 60000 ms in steps of 1000 ms gives 60 ticks; the timer starts before the
                    // request is posted, so it runs whatever the server replies.
                    final CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(60000L, 1000L);
                    countDownTimerUtils.setOnListener(new ForgetPwdCountDownListener(activity2));
                    countDownTimerUtils.start();

                    final PostRequest postRequest = new PostRequest(activity2);
                    final SendCodeApi sendCodeApi = new SendCodeApi();
                    sendCodeApi.setTelephone(string);
                    sendCodeApi.setTemplate("reset_password");
                    postRequest.api(sendCodeApi);
                    postRequest.request(new SendCodeCallback(activity2, null));
                    break;
                }
                Toast.makeText(activity2, "手机号不能为空", Toast.LENGTH_SHORT).show();
                break;
            default:
                final ForgetPwdActivity activity3 = this.activity;
                final int initialTag3 = ForgetPwdActivity.initialTag;
                final String string2 = ((ActivityForgetLayoutBinding)activity3.binding).phoneEdit.getText().toString();
                final String string3 = ((ActivityForgetLayoutBinding)activity3.binding).codeEdit.getText().toString();
                final String string4 = ((ActivityForgetLayoutBinding)activity3.binding).pwd1Edit.getText().toString();
                final String string5 = ((ActivityForgetLayoutBinding)activity3.binding).pwd2Edit.getText().toString();
                // The checks run in order, and the first failure shows its toast and stops, so one
                // click shows at most one message; for example an empty code with mismatched
                // passwords reports only the code.
                if (TextUtils.isEmpty(string2)) {
                    Toast.makeText(activity3, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(string3)) {
                    Toast.makeText(activity3, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(string4) || TextUtils.isEmpty(string5)) {
                    Toast.makeText(activity3, "密码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The comparison is exact and case-sensitive, so a trailing space in one field
                // counts as a mismatch.
                if (!string4.equals(string5)) {
                    Toast.makeText(activity3, "两次密码输入不同", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Phone, code and the first password go out in one request, and
                // ResetPwdCallback handles the reply.
                final PostRequest postRequest2 = new PostRequest(activity3);
                final ForgetPwdApi forgetPwdApi = new ForgetPwdApi();
                forgetPwdApi.setTelephone(string2);
                forgetPwdApi.setCode(string3);
                forgetPwdApi.setPassword(string4);
                postRequest2.api(forgetPwdApi);
                postRequest2.request(new ResetPwdCallback(activity3, null));
                break;
        }
    }

    public ForgetPwdClickListener(final ForgetPwdActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
