/*
 * Carries polygon styling as three loose values; nothing here checks the color format or that fill
 * and outline stay 0 or 1.
 */
package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;PolyStyle&gt;: color (aabbggrr), fill and outline (1 or 0); null when absent.
 */
public class PolyStyle {
    private String color;
    /**
     * Integer rather than int, so unboxing a missing value into an int throws
     * NullPointerException.
     */
    private Integer fill;
    private Integer outline;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getFill() {
        return fill;
    }

    public void setFill(Integer fill) {
        this.fill = fill;
    }

    public Integer getOutline() {
        return outline;
    }

    public void setOutline(Integer outline) {
        this.outline = outline;
    }
}
