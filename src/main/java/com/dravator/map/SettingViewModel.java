/*
 * Holds the map settings as observable fields and writes them to SPUtils preferences under keys
 * suffixed with the logged-in user's uid, so each user keeps separate settings. saveSettings
 * replaces missing values with defaults before writing. Booleans default to false for DMS and grid
 * and true for rotation, and empty units become "KM" and "KM2". Every write passes false as the
 * commit flag, so SPUtils applies it asynchronously.
 */
package com.dravator.map;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.SPUtils;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

/**
 * <pre>
 *     desc   : VM : 视图控制
 * </pre>
 */

public class SettingViewModel extends ViewModel {
    /**
     * Not written by saveSettings, so it stays in memory only.
     */
    public UnPeekLiveData<Boolean> isSettingEnabled = new UnPeekLiveData<>();
    public UnPeekLiveData<String> lengthUnit = new UnPeekLiveData<>();
    public UnPeekLiveData<String> areaUnit = new UnPeekLiveData<>();
    public UnPeekLiveData<Boolean> latLngIsDms = new UnPeekLiveData<>();
    public UnPeekLiveData<Boolean> isRotationEnabled = new UnPeekLiveData<>();
    public UnPeekLiveData<Boolean> isGridShown = new UnPeekLiveData<>();


    /**
     * 保存设置
     */
    public void saveSettings() {
        // map_setting_lat_lng_is_dms
        SPUtils.getInstance().put(Constant.withUserSuffix("map_setting_lat_lng_is_dms"),
                latLngIsDms.getValue() == null ? false : latLngIsDms.getValue(), false);
        // map_setting_is_rotation
        SPUtils.getInstance().put(Constant.withUserSuffix("map_setting_is_rotation"),
                isRotationEnabled.getValue() == null ? true : isRotationEnabled.getValue(), false);
        // map_setting_is_show_grid
        SPUtils.getInstance().put(Constant.withUserSuffix("map_setting_is_show_grid"),
                isGridShown.getValue() == null ? false : isGridShown.getValue(), false);
        // 单位保存
        String lengthUnitStr = "KM";
        // These defaults are stored whenever the matching field is null or an empty string.
        String areaUnitStr = "KM2";
        // TextUtils.isEmpty treats null and "" alike, so lengthUnit holding "" still stores "KM".
        if (!TextUtils.isEmpty(lengthUnit.getValue()))
            lengthUnitStr = lengthUnit.getValue();
        if (!TextUtils.isEmpty(areaUnit.getValue()))
            areaUnitStr = areaUnit.getValue();
        // map_setting_lat_measure_length_unit
        SPUtils.getInstance().put(Constant.withUserSuffix("map_setting_lat_measure_length_unit"),
                lengthUnitStr, false);
        // map_setting_lat_measure_area_unit
        SPUtils.getInstance().put(Constant.withUserSuffix("map_setting_lat_measure_area_unit"),
                areaUnitStr, false);
    }

}
