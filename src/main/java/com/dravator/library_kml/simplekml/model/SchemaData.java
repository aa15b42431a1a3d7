/*
 * Wraps the list of named values of one SchemaData element; the list reference is stored as given
 * and may be null.
 */
package com.dravator.library_kml.simplekml.model;

import java.util.List;

/**
 * A &lt;SchemaData&gt;: its SimpleData values.
 */
public class SchemaData {
    private List<SimpleData> simpleDataList;

    public List<SimpleData> getSimpleDataList() {
        return simpleDataList;
    }

    public void setSimpleDataList(List<SimpleData> simpleDataList) {
        this.simpleDataList = simpleDataList;
    }
}
