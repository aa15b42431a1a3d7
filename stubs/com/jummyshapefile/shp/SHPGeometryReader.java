// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shp;

import com.jummyshapefile.shapefile.model.Geometry;
import com.jummyshapefile.shapefile.model.Point;
import com.jummyshapefile.shapefile.model.Polyline;
import com.jummyshapefile.utils.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads shapes out of a .shp record's content (little-endian), from offset, which is just past
 * the 4-byte shape type.
 */
public class SHPGeometryReader {
    private static final int DOUBLE = 8;
    private static final int INT = 4;

    /** x, y: the point is its own bounding box. */
    public Geometry readPoint(byte[] data, int offset) throws IOException {
        if (offset + 2 * DOUBLE > data.length) {
            throw new IOException("Unexpected data length read");
        }
        Point point = new Point();
        point.setX(ByteUtils.readDoubleLeastSignificantFirst(data, DOUBLE, offset));
        point.setY(ByteUtils.readDoubleLeastSignificantFirst(data, DOUBLE, offset + DOUBLE));
        point.setMinX(point.getX());
        point.setMinY(point.getY());
        point.setMaxX(point.getX());
        point.setMaxY(point.getY());
        return point;
    }

    /**
     * Bounding box, part count, point count, the index of each part's first point, then the
     * points; each part runs up to the next part's first point (the last one to the end).
     */
    public Geometry readPolyline(byte[] data, int offset) throws IOException {
        if (offset + 4 * DOUBLE + 2 * INT > data.length) {
            throw new IOException("Unexpected data length read");
        }
        Polyline polyline = new Polyline();
        polyline.setMinX(ByteUtils.readDoubleLeastSignificantFirst(data, DOUBLE, offset));
        polyline.setMinY(ByteUtils.readDoubleLeastSignificantFirst(data, DOUBLE, offset + DOUBLE));
        polyline.setMaxX(ByteUtils.readDoubleLeastSignificantFirst(data, DOUBLE, offset + 2 * DOUBLE));
        polyline.setMaxY(ByteUtils.readDoubleLeastSignificantFirst(data, DOUBLE, offset + 3 * DOUBLE));
        int position = offset + 4 * DOUBLE;
        int partCount = ByteUtils.readIntLeastSignificantFirst(data, INT, position);
        int pointCount = ByteUtils.readIntLeastSignificantFirst(data, INT, position + INT);
        position += 2 * INT;
        if (partCount < 0 || pointCount < 0
                || position + (long) partCount * INT + (long) pointCount * 2 * DOUBLE > data.length) {
            throw new IOException("Unexpected data length read");
        }
        int[] starts = new int[partCount];
        for (int i = 0; i < partCount; i++) {
            starts[i] = ByteUtils.readIntLeastSignificantFirst(data, INT, position);
            position += INT;
        }
        List<List<Point>> parts = new ArrayList<>();
        for (int i = 0; i < partCount; i++) {
            int end = i + 1 < partCount ? starts[i + 1] : pointCount;
            if (starts[i] < 0 || end < starts[i] || end > pointCount) {
                throw new IOException("Bad part index " + starts[i]);
            }
            List<Point> points = new ArrayList<>();
            for (int j = starts[i]; j < end; j++) {
                points.add((Point) readPoint(data, position + j * 2 * DOUBLE));
            }
            parts.add(points);
        }
        polyline.setParts(parts);
        return polyline;
    }
}
