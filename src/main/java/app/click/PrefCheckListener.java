/*
 * Saves the camera-watermark switches and the team-agreement switch to SharedPreferences through
 * SPUtils, with one shared listener per setting chosen by index. Indexes 0 to 3 write fixed global
 * keys, and the default branch writes a per-user key built by Constant.withUserSuffix.
 */
package app.click;

import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.Constant;

public final class PrefCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Shared instances; each one's index must match its case in onCheckedChanged.
     */
    public static final PrefCheckListener waterAddress = new PrefCheckListener(0);
    public static final PrefCheckListener waterDate = new PrefCheckListener(1);
    public static final PrefCheckListener waterLngLat = new PrefCheckListener(2);
    public static final PrefCheckListener waterAzimuth = new PrefCheckListener(3);
    public static final PrefCheckListener agreeTeam = new PrefCheckListener(4);

    public final int index;

    public PrefCheckListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (index) {
            case 0:
                // 显示水印地址
                SPUtils addressPrefs = SPUtils.getInstance();
                // With true as the third argument, SPUtils commits synchronously, so the value is
                // on disk before the callback returns.
                addressPrefs.put("camera_show_water_address", isChecked, true);
                break;
            case 1:
                // 显示水印时间
                SPUtils datePrefs = SPUtils.getInstance();
                datePrefs.put("camera_show_water_date", isChecked, true);
                break;
            case 2:
                // 显示水印经纬度
                SPUtils lngLatPrefs = SPUtils.getInstance();
                lngLatPrefs.put("camera_show_water_lng_lat", isChecked, true);
                break;
            case 3:
                // 显示水印方位角
                SPUtils azimuthPrefs = SPUtils.getInstance();
                azimuthPrefs.put("camera_show_water_azimuth", isChecked, true);
                break;
            default:
                // 同意团队协议
                SPUtils teamPrefs = SPUtils.getInstance();
                // Passing false uses apply, which writes in the background; index 4 and any
                // unmatched index end up here.
                teamPrefs.put(Constant.withUserSuffix("is_agree_team_agreement"), isChecked, false);
        }
    }

}
