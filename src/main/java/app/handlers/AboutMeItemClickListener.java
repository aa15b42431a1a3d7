/*
 * Settings-item listener for the about screen that copies one fixed text to the clipboard through
 * the host's copyToClipboard, with the text picked by kind.
 */
package app.handlers;

import com.dravator.map.user.AboutMeActivity;
import com.renlaria.widget.setting.CommonSettingItem;
import com.renlaria.widget.setting.OnCommonItemClickListener;

public final class AboutMeItemClickListener implements OnCommonItemClickListener {

    public final AboutMeActivity activity;
    public final int kind;

    public AboutMeItemClickListener(AboutMeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(CommonSettingItem item) {
        // Kinds 0 to 3 each copy their own text, kind 3 an email address; any kind outside 0 to 3,
        // negatives included, falls to the default and copies a web address.
        switch (kind) {
            case 0: {
                AboutMeActivity host = activity;
                int dp = AboutMeActivity.defaultValue;
                // No branch reads the clicked item, so an instance behaves the same on whichever
                // row it is attached to.
                host.copyToClipboard("示例地图ExampleMap");
            } break;

            case 1: {
                AboutMeActivity host = activity;
                int dp = AboutMeActivity.defaultValue;
                host.copyToClipboard("示例地图官微");
            } break;

            case 2: {
                AboutMeActivity host = activity;
                int dp = AboutMeActivity.defaultValue;
                host.copyToClipboard("123456789");
            } break;

            case 3: {
                AboutMeActivity host = activity;
                int dp = AboutMeActivity.defaultValue;
                host.copyToClipboard("contact@mail.example");
            } break;

            default: {
                AboutMeActivity host = activity;
                int dp = AboutMeActivity.defaultValue;
                host.copyToClipboard("www.maps.example");
            } break;
        }
    }
}
