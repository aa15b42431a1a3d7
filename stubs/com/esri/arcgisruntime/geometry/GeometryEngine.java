// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.GeometryEngine (not served on Maven Central).
// Projection is done by proj4j, geodetic measures by GeographicLib, topology by JTS.
package com.esri.arcgisruntime.geometry;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicMask;
import net.sf.geographiclib.PolygonArea;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.util.GeometryFixer;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GeometryEngine {
    /** proj.4 parameters of the spatial references SpatialReference knows. */
    private static final Map<Integer, String> PROJ_PARAMETERS = new HashMap<>();
    private static final Map<Long, CoordinateTransform> TRANSFORMS = new HashMap<>();
    /** A shape-preserving segment is measured in pieces of at most this many meters (at most MAX_PIECES). */
    private static final double PIECE_METERS = 1000;
    private static final int MAX_PIECES = 1000;
    private static final GeometryFactory JTS = new GeometryFactory();

    static {
        // Only WGS 84 and Web Mercator have proj.4 parameters here, so projecting from or to any
        // other wkid does not work as in the SDK, which projects between many spatial references.
        PROJ_PARAMETERS.put(SpatialReference.WGS84, "+proj=longlat +datum=WGS84 +no_defs");
        PROJ_PARAMETERS.put(SpatialReference.WEB_MERCATOR, "+proj=merc +a=6378137 +b=6378137 +lat_ts=0 +lon_0=0"
                + " +x_0=0 +y_0=0 +k=1 +units=m +nadgrids=@null +wktext +no_defs");
    }

    private GeometryEngine() {
    }

    /** The geometry in another spatial reference; the geometry itself when it is already in it. */
    public static Geometry project(Geometry geometry, SpatialReference spatialReference) {
        requireSpatialReference(geometry);
        if (spatialReference == null) {
            throw new IllegalArgumentException("Parameter spatialReference must not be null");
        }
        SpatialReference from = geometry.getSpatialReference();
        if (from.equals(spatialReference)) {
            return geometry;
        }
        if (geometry instanceof Point) {
            Point p = (Point) geometry;
            if (p.isEmpty()) {
                return new Point(Double.NaN, Double.NaN, spatialReference);
            }
            double[] c = transform(from, spatialReference, new double[]{p.getX(), p.getY(), p.getZValue()});
            return new Point(c[0], c[1], c[2], spatialReference);
        }
        if (geometry instanceof Envelope) {
            Envelope e = (Envelope) geometry;
            if (e.isEmpty()) {
                return new Envelope(Double.NaN, Double.NaN, Double.NaN, Double.NaN, spatialReference);
            }
            double[] min = transform(from, spatialReference, new double[]{e.getXMin(), e.getYMin(), Double.NaN});
            double[] max = transform(from, spatialReference, new double[]{e.getXMax(), e.getYMax(), Double.NaN});
            return new Envelope(min[0], min[1], max[0], max[1], spatialReference);
        }
        List<double[][]> parts = new ArrayList<>();
        for (double[][] part : ((Multipart) geometry).rawParts()) {
            double[][] projected = new double[part.length][];
            for (int i = 0; i < part.length; i++) {
                projected[i] = transform(from, spatialReference, part[i]);
            }
            parts.add(projected);
        }
        return geometry instanceof Polygon ? new Polygon(parts, spatialReference)
                : new Polyline(parts, spatialReference);
    }

    /**
     * The length on the WGS 84 ellipsoid in meters (unit null): the sum of a polyline's paths, or a polygon's
     * perimeter with each ring's closing segment. Segments keep their shape in the geometry's spatial reference.
     */
    public static double lengthGeodetic(Geometry geometry, LinearUnit lengthUnit, GeodeticCurveType curveType) {
        // lengthUnit and curveType are not read, so the result is always in meters, unlike the
        // SDK, which gives the length in the unit passed.
        requireSpatialReference(geometry);
        double length = 0;
        for (double[][] path : measuredPaths(geometry)) {
            for (int i = 1; i < path.length; i++) {
                length += Geodesic.WGS84.Inverse(path[i - 1][1], path[i - 1][0], path[i][1], path[i][0],
                        GeodesicMask.DISTANCE).s12;
            }
        }
        return length;
    }

    /**
     * The area on the WGS 84 ellipsoid in square meters (unit null), signed as the SDK does: a clockwise ring
     * counts positive, a counter-clockwise one (a hole) negative. Geometries other than polygons and envelopes
     * have none.
     */
    public static double areaGeodetic(Geometry geometry, AreaUnit areaUnit, GeodeticCurveType curveType) {
        // areaUnit is not read, so the result is always in square meters, unlike the SDK, which
        // gives the area in the unit passed.
        requireSpatialReference(geometry);
        if (!(geometry instanceof Polygon) && !(geometry instanceof Envelope)) {
            return 0;
        }
        double area = 0;
        for (double[][] ring : measuredPaths(geometry)) {
            if (ring.length < 4) {
                continue;
            }
            PolygonArea polygonArea = new PolygonArea(Geodesic.WGS84, false);
            for (int i = 0; i < ring.length - 1; i++) {
                polygonArea.AddPoint(ring[i][1], ring[i][0]);
            }
            area += polygonArea.Compute(true, true).area;
        }
        return area;
    }

    /** Whether the two geometries share any point (the second is projected into the first's spatial reference). */
    public static boolean intersects(Geometry geometry1, Geometry geometry2) {
        requireSpatialReference(geometry1);
        requireSpatialReference(geometry2);
        if (geometry1.isEmpty() || geometry2.isEmpty()) {
            return false;
        }
        Geometry second = project(geometry2, geometry1.getSpatialReference());
        return toJts(geometry1).intersects(toJts(second));
    }

    private static void requireSpatialReference(Geometry geometry) {
        if (geometry == null) {
            throw new IllegalArgumentException("Parameter geometry must not be null");
        }
        if (geometry.getSpatialReference() == null) {
            throw new IllegalArgumentException("Geometry has no spatial reference");
        }
    }

    /**
     * The paths to measure as WGS 84 {lon, lat} vertices: a polygon's rings (and an envelope's outline) closed and
     * clockwise as given, each segment cut into pieces along its straight line in the source coordinates.
     */
    private static List<double[][]> measuredPaths(Geometry geometry) {
        List<double[][]> source = new ArrayList<>();
        boolean close = true;
        if (geometry instanceof Envelope) {
            Envelope e = (Envelope) geometry;
            if (!e.isEmpty()) {
                source.add(new double[][]{{e.getXMin(), e.getYMin()}, {e.getXMin(), e.getYMax()},
                        {e.getXMax(), e.getYMax()}, {e.getXMax(), e.getYMin()}});
            }
        } else if (geometry instanceof Multipart) {
            source.addAll(((Multipart) geometry).rawParts());
            close = geometry instanceof Polygon;
        }
        SpatialReference sr = geometry.getSpatialReference();
        SpatialReference wgs84 = SpatialReferences.getWgs84();
        List<double[][]> result = new ArrayList<>();
        for (double[][] part : source) {
            if (part.length == 0) {
                continue;
            }
            int segments = close ? part.length : part.length - 1;
            List<double[]> path = new ArrayList<>();
            double[] a = part[0];
            double[] ga = transform(sr, wgs84, a);
            path.add(ga);
            for (int i = 1; i <= segments; i++) {
                double[] b = part[i % part.length];
                double[] gb = transform(sr, wgs84, b);
                double d = Geodesic.WGS84.Inverse(ga[1], ga[0], gb[1], gb[0], GeodesicMask.DISTANCE).s12;
                int pieces = (int) Math.min(MAX_PIECES, Math.max(1, Math.ceil(d / PIECE_METERS)));
                for (int j = 1; j < pieces; j++) {
                    double t = (double) j / pieces;
                    path.add(transform(sr, wgs84, new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t}));
                }
                path.add(gb);
                a = b;
                ga = gb;
            }
            result.add(path.toArray(new double[0][]));
        }
        return result;
    }

    /** One vertex {x, y[, z]} from one spatial reference to another; z is carried over. */
    private static double[] transform(SpatialReference from, SpatialReference to, double[] c) {
        double z = c.length > 2 ? c[2] : Double.NaN;
        if (from.equals(to)) {
            return new double[]{c[0], c[1], z};
        }
        ProjCoordinate out = new ProjCoordinate();
        synchronized (TRANSFORMS) {
            long key = ((long) from.getWkid() << 32) | to.getWkid();
            CoordinateTransform t = TRANSFORMS.get(key);
            if (t == null) {
                CRSFactory crs = new CRSFactory();
                CoordinateReferenceSystem source = crs.createFromParameters("EPSG:" + from.getWkid(),
                        PROJ_PARAMETERS.get(from.getWkid()));
                CoordinateReferenceSystem target = crs.createFromParameters("EPSG:" + to.getWkid(),
                        PROJ_PARAMETERS.get(to.getWkid()));
                t = new CoordinateTransformFactory().createTransform(source, target);
                TRANSFORMS.put(key, t);
            }
            t.transform(new ProjCoordinate(c[0], c[1]), out);
        }
        return new double[]{out.x, out.y, z};
    }

    private static org.locationtech.jts.geom.Geometry toJts(Geometry geometry) {
        if (geometry instanceof Point) {
            Point p = (Point) geometry;
            return JTS.createPoint(new Coordinate(p.getX(), p.getY()));
        }
        if (geometry instanceof Envelope) {
            Envelope e = (Envelope) geometry;
            return JTS.toGeometry(new org.locationtech.jts.geom.Envelope(e.getXMin(), e.getXMax(), e.getYMin(),
                    e.getYMax()));
        }
        List<double[][]> parts = ((Multipart) geometry).rawParts();
        if (geometry instanceof Polyline) {
            List<org.locationtech.jts.geom.Geometry> lines = new ArrayList<>();
            for (double[][] part : parts) {
                if (part.length == 1) {
                    lines.add(JTS.createPoint(new Coordinate(part[0][0], part[0][1])));
                } else if (part.length > 1) {
                    lines.add(JTS.createLineString(coordinates(part, false)));
                }
            }
            return JTS.buildGeometry(lines);
        }
        // Rings combine by the even-odd rule, so a ring inside another is a hole whatever its orientation.
        org.locationtech.jts.geom.Geometry area = JTS.createPolygon();
        for (double[][] part : parts) {
            org.locationtech.jts.geom.Geometry ring;
            if (part.length >= 3) {
                LinearRing shell = JTS.createLinearRing(coordinates(part, true));
                ring = GeometryFixer.fix(JTS.createPolygon(shell));
            } else if (part.length == 2) {
                LineString line = JTS.createLineString(coordinates(part, false));
                ring = line;
            } else if (part.length == 1) {
                ring = JTS.createPoint(new Coordinate(part[0][0], part[0][1]));
            } else {
                continue;
            }
            area = area.isEmpty() ? ring : area.symDifference(ring);
        }
        return area;
    }

    private static Coordinate[] coordinates(double[][] part, boolean close) {
        Coordinate[] result = new Coordinate[part.length + (close ? 1 : 0)];
        for (int i = 0; i < part.length; i++) {
            result[i] = new Coordinate(part[i][0], part[i][1]);
        }
        if (close) {
            result[part.length] = result[0];
        }
        return result;
    }
}
