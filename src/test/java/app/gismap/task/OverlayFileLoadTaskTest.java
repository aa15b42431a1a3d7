/*
 * Runs OverlayFileLoadTask synchronously through run() on inputs written into a temporary folder:
 * a shapefile zip assembled byte by byte from RING, a zip without its .dbf, a file that is not an
 * archive, and an inline GPX document. The main looper is then idled, and the test checks what the
 * recording callback collected in loaded and errors, along with the graphics on the overlay. JUnit
 * creates a fresh instance for each test, so both lists start empty every time.
 */
package app.gismap.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Importing a zipped shapefile or a GPX file onto an overlay, as the map manager starts it. */
@RunWith(RobolectricTestRunner.class)
public class OverlayFileLoadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A closed ring of five points whose last point repeats the first. It runs clockwise, as
     * shapefile outer rings do, and spans exactly the box written into every header.
     */
    private static final double[][] RING = {{116, 39}, {116, 40}, {117, 40}, {117, 39}, {116, 39}};

    private final List<YGraphicsOverlay> loaded = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final LoadOverlayCallback callback = new LoadOverlayCallback() {
        @Override
        public void onOverlayLoaded(YGraphicsOverlay overlay) {
            loaded.add(overlay);
        }

        @Override
        public void onOverlayUpdated(YGraphicsOverlay overlay) {
        }

        @Override
        public void onError(String error) {
            errors.add(error);
        }
    };

    @Test
    public void zippedShapefilePolygonBecomesAGraphicWithItsAttributes() throws Exception {
        File zip = zip("parcels.zip", "parcels/land", true);
        YGraphicsOverlay overlay = new YGraphicsOverlay();
        new OverlayFileLoadTask(zip, overlay, callback, 1).run();
        // Runs any work the task queued on the main looper, so callbacks delivered there are
        // recorded before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(overlay, loaded.get(0));
        assertEquals(1, overlay.geometryOverlay.getGraphics().size());
        Graphic parcel = overlay.geometryOverlay.getGraphics().get(0);
        ImmutablePart ring = ((Polygon) parcel.getGeometry()).getParts().get(0);
        assertEquals(5, ring.getPointCount());
        // Point 2 of the ring is RING[2], that is x 117 and y 40.
        assertEquals(117.0, ring.getPoint(2).getX(), 0);
        assertEquals(40.0, ring.getPoint(2).getY(), 0);
        Map<String, Object> attributes = parcel.getAttributes();
        // The expected name is the 20-byte dbf text field without its space padding.
        assertEquals("一号地", attributes.get("NAME"));
        // The 10-character AREA text "    123.45" is expected to come back as a Double. For DATE,
        // only the key is checked.
        assertEquals(123.45, (Double) attributes.get("AREA"), 0);
        assertTrue(attributes.containsKey("DATE"));
    }

    @Test
    public void shapefileWithoutItsDbfLoadsNothingButStillCompletes() throws Exception {
        // The .shp, .shx and .prj are present but the .dbf is not. The task is expected to finish
        // normally with an empty overlay and to report no error.
        File zip = zip("bare.zip", "bare", false);
        YGraphicsOverlay overlay = new YGraphicsOverlay();
        new OverlayFileLoadTask(zip, overlay, callback, 1).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(overlay, loaded.get(0));
        assertTrue(overlay.geometryOverlay.getGraphics().isEmpty());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void archiveThatCannotBeOpenedIsReportedAsAnError() throws Exception {
        File zip = folder.newFile("broken.zip");
        // The bytes are plain text, so the file cannot be opened as a zip. The test expects
        // exactly one error and no loaded callback.
        Files.write(zip.toPath(), "not an archive".getBytes(StandardCharsets.UTF_8));
        new OverlayFileLoadTask(zip, new YGraphicsOverlay(), callback, 1).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loaded.isEmpty());
        assertEquals(1, errors.size());
    }

    @Test
    public void gpxTrackAndWaypointsBecomeLinesAndLabelledPoints() throws Exception {
        File gpx = folder.newFile("walk.gpx");
        // Two waypoints, one named and one bare, and one track with two segments holding two
        // points and one point.
        Files.write(gpx.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<gpx xmlns=\"http://www.topografix.com/GPX/1/1\" version=\"1.1\" creator=\"t\">"
                + "<wpt lat=\"39.9\" lon=\"116.4\"><ele>52.5</ele><name>营地</name><desc>水源</desc></wpt>"
                + "<wpt lat=\"39.8\" lon=\"116.3\"></wpt>"
                + "<trk><name>上山</name><type>hiking</type><trkseg>"
                + "<trkpt lat=\"39.0\" lon=\"116.0\"/><trkpt lat=\"39.5\" lon=\"116.5\"/></trkseg>"
                + "<trkseg><trkpt lat=\"40.0\" lon=\"117.0\"/></trkseg></trk>"
                + "</gpx>").getBytes(StandardCharsets.UTF_8));
        YGraphicsOverlay overlay = new YGraphicsOverlay();
        new OverlayFileLoadTask(gpx, overlay, callback, 0).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(overlay, loaded.get(0));
        List<Graphic> graphics = overlay.geometryOverlay.getGraphics();
        // One line per track segment, then the waypoints.
        assertEquals(4, graphics.size());
        Polyline first = (Polyline) graphics.get(0).getGeometry();
        // X is the longitude: point 1 of the first segment is lon 116.5, lat 39.5.
        assertEquals(116.5, first.getParts().get(0).getPoint(1).getX(), 0);
        assertEquals(39.5, first.getParts().get(0).getPoint(1).getY(), 0);
        // The second segment's line also carries the track's name and type, so each segment
        // graphic has the track attributes.
        assertEquals("上山", graphics.get(1).getAttributes().get("名字"));
        assertEquals("hiking", graphics.get(1).getAttributes().get("类型"));

        Graphic camp = graphics.get(2);
        assertEquals(116.4, ((Point) camp.getGeometry()).getX(), 0);
        assertEquals("水源", camp.getAttributes().get("描述"));
        // This overload of assertEquals compares a boxed Double through equals, so the elevation
        // attribute must be stored as a Double.
        assertEquals(52.5, camp.getAttributes().get("海拔"));
        assertTrue(camp.getSymbol() instanceof SimpleMarkerSymbol);
        // The bare waypoint carries no name attribute at all.
        assertNull(graphics.get(3).getAttributes().get("名字"));
        // Only the named waypoint is labelled.
        assertEquals(1, overlay.markerOverlay.getGraphics().size());
        assertEquals("营地", ((TextSymbol) overlay.markerOverlay.getGraphics().get(0).getSymbol()).getText());
    }

    /** A zipped shapefile of one polygon record, with or without its .dbf. */
    private File zip(String name, String base, boolean withDbf) throws Exception {
        File zip = folder.newFile(name);
        // Entry names keep base as given, so "parcels/land" places the files in a folder inside
        // the archive.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            put(out, base + ".shp", shp());
            put(out, base + ".shx", shx());
            if (withDbf) {
                put(out, base + ".dbf", dbf());
            }
            // A minimal WKT projection file, stored next to the other three under the same base
            // name.
            put(out, base + ".prj", "GEOGCS[\"GCS_WGS_1984\"]".getBytes(StandardCharsets.US_ASCII));
        }
        return zip;
    }

    private static void put(ZipOutputStream out, String name, byte[] data) throws Exception {
        out.putNextEntry(new ZipEntry(name));
        out.write(data);
        out.closeEntry();
    }

    /** The 100-byte main/index file header: code 9994, length in words, version, type 5, box. */
    private static ByteBuffer fileHeader(int totalBytes) {
        ByteBuffer buffer = ByteBuffer.allocate(totalBytes);
        // ByteBuffer.order returns the same buffer, so the chain switches byte order between
        // absolute puts. The file code and the length, counted in 16-bit words, are big-endian.
        buffer.order(ByteOrder.BIG_ENDIAN).putInt(0, 9994).putInt(24, totalBytes / 2);
        // Version, shape type 5 for polygon, and the box as Xmin, Ymin, Xmax and Ymax are
        // little-endian, as the shapefile header lays them out.
        buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(28, 1000).putInt(32, 5)
                .putDouble(36, 116).putDouble(44, 39).putDouble(52, 117).putDouble(60, 40);
        return buffer;
    }

    private static byte[] shp() {
        // Shape type, box, part count, point count and one part start come to 48 bytes, plus 5
        // points of 16 bytes each, which gives 128.
        int contentBytes = 4 + 32 + 4 + 4 + 4 + RING.length * 16;
        // 100 header bytes, an 8-byte record header and 128 bytes of content make 236 bytes, so
        // the header length is 118 words.
        ByteBuffer buffer = fileHeader(100 + 8 + contentBytes);
        buffer.position(100);
        // The record header is big-endian: record number 1, then a content length of 64 words.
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
        // A 100-byte header plus one 8-byte index entry, so the header length here is 54 words.
        ByteBuffer buffer = fileHeader(108);
        // The offset of 50 words is byte 100, where the .shp record starts. The 64 words match the
        // record's content length.
        buffer.order(ByteOrder.BIG_ENDIAN).putInt(100, 50).putInt(104, contentBytes / 2);
        return buffer.array();
    }

    /** dBase III: NAME C(20), AREA N(10,2), DATE D(8); one record, text in UTF-8. */
    private static byte[] dbf() {
        String[][] fields = {{"NAME", "C", "20"}, {"AREA", "N", "10"}, {"DATE", "D", "8"}};
        // A 32-byte header, one 32-byte descriptor per field and the 0x0D terminator: 32 + 96 + 1
        // = 129.
        int headerSize = 32 + 32 * fields.length + 1;
        // The deletion flag plus the field widths 20, 10 and 8 give 39 bytes per record.
        int recordSize = 1 + 20 + 10 + 8;
        // Header, one record and the trailing 0x1A end marker add up to 169 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(headerSize + recordSize + 1).order(ByteOrder.LITTLE_ENDIAN);
        // Byte 0 holds version 3, offset 4 the record count, and offsets 8 and 10 the header and
        // record sizes.
        buffer.put(0, (byte) 3).putInt(4, 1).putShort(8, (short) headerSize).putShort(10, (short) recordSize);
        for (int i = 0; i < fields.length; i++) {
            int at = 32 + 32 * i;
            byte[] field = fields[i][0].getBytes(StandardCharsets.US_ASCII);
            for (int j = 0; j < field.length; j++) {
                buffer.put(at + j, field[j]);
            }
            // Within each descriptor, the name begins at offset 0, the type letter sits at 11 and
            // the field length at 16.
            buffer.put(at + 11, (byte) fields[i][1].charAt(0));
            buffer.put(at + 16, (byte) Integer.parseInt(fields[i][2]));
        }
        buffer.put(headerSize - 1, (byte) 0x0D);
        byte[] text = "一号地".getBytes(StandardCharsets.UTF_8);
        buffer.position(headerSize);
        // A space in the flag byte marks the record as not deleted. The three-character name takes
        // 9 UTF-8 bytes, and the loop pads it with spaces to 20.
        buffer.put((byte) ' ').put(text);
        for (int i = text.length; i < 20; i++) {
            buffer.put((byte) ' ');
        }
        // Ten characters right-aligned for AREA and eight digits for DATE fill the rest of the
        // 39-byte record, then 0x1A ends the file.
        buffer.put("    123.4520240131".getBytes(StandardCharsets.US_ASCII)).put((byte) 0x1A);
        return buffer.array();
    }
}
