// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart, JitPack only; plain stand-in): one point.
package com.github.mikephil.charting.data;

public class Entry {

    final float x;
    final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
