/*
 * Holds an ExtendedData's SchemaData blocks in document order. When read by Serializer, the list
 * is created empty before children are added.
 */
package com.dravator.library_kml.simplekml.model;

import java.util.List;

/**
 * An &lt;ExtendedData&gt;: its SchemaData blocks.
 */
public class ExtendedData {
    private List<SchemaData> schemaDataList;

    public List<SchemaData> getSchemaDataList() {
        return schemaDataList;
    }

    public void setSchemaDataList(List<SchemaData> schemaDataList) {
        this.schemaDataList = schemaDataList;
    }
}
