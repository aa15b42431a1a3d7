package com.dravator.citypicker.jdcity;

import android.view.View;

/**
 * The city tab: back to the cities of the chosen province.
 */
public class JDCityPicker$4 implements View.OnClickListener {

    public final JDCityPicker picker;

    public JDCityPicker$4(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.selectTab(1);
    }
}
