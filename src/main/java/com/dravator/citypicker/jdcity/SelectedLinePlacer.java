package com.dravator.citypicker.jdcity;

/**
 * Runs once the sheet is laid out: puts the selected line under the province tab.
 */
public class SelectedLinePlacer implements Runnable {

    public final JDCityPicker picker;

    public SelectedLinePlacer(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.moveSelectedLine(picker.provinceTv);
    }
}
