/*
 * Holds the main map screen's state as LiveData for its views. Two helpers go with it: one turns a
 * location into display text, and one writes the special layer groups to SharedPreferences as
 * JSON.
 */
package com.dravator.map.viewmodel;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.base.BaseViewModel;
import com.dravator.map.page.bean.SpecialGroupNode;
import com.dravator.map.utils.LngLatUtils;
import com.alvelin.core.location.DsjLocation;

import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     desc   : ViewModel : 地图主页
 * </pre>
 */
public class MainViewModel extends BaseViewModel {
    // 专题图层分组（选中状态随分组保存）
    public MutableLiveData<List<SpecialGroupNode>> specialLayers = new MutableLiveData<>();
    // 最后一次上传的共享位置
    public MutableLiveData<Location> lastLocation = new MutableLiveData<>();
    // 编辑图形时是否吸附
    public MutableLiveData<Boolean> snapEnabled = new MutableLiveData<>(false);
    // Location.distanceBetween 的结果，下标 0 为距离（米）
    public float[] distanceResult = new float[1];

    /**
     * The location as shown on the map: longitude then latitude, six decimals or degrees, minutes
     * and seconds; "" without a location.
     */
    public String formatLocationText(DsjLocation location, Boolean dms) {
        // Null gives the empty string rather than an exception.
        if (location == null) {
            return "";
        }
        // A null dms flag falls back to decimals. Locale.US keeps the decimal point on any device,
        // so 116.397128, 39.916527 gives "116.397128E, 39.916527N".
        if (dms != null && dms) {
            return LngLatUtils.toDms(location.getLongitude()) + "E, " + LngLatUtils.toDms(location.getLatitude()) + "N";
        }
        return String.format(Locale.US, "%.6fE, %.6fN", location.getLongitude(), location.getLatitude());
    }

    /**
     * 保存专题图层（含选中状态），下次启动时读取
     */
    public void saveState() {
        List<SpecialGroupNode> groups = specialLayers.getValue();
        // While the groups are unset nothing is written, so a stored value stays. The false
        // argument writes with apply, not commit.
        if (groups != null) {
            SPUtils.getInstance().put("special_layers_data", GsonUtils.toJson(groups), false);
        }
    }
}
