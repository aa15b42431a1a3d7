// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, JitPack only; plain stand-in):
// the settings an axis keeps.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {

    boolean drawGridLines = true;
    ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
