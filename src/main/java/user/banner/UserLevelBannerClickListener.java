/*
 * When the banner is clicked, opens a popup asking whether to claim a reward; confirming it calls
 * the fragment's claimGift.
 */
package user.banner;

import android.view.View;

import com.dravator.map.user.ui.UserLevelBannerFragment;
import com.lxj.xpopup.XPopup;

public final class UserLevelBannerClickListener implements View.OnClickListener {

    //标识类型
    public final int kind;
    //碎片实例
    public final UserLevelBannerFragment fragment;

    public UserLevelBannerClickListener(UserLevelBannerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind){
            case 0: {
                //弹出领取奖励确认框
                XPopup.Builder builder = new XPopup.Builder(fragment.getContext());
                // Set before asConfirm, so the popup built from this builder is destroyed when
                // dismissed.
                builder.popupInfo.isDestroyOnDismiss = true;
                // Kind 0 gives the confirm listener kind 1, and any other kind gives it 0. Both
                // confirm kinds call claimGift, so the outcome is the same.
                builder.asConfirm("提醒", "领取奖励？",
                            new UserLevelConfirmListener(fragment, 1)
                        ).show();
                break;
            }
            default: {
                //弹出领取奖励确认框
                XPopup.Builder builder = new XPopup.Builder(fragment.getContext());
                builder.popupInfo.isDestroyOnDismiss = true;
                builder.asConfirm("提醒", "领取奖励？",
                            new UserLevelConfirmListener(fragment, 0)
                        ).show();
                break;
            }
        }
    }
}
