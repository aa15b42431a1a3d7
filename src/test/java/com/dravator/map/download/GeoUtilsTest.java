/*
 * Checks the projections and JSON forms that the offline-tile code relies on. The first test
 * projects a WGS 84 point to Web Mercator and back and compares the result with the spherical
 * Mercator formulas. It then checks that GeoUtils.locateTile picks the tile whose column and row
 * the usual tile formulas give, and that this tile's polygon, projected back, spans exactly that
 * tile's longitude and latitude edges. The other two tests store a tile polygon and a polyline as
 * ArcGIS JSON and read them back unchanged.
 */
package com.dravator.map.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.bean.Tile;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Offline tiles: a WGS 84 location taken to Web Mercator, the grid tile that holds it, the tile back in longitude
 * and latitude, and the download area's polygon kept as JSON and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoUtilsTest {
    /**
     * Equatorial radius of the WGS 84 ellipsoid in metres, the sphere radius Web Mercator uses: x
     * = R·λ and y = R·ln tan(π/4 + φ/2).
     */
    private static final double R = 6378137;

    @Test
    public void wgs84PointFindsItsTileInWebMercatorAndTheTileProjectsBack() {
        double lon = 116.391, lat = 39.907;
        Point location = new Point(lon, lat, SpatialReferences.getWgs84());

        Point onMap = (Point) GeometryEngine.project(location, SpatialReferences.getWebMercator());
        assertEquals(R * Math.toRadians(lon), onMap.getX(), 1e-6);
        assertEquals(R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)), onMap.getY(), 1e-6);
        Point back = (Point) GeometryEngine.project(onMap, SpatialReferences.getWgs84());
        assertEquals(lon, back.getX(), 1e-9);
        assertEquals(lat, back.getY(), 1e-9);

        // At level 12 the world is n = 4096 tiles wide and 4096 tiles high.
        int level = 12, n = 1 << level;
        Tile tile = GeoUtils.locateTile(level, onMap);
        // Column from longitude: for 116.391, (116.391 + 180) / 360 × 4096 ≈ 3372.3, so column
        // 3372.
        int col = (int) Math.floor((lon + 180) / 360 * n);
        // Row from latitude through the inverse of the Mercator stretch, counted down from the
        // north edge, so larger rows lie further south.
        int row = (int) Math.floor((1 - Math.log(Math.tan(Math.toRadians(lat)) + 1 / Math.cos(Math.toRadians(lat)))
                / Math.PI) / 2 * n);
        assertEquals(level, tile.getZ().intValue());
        assertEquals(col, tile.getX().intValue());
        assertEquals(row, tile.getY().intValue());
        assertTrue(GeometryEngine.intersects(tile.getPolygon(), onMap));
        // The neighbouring tile to the east must not hold the point, so the match is shown to be
        // this exact tile and not just any tile near it.
        assertFalse(GeometryEngine.intersects(GeoUtils.createTile(level, col + 1, row).getPolygon(), onMap));

        Envelope bounds = GeometryEngine.project(tile.getPolygon(), SpatialReferences.getWgs84()).getExtent();
        // The west and east edges are col/n and (col+1)/n of the 360 degrees, shifted to start at
        // −180.
        assertEquals((double) col / n * 360 - 180, bounds.getXMin(), 1e-9);
        assertEquals((double) (col + 1) / n * 360 - 180, bounds.getXMax(), 1e-9);
        // The top edge comes from row and the bottom edge from row + 1, each through φ =
        // atan(sinh(π(1 − 2·row/n))).
        assertEquals(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2.0 * row / n)))), bounds.getYMax(), 1e-9);
        assertEquals(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2.0 * (row + 1) / n)))), bounds.getYMin(),
                1e-9);
    }

    @Test
    public void downloadAreaPolygonIsStoredAsClosedRingJsonAndReadBack() throws Exception {
        // At level 3 there are 8 columns of 45 degrees each, so column 6 spans longitudes 90 to
        // 135.
        Polygon area = GeoUtils.createTile(3, 6, 3).getPolygon();
        DownloadItemBean item = new DownloadItemBean();
        item.polygon = area.toJson();

        JSONObject json = new JSONObject(item.polygon);
        JSONArray ring = json.getJSONArray("rings").getJSONArray(0);
        // The JSON ring repeats its first point as its fifth, closing the square.
        assertEquals(5, ring.length());
        assertEquals(ring.getJSONArray(0).toString(), ring.getJSONArray(4).toString());
        // latestWkid 3857 is the Web Mercator code that the tile polygon carries.
        assertEquals(3857, json.getJSONObject("spatialReference").getInt("latestWkid"));

        Polygon read = (Polygon) Geometry.fromJson(item.polygon);
        assertEquals(area, read);
        // Read back, the part counts 4 points: the closing copy in the JSON is not a vertex of its
        // own.
        assertEquals(4, read.getParts().get(0).getPointCount());
        // Writing the read polygon again yields the stored string, so a download area can be saved
        // and reloaded without drift.
        assertEquals(item.polygon, read.toJson());
    }

    @Test
    public void recordLineJsonReadsBackWithItsFirstAndLastPoint() {
        PolylineBuilder builder = new PolylineBuilder(SpatialReferences.getWgs84());
        builder.addPoint(new Point(116.3, 39.9, SpatialReferences.getWgs84()));
        builder.addPoint(new Point(116.4, 39.95, SpatialReferences.getWgs84()));
        builder.addPoint(new Point(116.5, 40.0, SpatialReferences.getWgs84()));
        String stored = builder.toGeometry().toJson();

        Geometry geometry = Geometry.fromJson(stored);
        assertEquals(GeometryType.POLYLINE, geometry.getGeometryType());
        assertEquals(SpatialReferences.getWgs84(), geometry.getSpatialReference());
        ImmutablePart part = ((Polyline) geometry).getParts().get(0);
        assertEquals(new Point(116.3, 39.9, SpatialReferences.getWgs84()), part.getStartPoint());
        assertEquals(new Point(116.5, 40.0, SpatialReferences.getWgs84()), part.getEndPoint());

        // A point written in JSON with wkid 4326, the WGS 84 code, reads back its x and y exactly.
        Point point = (Point) Geometry.fromJson("{\"x\":116.391,\"y\":39.907,\"spatialReference\":{\"wkid\":4326}}");
        assertEquals(116.391, point.getX(), 0);
        assertEquals(39.907, point.getY(), 0);
    }
}
