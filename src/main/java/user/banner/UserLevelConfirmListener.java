/*
 * Runs when the reward confirmation popup is confirmed and calls the fragment's claimGift.
 */
package user.banner;

import com.dravator.map.user.ui.UserLevelBannerFragment;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class UserLevelConfirmListener implements OnConfirmListener {

    //标识类型
    public final int kind;
    //碎片实例
    public final UserLevelBannerFragment fragment;

    public UserLevelConfirmListener(UserLevelBannerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Both branches call claimGift, so every kind has the same effect, including the 0 and 1
        // passed by the banner listener.
        switch (kind){
            case 0:
                //领取奖励
                fragment.claimGift();
                break;
            default:
                //领取奖励
                fragment.claimGift();
                break;
        }
    }
}
