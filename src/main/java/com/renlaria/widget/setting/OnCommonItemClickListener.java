package com.renlaria.widget.setting;

/**
 * Told when a {@link CommonSettingItem} row is tapped.
 */
public interface OnCommonItemClickListener {

    void onItemClick(CommonSettingItem item);
}
