// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shapefile.model;

import com.jummyshapefile.dbf.model.DBFField;

import java.util.ArrayList;
import java.util.List;

/**
 * One feature of the shapefile: record number, geometry and attribute fields.
 */
public class Entity {
    private int recordNum;
    private Geometry geometry;
    private List<DBFField> data = new ArrayList<>();

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public List<DBFField> getData() {
        return data;
    }

    public void setData(List<DBFField> data) {
        this.data = data;
    }
}
