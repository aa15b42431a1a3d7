// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.symbology.LineSymbol (not served on Maven Central).
package com.esri.arcgisruntime.symbology;

public abstract class LineSymbol extends Symbol {
    private int color;
    private float width;

    LineSymbol(int color, float width) {
        this.color = color;
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
