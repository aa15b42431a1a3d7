// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.dbf.model;

import com.jummyshapefile.binaryfile.model.BinaryFileHeader;

import java.util.List;

/**
 * The header of a .dbf (dBase) file: sizes, record count and the field descriptors.
 */
public class DBFHeader extends BinaryFileHeader {
    private int headerSize;
    private int recordCount;
    private int recordSize;
    private List<DBFFieldDescriptor> fields;

    /** Bytes before the first record. */
    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /** Bytes per record, the deletion flag included. */
    public int getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(int recordSize) {
        this.recordSize = recordSize;
    }

    public List<DBFFieldDescriptor> getFields() {
        return fields;
    }

    public void setFields(List<DBFFieldDescriptor> fields) {
        this.fields = fields;
    }
}
