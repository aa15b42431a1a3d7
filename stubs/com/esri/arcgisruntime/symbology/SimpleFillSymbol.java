// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.symbology.SimpleFillSymbol (not served on Maven
// Central).
package com.esri.arcgisruntime.symbology;

public final class SimpleFillSymbol extends FillSymbol {
    /** NULL fills nothing (the outline may still show). */
    public enum Style {
        NULL,
        SOLID
    }

    private Style style;

    public SimpleFillSymbol(Style style, int color, SimpleLineSymbol outline) {
        super(color, outline);
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }
}
