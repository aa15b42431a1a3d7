// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shx;

import com.jummyshapefile.binaryfile.AbstractBinaryFile;
import com.jummyshapefile.binaryfile.model.BinaryFileHeader;
import com.jummyshapefile.utils.ByteUtils;

import java.io.IOException;

/**
 * The .shx file (the shapefile's index file): a 100-byte header starting with the file code 9994,
 * then its records.
 */
public class SHXFile extends AbstractBinaryFile<BinaryFileHeader> {
    @Override
    protected BinaryFileHeader readHeader(byte[] data) throws IOException {
        if (data.length < 100 || ByteUtils.readInt(data, 4, 0) != 9994) {
            throw new IOException("Not a .shx file");
        }
        return new BinaryFileHeader();
    }
}
