/*
 * Carries a marker's name and path, read through getters, alongside a color string.
 */
package com.dravator.map.gismap.bean;

public class MarkerBean {
    private String name;
    private String path;
    private String color;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
