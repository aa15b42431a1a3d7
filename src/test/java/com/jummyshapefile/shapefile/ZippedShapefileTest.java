package com.jummyshapefile.shapefile;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.ZipUtils;
import com.jummyshapefile.dbf.model.DBFFieldDescriptor;
import com.jummyshapefile.dbf.model.DBFHeader;
import com.jummyshapefile.shapefile.model.Point;
import com.jummyshapefile.shapefile.model.Polyline;
import com.jummyshapefile.shp.SHPGeometryReader;
import com.jummyshapefile.utils.ByteUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A zipped polygon shapefile with attributes, opened as the overlay loader opens it and read
 * record by record the way ShapeOverlayUtils reads it (that class itself needs the map SDK).
 */
@RunWith(RobolectricTestRunner.class)
public class ZippedShapefileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final double[][] RING = {{116, 39}, {116, 40}, {117, 40}, {117, 39}, {116, 39}};

    @Test
    public void polygonAndItsAttributesReadFromTheZip() throws Exception {
        File zip = folder.newFile("parcels.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            put(out, "parcels/land.shp", shp());
            put(out, "parcels/land.shx", shx());
            put(out, "parcels/land.dbf", dbf());
            put(out, "parcels/land.prj", "GEOGCS[\"GCS_WGS_1984\"]".getBytes(StandardCharsets.US_ASCII));
        }
        assertEquals(4, ZipUtils.getFilesPath(zip).size());
        ZipFile zipFile = new ZipFile(zip);
        String base = "parcels/land";
        Shapefile shapefile = new Shapefile(zipFile.getInputStream(zipFile.getEntry(base + ".shp")),
                zipFile.getInputStream(zipFile.getEntry(base + ".shx")),
                zipFile.getInputStream(zipFile.getEntry(base + ".dbf")),
                zipFile.getInputStream(zipFile.getEntry(base + ".prj")));

        DBFHeader header = shapefile.dbf.getHeader();
        assertEquals(1, header.getRecordCount());
        List<DBFFieldDescriptor> fields = header.getFields();
        assertEquals(3, fields.size());
        assertEquals("NAME", fields.get(0).getName());
        assertEquals("C", fields.get(0).getType());
        assertEquals("N", fields.get(1).getType());
        assertEquals(10, fields.get(1).getLength());

        // Record 1: index entry after the 100-byte header, offset and length in 16-bit words.
        byte[] index = new byte[8];
        shapefile.shx.mfis.reset();
        shapefile.shx.mfis.skip(100);
        shapefile.shx.mfis.read(index);
        int offset = ByteUtils.readInt(index, 4, 0) * 2;
        byte[] content = new byte[ByteUtils.readInt(index, 4, 4) * 2];
        shapefile.shp.mfis.reset();
        shapefile.shp.mfis.skip(offset + 8);
        assertEquals(content.length, shapefile.shp.mfis.read(content));
        assertEquals(5, ByteUtils.readIntLeastSignificantFirst(content, 4, 0));
        Polyline rings = (Polyline) new SHPGeometryReader().readPolyline(content, 4);
        assertEquals(1, rings.getParts().size());
        List<Point> ring = rings.getParts().get(0);
        assertEquals(5, ring.size());
        assertEquals(117.0, ring.get(2).getX(), 0);
        assertEquals(40.0, ring.get(2).getY(), 0);
        assertEquals(40.0, rings.getMaxY(), 0);

        byte[] cells = new byte[header.getRecordSize()];
        shapefile.dbf.mfis.reset();
        shapefile.dbf.mfis.skip(header.getHeaderSize());
        shapefile.dbf.mfis.read(cells);
        assertEquals("一号地", ByteUtils.readString(cells, 20, 1).trim());
        assertEquals("123.45", ByteUtils.readString(cells, 10, 21).trim());
    }

    private static void put(ZipOutputStream out, String name, byte[] data) throws Exception {
        out.putNextEntry(new ZipEntry(name));
        out.write(data);
        out.closeEntry();
    }

    /** The 100-byte main/index file header: code 9994, length in words, version, type 5, box. */
    private static ByteBuffer fileHeader(int totalBytes) {
        ByteBuffer buffer = ByteBuffer.allocate(totalBytes);
        buffer.order(ByteOrder.BIG_ENDIAN).putInt(0, 9994).putInt(24, totalBytes / 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(28, 1000).putInt(32, 5)
                .putDouble(36, 116).putDouble(44, 39).putDouble(52, 117).putDouble(60, 40);
        return buffer;
    }

    private static byte[] shp() {
        int contentBytes = 4 + 32 + 4 + 4 + 4 + RING.length * 16;
        ByteBuffer buffer = fileHeader(100 + 8 + contentBytes);
        buffer.position(100);
        buffer.order(ByteOrder.BIG_ENDIAN).putInt(1).putInt(contentBytes / 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(5).putDouble(116).putDouble(39).putDouble(117)
                .putDouble(40).putInt(1).putInt(RING.length).putInt(0);
        for (double[] point : RING) {
            buffer.putDouble(point[0]).putDouble(point[1]);
        }
        return buffer.array();
    }

    private static byte[] shx() {
        int contentBytes = 4 + 32 + 4 + 4 + 4 + RING.length * 16;
        ByteBuffer buffer = fileHeader(108);
        buffer.order(ByteOrder.BIG_ENDIAN).putInt(100, 50).putInt(104, contentBytes / 2);
        return buffer.array();
    }

    /** dBase III: NAME C(20), AREA N(10,2), DATE D(8); one record, text in UTF-8. */
    private static byte[] dbf() {
        String[][] fields = {{"NAME", "C", "20"}, {"AREA", "N", "10"}, {"DATE", "D", "8"}};
        int headerSize = 32 + 32 * fields.length + 1;
        int recordSize = 1 + 20 + 10 + 8;
        ByteBuffer buffer = ByteBuffer.allocate(headerSize + recordSize + 1).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, (byte) 3).putInt(4, 1).putShort(8, (short) headerSize).putShort(10, (short) recordSize);
        for (int i = 0; i < fields.length; i++) {
            int at = 32 + 32 * i;
            byte[] name = fields[i][0].getBytes(StandardCharsets.US_ASCII);
            for (int j = 0; j < name.length; j++) {
                buffer.put(at + j, name[j]);
            }
            buffer.put(at + 11, (byte) fields[i][1].charAt(0));
            buffer.put(at + 16, (byte) Integer.parseInt(fields[i][2]));
        }
        buffer.put(headerSize - 1, (byte) 0x0D);
        byte[] name = "一号地".getBytes(StandardCharsets.UTF_8);
        buffer.position(headerSize);
        buffer.put((byte) ' ').put(name);
        for (int i = name.length; i < 20; i++) {
            buffer.put((byte) ' ');
        }
        buffer.put("    123.4520240131".getBytes(StandardCharsets.US_ASCII)).put((byte) 0x1A);
        return buffer.array();
    }
}
