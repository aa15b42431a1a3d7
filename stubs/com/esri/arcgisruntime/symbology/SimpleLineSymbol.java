// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.symbology.SimpleLineSymbol (not served on Maven
// Central).
package com.esri.arcgisruntime.symbology;

public final class SimpleLineSymbol extends LineSymbol {
    /** NULL draws no line. */
    public enum Style {
        DASH,
        DASH_DOT,
        DOT,
        NULL,
        SOLID
    }

    private Style style;

    public SimpleLineSymbol(Style style, int color, float width) {
        super(color, width);
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }
}
