// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart, JitPack only; plain stand-in): one line
// and how it is drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    final List<Entry> entries;
    final String label;
    /**
     * Both colour lists start empty here, while MPAndroidChart starts each with one default
     * colour.
     */
    final List<Integer> colors = new ArrayList<>();
    final List<Integer> circleColors = new ArrayList<>();
    YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    Mode mode = Mode.LINEAR;
    /**
     * Highlight and fill colours default to 0, which is transparent, while MPAndroidChart gives
     * both non-zero default colours.
     */
    int highLightColor;
    int fillColor;
    boolean drawCircles = true;
    boolean drawValues = true;
    boolean drawFilled;
    float valueTextSize = 17f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setCircleColor(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
