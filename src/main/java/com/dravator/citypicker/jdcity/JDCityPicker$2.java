package com.dravator.citypicker.jdcity;

import android.view.View;

/**
 * The close button: closes the picker without a choice.
 */
public class JDCityPicker$2 implements View.OnClickListener {

    public final JDCityPicker picker;

    public JDCityPicker$2(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.popupWindow.dismiss();
        if (picker.listener != null) {
            picker.listener.onCancel();
        }
    }
}
