/*
 * One class serves several settings rows, and the int mode chooses each callback's behaviour. For
 * checkable items, mode 0 writes the checked state to isRotationEnabled and any other mode writes
 * it to isGridShown. For common items, modes 1, 3 and 4 open pick lists for coordinate format,
 * area unit and length unit, and every other mode asks to confirm clearing the cache. onConfirm
 * dismisses the activity's popup and logs out. onSelect stores the coordinate format picked from
 * the mode-1 list.
 */
package app.draw.listener;

import androidx.appcompat.app.AlertDialog;

import com.dravator.map.DsjApp;
import com.dravator.map.databinding.ActivityMapSettingBinding;
import com.dravator.map.page.MapSettingActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.renlaria.widget.setting.CheckableSettingItem;
import com.renlaria.widget.setting.CommonSettingItem;
import com.renlaria.widget.setting.OnCheckableItemClickListener;
import com.renlaria.widget.setting.OnCommonItemClickListener;

import dialog.DialogDismissClickListener;
import dialog.PermissionDialogClickListener;

public final class MapSettingClickListener implements OnCheckableItemClickListener, OnCommonItemClickListener, OnConfirmListener, OnSelectListener {
    public final int mode;
    public final MapSettingActivity activity;

    @Override
    public void onItemClick(CheckableSettingItem item) {
        switch (this.mode) {
            case 0: {
                activity.settingViewModel.isRotationEnabled.setValue(item.checked);
                break;
            }
            default: {
                activity.settingViewModel.isGridShown.setValue(item.checked);
                break;
            }
        }
    }

    @Override
    public void onItemClick(CommonSettingItem item) {
        switch (this.mode) {
            default: {
                int defaultId = MapSettingActivity.defaultId;
                // The positive button is handled by PermissionDialogClickListener, while the
                // negative button only dismisses the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle("提醒")
                        .setMessage("您确定要清除缓存吗？")
                        .setPositiveButton("确定", new PermissionDialogClickListener(activity))
                        .setNegativeButton("取消", DialogDismissClickListener.DISMISS_ONLY)
                        .create()
                        .show();
                break;
            }
            case 0x4: {
                // The codes are what the view model stores, and the labels are what the list
                // shows; both arrays are indexed in parallel.
                String[] units = {"M", "KM"};
                String[] chUnits = {"米", "千米"};
                int selectedPosition = 0;
                String label = activity.settingViewModel.lengthUnit.getValue();
                // Matching ignores case. A null or unrecognised stored value matches nothing,
                // leaving index 0, "M", checked.
                for (int i = 0; i < 2; i++) {
                    if (units[i].equalsIgnoreCase(label)) {
                        selectedPosition = i;
                        break;
                    }
                }
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.popupInfo.isDestroyOnDismiss = true;
                // Mode 1 falls into UnitSelectListener's default branch, which writes the length
                // unit.
                CenterListPopupView listPopup = builder.asCenterList("选择长度单位", chUnits, new UnitSelectListener(activity, units, 1));
                listPopup.setCheckedPosition(selectedPosition);
                listPopup.show();
                break;
            }
            case 0x3: {
                // For example, a stored value of "km2" matches index 1, so 平方千米 is checked.
                String[] units = {"M2", "KM2", "HM2", "A2"};
                String[] chUnits = {"平方米", "平方千米", "公顷", "亩"};
                int selectedPosition = 0;
                String label = activity.settingViewModel.areaUnit.getValue();
                for (int i = 0; i < 4; i++) {
                    if (units[i].equalsIgnoreCase(label)) {
                        selectedPosition = i;
                        break;
                    }
                }
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.popupInfo.isDestroyOnDismiss = true;
                // Mode 0 selects UnitSelectListener's area branch.
                CenterListPopupView listPopup = builder.asCenterList("选择单位", chUnits, new UnitSelectListener(activity, units, 0));
                listPopup.setCheckedPosition(selectedPosition);
                listPopup.show();
                break;
            }
            case 0x1: {
                // DMS format maps to list index 1 and decimal degrees to index 0.
                int selectedPosition = activity.settingViewModel.latLngIsDms.getValue() ? 1 : 0;
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.popupInfo.isDestroyOnDismiss = true;
                // onSelect does not look at mode, so the 7 here has no effect on handling the
                // pick.
                CenterListPopupView listPopup = builder.asCenterList("选择格式", new String[]{"度", "度分秒"}, new MapSettingClickListener(activity, 7));
                listPopup.setCheckedPosition(selectedPosition);
                listPopup.show();
            }
        }
    }

    @Override
    public void onConfirm() {
        activity.popupView.dismiss();
        DsjApp.instance.logout();
    }

    @Override
    public void onSelect(int position, String text) {
        int defaultId = MapSettingActivity.defaultId;
        ((ActivityMapSettingBinding) activity.binding).mapSettingLatLanType.setRightText(text);
        activity.settingViewModel.latLngIsDms.setValue(position == 1);
    }

    /**
     * Every mode takes the same path; the activity is always stored.
     */
    public MapSettingClickListener(MapSettingActivity activity, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.activity = activity;
        }
    }
}
