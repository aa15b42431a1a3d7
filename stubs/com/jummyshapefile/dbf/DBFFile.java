// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.dbf;

import com.jummyshapefile.binaryfile.AbstractBinaryFile;
import com.jummyshapefile.dbf.model.DBFFieldDescriptor;
import com.jummyshapefile.dbf.model.DBFHeader;
import com.jummyshapefile.utils.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The .dbf file (dBase III/IV table): a 32-byte header (record count at 4, header size at 8,
 * record size at 10, little-endian), 32-byte field descriptors up to the 0x0D terminator
 * (name in bytes 0-10, type at 11, width at 16), then the records.
 */
public class DBFFile extends AbstractBinaryFile<DBFHeader> {
    @Override
    protected DBFHeader readHeader(byte[] data) throws IOException {
        if (data.length < 32) {
            throw new IOException("Not a .dbf file");
        }
        DBFHeader header = new DBFHeader();
        header.setRecordCount(ByteUtils.readIntLeastSignificantFirst(data, 4, 4));
        header.setHeaderSize(ByteUtils.readIntLeastSignificantFirst(data, 2, 8));
        header.setRecordSize(ByteUtils.readIntLeastSignificantFirst(data, 2, 10));
        if (header.getHeaderSize() > data.length) {
            throw new IOException("Unexpected data length read");
        }
        List<DBFFieldDescriptor> fields = new ArrayList<>();
        for (int offset = 32; offset + 32 <= header.getHeaderSize() && data[offset] != 0x0D; offset += 32) {
            DBFFieldDescriptor field = new DBFFieldDescriptor();
            int nameLength = 0;
            while (nameLength < 11 && data[offset + nameLength] != 0) {
                nameLength++;
            }
            field.setName(ByteUtils.readString(data, nameLength, offset).trim());
            field.setType(String.valueOf((char) (data[offset + 11] & 0xFF)));
            field.setLength(data[offset + 16] & 0xFF);
            fields.add(field);
        }
        header.setFields(fields);
        return header;
    }
}
