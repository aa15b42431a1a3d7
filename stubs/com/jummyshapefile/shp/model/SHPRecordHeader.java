// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shp.model;

/**
 * The 8-byte header of a .shp record: record number and content length in bytes.
 */
public class SHPRecordHeader {
    private int recordNum;
    private int recordLength;

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public int getRecordLength() {
        return recordLength;
    }

    public void setRecordLength(int recordLength) {
        this.recordLength = recordLength;
    }
}
