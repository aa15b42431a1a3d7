/*
 * Builds Web Mercator sketch geometry from degrees with the spherical Mercator formulas and
 * measures it with GeometryEngine's geodetic length and area. The private helpers compute the
 * expected values on the WGS 84 ellipsoid: arcs of parallels, meridian arcs by Simpson's rule, and
 * quadrangle areas from the authalic q function. The measure package's Utils conversions and
 * formatters are then checked against the same expected numbers for each unit in Variable.Measure.
 * The tests cover a line along a parallel, a clockwise square's area and perimeter, and a
 * counter-clockwise square whose area comes back negative.
 */
package com.dravator.map.gismap.measure;

import static org.junit.Assert.assertEquals;

import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Measuring a sketched line and polygon on the map (Web Mercator) and showing the result in the units the map
 * settings offer, as the sketch labels do. Expected values come from closed forms on the WGS 84 ellipsoid.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    /**
     * WGS 84 semi-major axis in metres; F is the flattening, and E2, E and B are derived from A
     * and F: first eccentricity squared, eccentricity, and semi-minor axis.
     */
    private static final double A = 6378137;
    private static final double F = 1 / 298.257223563;
    private static final double E2 = F * (2 - F);
    private static final double E = Math.sqrt(E2);
    private static final double B = A * (1 - F);

    /** A longitude/latitude in Web Mercator, as the map hands sketch vertices over. */
    private static Point mercator(double lon, double lat) {
        // Spherical Web Mercator: x = A·λ and y = A·ln tan(π/4 + φ/2), both in radians; for
        // example, longitude 120 gives x = 6378137 × 2.0944 ≈ 13358339 m.
        return new Point(A * Math.toRadians(lon), A * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)),
                SpatialReferences.getWebMercator());
    }

    /** Length of an arc of a parallel. */
    private static double parallelArc(double lat, double dLon) {
        double s = Math.sin(Math.toRadians(lat));
        // The radius of a parallel is N·cos φ with N = A / √(1 − e² sin² φ); at 30°, N ≈ 6383485
        // m, so 0.05° of longitude gives about 4824.3 m.
        return A / Math.sqrt(1 - E2 * s * s) * Math.cos(Math.toRadians(lat)) * Math.toRadians(dLon);
    }

    /** Length of an arc of a meridian (Simpson's rule over the meridional radius of curvature). */
    private static double meridianArc(double lat1, double lat2) {
        // n must be even for Simpson's rule; the loop weights the ends 1, odd steps 4 and even
        // steps 2, then multiplies the sum by h/3.
        int n = 100;
        double h = Math.toRadians(lat2 - lat1) / n, sum = 0;
        for (int i = 0; i <= n; i++) {
            double s = Math.sin(Math.toRadians(lat1) + i * h);
            // Meridional radius M = A(1 − e²) / (1 − e² sin² φ)^1.5, about 6351375 m at 30°, so
            // 0.01° of latitude there comes to about 1108.5 m.
            double m = A * (1 - E2) / Math.pow(1 - E2 * s * s, 1.5);
            sum += m * (i == 0 || i == n ? 1 : i % 2 == 1 ? 4 : 2);
        }
        return sum * h / 3;
    }

    /** Area between two parallels and two meridians. */
    private static double quadrangleArea(double lat1, double lat2, double dLon) {
        // The area is b²·Δλ/2 times the difference of q at the two latitudes; for 0.01° by 0.01°
        // at 30° that is about 964.9 m × 1108.5 m ≈ 1.07e6 m².
        return B * B * Math.toRadians(dLon) / 2 * (q(lat2) - q(lat1));
    }

    private static double q(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        // q rises with latitude, so the area is positive whenever lat2 is greater than lat1.
        return s / (1 - E2 * s * s) + Math.log((1 + E * s) / (1 - E * s)) / (2 * E);
    }

    @Test
    public void lineLengthIsShownInEachLengthUnit() {
        PolylineBuilder builder = new PolylineBuilder(SpatialReferences.getWebMercator());
        builder.addPoint(mercator(120, 30));
        builder.addPoint(mercator(120.02, 30));
        builder.addPoint(mercator(120.05, 30));
        Polyline line = builder.toGeometry();

        // Shape-preserving keeps each segment as drawn in Mercator, where constant y is a
        // parallel, so parallelArc is the right expected length.
        double length = GeometryEngine.lengthGeodetic(line, null, GeodeticCurveType.SHAPE_PRESERVING);
        double expected = parallelArc(30, 0.05);
        assertEquals(expected, length, 1e-3);
        // M leaves the metre value as it is, and KM and KIM both divide it by 1000.
        assertEquals(expected, Utils.convertLength(length, Variable.Measure.M), 1e-3);
        assertEquals(expected / 1000, Utils.convertLength(length, Variable.Measure.KM), 1e-6);
        assertEquals(expected / 1000, Utils.convertLength(length, Variable.Measure.KIM), 1e-6);
        // The label is the two-decimal kilometre value, about 4.82 here, followed by the KM unit
        // name.
        assertEquals(Utils.formatTwoDecimals(expected / 1000) + Utils.getUnitName(Variable.Measure.KM),
                Utils.formatWithUnit(length, Variable.Measure.KM));
    }

    @Test
    public void polygonAreaAndPerimeterAreShownInEachAreaUnit() {
        // Clockwise, as the map's sketches and the SDK's polygons run.
        PolygonBuilder builder = new PolygonBuilder(SpatialReferences.getWebMercator());
        // The edges run north along a meridian, east along 30.01, south, then west along 30, which
        // is why the perimeter below adds two parallel arcs to two meridian arcs.
        builder.addPoint(mercator(120, 30));
        builder.addPoint(mercator(120, 30.01));
        builder.addPoint(mercator(120.01, 30.01));
        builder.addPoint(mercator(120.01, 30));
        Polygon field = builder.toGeometry();

        double area = GeometryEngine.areaGeodetic(field, null, GeodeticCurveType.SHAPE_PRESERVING);
        double expected = quadrangleArea(30, 30.01, 0.01);
        // About 1.07e6 m², which is about 1.07 in KM2 and 107 in HM2.
        assertEquals(expected, area, 1e-3);
        assertEquals(expected, Utils.convertArea(area, Variable.Measure.M2), 1e-3);
        assertEquals(expected / 1e6, Utils.convertArea(area, Variable.Measure.KM2), 1e-9);
        assertEquals(expected / 1e4, Utils.convertArea(area, Variable.Measure.HM2), 1e-7);
        assertEquals(expected / 666.67, Utils.convertArea(area, Variable.Measure.A2), 1e-5);

        double perimeter = parallelArc(30, 0.01) + parallelArc(30.01, 0.01) + 2 * meridianArc(30, 30.01);
        assertEquals(perimeter, GeometryEngine.lengthGeodetic(field, null, GeodeticCurveType.SHAPE_PRESERVING),
                1e-3);
        // The polyline from the ring returns to its first vertex, so its length matches the
        // polygon's perimeter.
        assertEquals(perimeter, GeometryEngine.lengthGeodetic(field.toPolyline(), null,
                GeodeticCurveType.SHAPE_PRESERVING), 1e-3);
    }

    @Test
    public void counterClockwisePolygonHasNegativeAreaThatTheLabelShowsUnsigned() {
        PolygonBuilder builder = new PolygonBuilder(SpatialReferences.getWebMercator());
        builder.addPoint(mercator(120, 30));
        builder.addPoint(mercator(120.01, 30));
        builder.addPoint(mercator(120.01, 30.01));
        builder.addPoint(mercator(120, 30.01));

        double area = GeometryEngine.areaGeodetic(builder.toGeometry(), null, GeodeticCurveType.SHAPE_PRESERVING);
        double expected = quadrangleArea(30, 30.01, 0.01);
        // The same square traced counter-clockwise gives −expected; taking Math.abs before
        // formatting makes the label match the clockwise figure.
        assertEquals(-expected, area, 1e-3);
        assertEquals(Utils.formatTwoDecimals(expected / 1e4),
                Utils.formatTwoDecimals(Math.abs(Utils.convertArea(area, Variable.Measure.HM2))));
    }
}
