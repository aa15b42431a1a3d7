// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.dbf.model;

import java.util.List;

/**
 * A .dbf record: number, whether it is active (not flagged deleted) and its fields.
 */
public class DBFRecord {
    private int recordNum;
    private boolean active = true;
    private List<DBFField> fields;

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<DBFField> getFields() {
        return fields;
    }

    public void setFields(List<DBFField> fields) {
        this.fields = fields;
    }
}
