// Part of the stand-in for the ArcGIS Runtime SDK's map view (not served on Maven Central): hit-testing of
// geometries against a screen point, in screen pixels.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Multipart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a geometry is at a screen point: a point within the tolerance of it, a line or a polygon's outline
 * within the tolerance of one of its segments, or a polygon containing it (even-odd over its rings).
 */
final class HitTest {
    private HitTest() {
    }

    /**
     * Tests the geometry alone: the size of the symbol drawn for it does not widen the hit area,
     * whereas the SDK's identify finds a graphic or placemark where its symbol is actually drawn
     * on screen.
     */
    static boolean hits(MapView mapView, Geometry geometry, double x, double y, double tolerancePx) {
        if (geometry == null || geometry.isEmpty()) {
            return false;
        }
        if (geometry instanceof Point) {
            double[] p = mapView.toScreen((Point) geometry);
            return p != null && Math.hypot(p[0] - x, p[1] - y) <= tolerancePx;
        }
        List<double[][]> parts = new ArrayList<>();
        boolean area;
        if (geometry instanceof Envelope) {
            Envelope e = (Envelope) geometry;
            double[][] ring = new double[4][];
            Point[] corners = {new Point(e.getXMin(), e.getYMin(), e.getSpatialReference()),
                    new Point(e.getXMin(), e.getYMax(), e.getSpatialReference()),
                    new Point(e.getXMax(), e.getYMax(), e.getSpatialReference()),
                    new Point(e.getXMax(), e.getYMin(), e.getSpatialReference())};
            for (int i = 0; i < 4; i++) {
                ring[i] = mapView.toScreen(corners[i]);
                if (ring[i] == null) {
                    return false;
                }
            }
            parts.add(ring);
            area = true;
        } else if (geometry instanceof Multipart) {
            for (ImmutablePart part : ((Multipart) geometry).getParts()) {
                double[][] screen = new double[part.getPointCount()][];
                for (int i = 0; i < screen.length; i++) {
                    screen[i] = mapView.toScreen(part.getPoint(i));
                    if (screen[i] == null) {
                        return false;
                    }
                }
                parts.add(screen);
            }
            area = geometry instanceof Polygon;
        } else {
            return false;
        }
        boolean inside = false;
        for (double[][] part : parts) {
            int n = part.length;
            if (n == 1 && Math.hypot(part[0][0] - x, part[0][1] - y) <= tolerancePx) {
                return true;
            }
            int segments = area ? n : n - 1;
            for (int i = 0; i < segments; i++) {
                double[] a = part[i];
                double[] b = part[(i + 1) % n];
                if (segmentDistance(a, b, x, y) <= tolerancePx) {
                    return true;
                }
                if (area && (a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    private static double segmentDistance(double[] a, double[] b, double x, double y) {
        double dx = b[0] - a[0], dy = b[1] - a[1];
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / lengthSquared));
        return Math.hypot(a[0] + t * dx - x, a[1] + t * dy - y);
    }
}
