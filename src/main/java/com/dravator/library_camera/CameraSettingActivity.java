/*
 * Shows the watermark settings: four switches for date, longitude/latitude, address and azimuth,
 * and a label for the text size, all read from the same SPUtils keys that CameraActivity applies
 * in onResume. Switch changes are written through shared PrefCheckListener instances, and the size
 * row is handled by a ViewClickDispatcher.
 */
package com.dravator.library_camera;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.library_camera.databinding.ActivityCameraSettingBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

import app.ui.callbacks.ViewClickDispatcher;

import app.click.PrefCheckListener;

public class CameraSettingActivity extends BaseActivity<ActivityCameraSettingBinding, ViewModel> {

    /**
     * Labels indexed directly by the stored "camera_water_size", so index 0, 1 and 2 line up with
     * the sizes 18, 14 and 10 in CameraActivity.
     */
    public String[] data = {"大", "标准", "小"};

    public static final int DEFAULT_SIZE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_setting;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        boolean waterDate = SPUtils.getInstance().getBoolean("camera_show_water_date", true);
        boolean waterLng = SPUtils.getInstance().getBoolean("camera_show_water_lng_lat", true);
        boolean waterAddress = SPUtils.getInstance().getBoolean("camera_show_water_address", true);
        boolean waterAzimuth = SPUtils.getInstance().getBoolean("camera_show_water_azimuth", true);
        int waterSize = SPUtils.getInstance().getInt("camera_water_size", 1);
        // The stored default of 1 selects the middle label; a stored value outside 0 to 2 would
        // throw ArrayIndexOutOfBoundsException.
        binding.waterSizeTv.setText(data[waterSize]);
        // Initial states are set before the change listeners are attached, so loading the screen
        // does not trigger preference writes.
        binding.addressSwitch.setChecked(waterAddress);
        binding.dateSwitch.setChecked(waterDate);
        binding.lnglatSwitch.setChecked(waterLng);
        binding.azimuthSwitch.setChecked(waterAzimuth);

        binding.addressSwitch.setOnCheckedChangeListener(PrefCheckListener.waterAddress);
        binding.dateSwitch.setOnCheckedChangeListener(PrefCheckListener.waterDate);
        binding.lnglatSwitch.setOnCheckedChangeListener(PrefCheckListener.waterLngLat);
        binding.azimuthSwitch.setOnCheckedChangeListener(PrefCheckListener.waterAzimuth);

        binding.waterStyleLayout.setOnClickListener(new ViewClickDispatcher(CameraSettingActivity.this));

    }

}
