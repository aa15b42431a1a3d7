/*
 * Stores the unit picked from a settings list. Mode 0 writes the area unit, and any other mode
 * writes the length unit. Each time, the row's label is set to the shown text and the view-model
 * value to the code at the same index in units.
 */
package app.draw.listener;

import com.dravator.map.databinding.ActivityMapSettingBinding;
import com.dravator.map.page.MapSettingActivity;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class UnitSelectListener implements OnSelectListener {
    public final int mode;
    public final MapSettingActivity activity;
    public final String[] units;

    @Override
    public final void onSelect(int position, String text) {
        switch (this.mode) {
            case 0: {
                int defaultId = MapSettingActivity.defaultId;
                ((ActivityMapSettingBinding) activity.binding).mapSettingMeasureAreaUnit.setRightText(text);
                // Position indexes units directly, so units must parallel the displayed labels.
                // For example, area position 2 shows 公顷 and stores "HM2".
                String value = units[position];
                activity.settingViewModel.areaUnit.setValue(value);
                break;
            }
            default: {
                int defaultId = MapSettingActivity.defaultId;
                ((ActivityMapSettingBinding) activity.binding).mapSettingMeasureLengthUnit.setRightText(text);
                String value = units[position];
                activity.settingViewModel.lengthUnit.setValue(value);
            }
        }
    }

    public UnitSelectListener(MapSettingActivity activity, String[] units, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.units = units;
    }
}
