package com.dravator.map.oldData.bean;

import java.io.Serializable;

/**
 * The style of a point of the old app, stored as JSON in its record's style column: the colour as
 * a decimal integer string and the icon's name.
 */
public class RecordPointStyle implements Serializable {
    private String color;
    private String icon;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
