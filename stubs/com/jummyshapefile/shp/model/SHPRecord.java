// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shp.model;

import com.jummyshapefile.shapefile.model.Geometry;

/**
 * A .shp record: its header, shape type and geometry.
 */
public class SHPRecord {
    private SHPRecordHeader recordHeader;
    private int shapeType;
    private Geometry geometry;

    public SHPRecordHeader getRecordHeader() {
        return recordHeader;
    }

    public void setRecordHeader(SHPRecordHeader recordHeader) {
        this.recordHeader = recordHeader;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }
}
