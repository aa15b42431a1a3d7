package com.dravator.citypicker.jdcity;

import android.view.View;

/**
 * The district tab: back to the districts of the chosen city.
 */
public class DistrictTabClickListener implements View.OnClickListener {

    public final JDCityPicker picker;

    public DistrictTabClickListener(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.selectTab(2);
    }
}
