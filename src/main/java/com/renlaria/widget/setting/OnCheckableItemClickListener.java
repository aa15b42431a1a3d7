package com.renlaria.widget.setting;

/**
 * Told after a {@link CheckableSettingItem} row has been tapped and its checked state flipped; the
 * new state is in {@link CheckableSettingItem#checked}.
 */
public interface OnCheckableItemClickListener {

    void onItemClick(CheckableSettingItem item);
}
