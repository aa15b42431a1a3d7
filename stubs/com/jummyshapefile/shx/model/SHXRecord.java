// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shx.model;

/**
 * A record of the .shx index: where a shape's record starts in the .shp file and how long its
 * content is, both in bytes.
 */
public class SHXRecord {
    private int recordNum;
    private int offset;
    private int length;

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
