/*
 * Bundles icon, line and poly styling under the id it inherits from StyleSelector, so a styleUrl
 * or a StyleMap Pair can point at it.
 */
package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;Style&gt;: its sub-styles stay null when absent.
 */
public class Style extends StyleSelector {
    private IconStyle iconStyle;
    private LineStyle lineStyle;
    private PolyStyle polyStyle;

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    /**
     * Stores the reference, not a copy, so later edits to that IconStyle show through this Style.
     */
    public void setIconStyle(IconStyle iconStyle) {
        this.iconStyle = iconStyle;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public PolyStyle getPolyStyle() {
        return polyStyle;
    }

    public void setPolyStyle(PolyStyle polyStyle) {
        this.polyStyle = polyStyle;
    }
}
