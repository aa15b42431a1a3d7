package com.dravator.citypicker.jdcity;

import android.view.View;

/**
 * The province tab: back to the provinces.
 */
public class JDCityPicker$3 implements View.OnClickListener {

    public final JDCityPicker picker;

    public JDCityPicker$3(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.selectTab(0);
    }
}
