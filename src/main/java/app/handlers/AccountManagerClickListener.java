/*
 * Click handler for the account management screen: kind 0 finishes the activity, and every other
 * kind shows a logout confirmation dialog.
 */
package app.handlers;

import android.view.View;

import com.dravator.map.user.AccountManagerActivity;
import com.lxj.xpopup.XPopup;

import app.callbacks.ActionDispatcher;

public final class AccountManagerClickListener implements View.OnClickListener {

    public final AccountManagerActivity activity;
    public final int kind;

    public AccountManagerClickListener(AccountManagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any non-zero kind takes the logout branch, not just 1.
        if (kind == 0) {
            AccountManagerActivity host = activity;
            int dp = AccountManagerActivity.defaultValue;
            host.finish();
        } else {
            AccountManagerActivity host = activity;
            int dp = AccountManagerActivity.defaultValue;

            XPopup.Builder builder = new XPopup.Builder(host);
            builder.popupInfo.isDestroyOnDismiss = true;
            // The dialog is destroyed on dismiss, and only a confirm press runs
            // ActionDispatcher.delayedFinish; each click builds a new dialog.
            builder.asConfirm(
                            "提醒",
                            "您确定要退出登录吗？",
                            ActionDispatcher.delayedFinish
                    )
                    .show();
        }
    }
}
