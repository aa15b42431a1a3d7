package com.renlaria.widget.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A checkable settings row whose state shows as a switch.
 */
public class SwitchSettingItem extends CheckableSettingItem {

    public SwitchCompat switchView;

    public SwitchSettingItem(Context context) {
        super(context);
    }

    public SwitchSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createStateView(Context context) {
        switchView = new SwitchCompat(context);
        // The row handles the tap, so the switch only shows the state.
        switchView.setClickable(false);
        switchView.setFocusable(false);
        return switchView;
    }

    @Override
    public void showChecked(boolean checked) {
        switchView.setChecked(checked);
    }
}
