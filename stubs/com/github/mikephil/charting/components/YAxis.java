// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, JitPack only; plain stand-in).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }
}
