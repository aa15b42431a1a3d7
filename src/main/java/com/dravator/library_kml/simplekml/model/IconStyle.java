package com.dravator.library_kml.simplekml.model;

/**
 * An &lt;IconStyle&gt;: color as KML writes it (aabbggrr) and icon.
 */
public class IconStyle {
    private String color;
    private Icon icon;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
