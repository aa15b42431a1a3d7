// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.binaryfile;

import com.jummyshapefile.binaryfile.model.BinaryFileHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One binary file of a shapefile, read whole into memory. mfis is the file's stream: reset()
 * returns to its first byte, so a record is reached with reset() and skip(offset).
 */
public abstract class AbstractBinaryFile<T extends BinaryFileHeader> {
    public InputStream mfis;
    protected T header;

    /** Reads the stream to its end (it is closed) and then the file's header. */
    public void open(InputStream is) throws IOException {
        if (is == null) {
            throw new IllegalArgumentException("The InputStream is null");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            is.close();
        }
        byte[] data = out.toByteArray();
        mfis = new ByteArrayInputStream(data);
        header = readHeader(data);
        if (header == null) {
            throw new IOException("The header is null");
        }
    }

    public T getHeader() {
        return header;
    }

    protected abstract T readHeader(byte[] data) throws IOException;
}
