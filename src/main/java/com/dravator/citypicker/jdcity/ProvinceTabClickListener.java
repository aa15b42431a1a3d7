/*
 * Returns the list to the provinces by reinstating the picker's shared province adapter, so the
 * province tapped earlier stays highlighted.
 */
package com.dravator.citypicker.jdcity;

import android.view.View;

/**
 * The province tab: back to the provinces.
 */
public class ProvinceTabClickListener implements View.OnClickListener {

    public final JDCityPicker picker;

    public ProvinceTabClickListener(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.selectTab(0);
    }
}
