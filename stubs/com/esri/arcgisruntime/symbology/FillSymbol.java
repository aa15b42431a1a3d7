// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.symbology.FillSymbol (not served on Maven Central).
package com.esri.arcgisruntime.symbology;

public abstract class FillSymbol extends Symbol {
    private int color;
    private LineSymbol outline;

    FillSymbol(int color, LineSymbol outline) {
        this.color = color;
        this.outline = outline;
    }

    public int getColor() {
        return color;
    }

    public LineSymbol getOutline() {
        return outline;
    }
}
