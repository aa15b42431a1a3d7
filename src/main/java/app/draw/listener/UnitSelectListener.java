package app.draw.listener;

import com.dravator.map.databinding.ActivityMapSettingBinding;
import com.dravator.map.page.MapSettingActivity;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Mode 0 sets the area unit and any other mode sets the length unit. units must be index-aligned
 * with the labels shown in the popup, because position selects from both.
 */
public final class UnitSelectListener implements OnSelectListener {
    public final int mode;
    public final MapSettingActivity activity;
    public final String[] units;

    @Override
    public final void onSelect(int position, String text) {
        switch (this.mode) {
            case 0: {
                var _this = activity;
                String[] unit = units;
                int defaultId = MapSettingActivity.defaultId;
                ((ActivityMapSettingBinding) _this.binding).mapSettingMeasureAreaUnit.setRightText(text);
                // The stored value is the code at the same index. For example, picking the third
                // area label stores "HM2".
                String value = unit[position];
                _this.settingViewModel.areaUnit.setValue(value);
                break;
            }
            default: {
                var _this = activity;
                String[] unit = units;
                int defaultId = MapSettingActivity.defaultId;
                ((ActivityMapSettingBinding) _this.binding).mapSettingMeasureLengthUnit.setRightText(text);
                String value = unit[position];
                _this.settingViewModel.lengthUnit.setValue(value);
            }
        }
    }

    public UnitSelectListener(MapSettingActivity activity, String[] units, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.units = units;
    }
}
