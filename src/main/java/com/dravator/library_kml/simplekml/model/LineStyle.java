package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;LineStyle&gt;: color (aabbggrr) and width; null when absent.
 */
public class LineStyle {
    private String color;
    private Float width;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }
}
