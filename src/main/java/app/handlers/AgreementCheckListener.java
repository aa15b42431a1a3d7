/*
 * Reacts to an agreement checkbox on one of two screens, and the constructor overload fixes kind
 * from the target type. On the account cancellation screen it restyles the confirm button to show
 * whether it is enabled. On the phone login screen it records the choice on the activity and
 * persists it.
 */
package app.handlers;

import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityAccountLogOffBinding;
import com.dravator.map.user.AccountLogOffActivity;
import com.dravator.map.user.PhoneLoginActivity;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int kind;

    /**
     * Kind is set only by these constructors, so the cast in onCheckedChanged always matches the
     * object stored here.
     */
    public AgreementCheckListener(PhoneLoginActivity target) {
        kind = 1;
        this.target = target;
    }

    public AgreementCheckListener(AccountLogOffActivity target) {
        kind = 0;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                AccountLogOffActivity host = (AccountLogOffActivity) target;
                int dp = AccountLogOffActivity.defaultValue;
                // Checked gives the enabled background and white text; unchecked gives the plain
                // background and gray text.
                if (isChecked) {
                    ((ActivityAccountLogOffBinding) host.binding).okButton
                            .setBackgroundResource(R.drawable.user_modify_btn_eable_bg);
                    ((ActivityAccountLogOffBinding) host.binding).okButton
                            .setTextColor(host.getResources().getColor(R.color.white));
                } else {
                    ((ActivityAccountLogOffBinding) host.binding).okButton
                            .setBackgroundResource(R.drawable.user_modify_btn_bg);
                    ((ActivityAccountLogOffBinding) host.binding).okButton
                            .setTextColor(host.getResources().getColor(com.alvelin.core.R.color.gray_cc));
                }
            } break;

            default: {
                PhoneLoginActivity host = (PhoneLoginActivity) target;
                host.agreedToProtocol = isChecked;
                // Stored under isAgreeProtocol; the false argument makes SPUtils apply the write
                // asynchronously instead of committing it synchronously.
                SPUtils.getInstance().put(
                        "isAgreeProtocol", host.agreedToProtocol, false
                );
            } break;
        }
    }
}
