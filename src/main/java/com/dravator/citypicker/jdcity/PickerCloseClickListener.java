/*
 * Close button handler: dismisses the sheet first, then reports a cancel to the listener if one is
 * set.
 */
package com.dravator.citypicker.jdcity;

import android.view.View;

/**
 * The close button: closes the picker without a choice.
 */
public class PickerCloseClickListener implements View.OnClickListener {

    public final JDCityPicker picker;

    public PickerCloseClickListener(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.popupWindow.dismiss();
        // Without a listener the sheet still closes; only the cancel report is skipped.
        if (picker.listener != null) {
            picker.listener.onCancel();
        }
    }
}
