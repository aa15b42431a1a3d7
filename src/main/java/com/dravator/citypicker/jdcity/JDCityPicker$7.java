package com.dravator.citypicker.jdcity;

/**
 * Runs once the sheet is laid out: puts the selected line under the province tab.
 */
public class JDCityPicker$7 implements Runnable {

    public final JDCityPicker picker;

    public JDCityPicker$7(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.moveSelectedLine(picker.provinceTv);
    }
}
