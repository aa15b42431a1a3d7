// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.symbology.SimpleMarkerSymbol (not served on Maven
// Central).
package com.esri.arcgisruntime.symbology;

public final class SimpleMarkerSymbol extends MarkerSymbol {
    public enum Style {
        CIRCLE,
        CROSS,
        DIAMOND,
        SQUARE,
        TRIANGLE,
        X
    }

    /**
     * Style, colour and size are fixed at construction here, while the SDK's class also has
     * setters for them.
     */
    private Style style;
    private int color;
    private float size;

    public SimpleMarkerSymbol(Style style, int color, float size) {
        this.style = style;
        this.color = color;
        this.size = size;
    }

    public Style getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }
}
