package com.dravator.citypicker.jdcity;

import android.view.View;

/**
 * The district tab: back to the districts of the chosen city.
 */
public class JDCityPicker$5 implements View.OnClickListener {

    public final JDCityPicker picker;

    public JDCityPicker$5(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.selectTab(2);
    }
}
