/*
 * Holds one name and value pair as raw strings; the value is never parsed here, so numbers stay
 * text.
 */
package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;SimpleData&gt;: a named value.
 */
public class SimpleData {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
