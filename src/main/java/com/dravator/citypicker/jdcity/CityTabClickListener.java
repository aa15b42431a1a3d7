package com.dravator.citypicker.jdcity;

import android.view.View;

/**
 * The city tab: back to the cities of the chosen province.
 */
public class CityTabClickListener implements View.OnClickListener {

    public final JDCityPicker picker;

    public CityTabClickListener(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.selectTab(1);
    }
}
