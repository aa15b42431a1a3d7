package com.renlaria.widget.setting;

/**
 * Told after a {@link CheckableSettingItem} row has been tapped and its checked state flipped; the
 * new state is in {@link CheckableSettingItem#F}.
 */
public interface OnCheckableItemClickListener {

    void b(CheckableSettingItem item);
}
