/*
 * Restores full window alpha each time the popup dismisses, after either the close button or a
 * final choice.
 */
package com.dravator.citypicker.jdcity;

import android.widget.PopupWindow;

/**
 * Lifts the dimming when the picker closes.
 */
public class PickerDismissListener implements PopupWindow.OnDismissListener {

    public final JDCityPicker picker;

    public PickerDismissListener(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onDismiss() {
        // Does nothing when the context is not an Activity.
        JDCityPicker.setBackgroundAlpha(picker.context, 1.0F);
    }
}
