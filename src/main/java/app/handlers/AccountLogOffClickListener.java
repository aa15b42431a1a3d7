/*
 * Click handler for the account cancellation screen, selected by kind: kind 0 finishes the
 * activity, kind 1 opens the cancellation notice page in Html5Activity, and any other kind asks
 * for confirmation before cancelling.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dravator.map.http.ReleaseServer;
import com.dravator.map.user.AccountLogOffActivity;
import com.lxj.xpopup.XPopup;
import com.alvelin.core.base.Html5Activity;

import app.callbacks.ActionDispatcher;

public final class AccountLogOffClickListener implements View.OnClickListener {

    public final AccountLogOffActivity activity;
    public final int kind;

    public AccountLogOffClickListener(AccountLogOffActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AccountLogOffActivity host = activity;
                int dp = AccountLogOffActivity.defaultValue;
                host.finish();
            } break;

            case 1: {
                AccountLogOffActivity host = activity;
                int dp = AccountLogOffActivity.defaultValue;
                // The page address is ReleaseServer.BASE_URL plus a fixed path.
                Intent i = new Intent(host, Html5Activity.class);
                i.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/用户注销须知.html");
                i.putExtra("title", "用户注销须知");
                host.startActivity(i);
            } break;

            default: {
                AccountLogOffActivity host = activity;
                int dp = AccountLogOffActivity.defaultValue;

                // A new confirm dialog is built on each click; with isDestroyOnDismiss set, the
                // popup is torn down when dismissed rather than kept for reuse.
                XPopup.Builder builder = new XPopup.Builder(host);
                builder.popupInfo.isDestroyOnDismiss = true;
                // Only a confirm press runs ActionDispatcher.openLogOffVerify; dismissing the
                // dialog leaves the screen unchanged.
                builder.asConfirm(
                                "提醒",
                                "您确定要注销账号吗？",
                                ActionDispatcher.openLogOffVerify
                        )
                        .show();
            } break;
        }
    }
}
