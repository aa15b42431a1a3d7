/*
 * Writes a fixed KML document to a temporary file, parses it with the KML library's Serializer,
 * and passes the root feature to YKmlLayer.processFeature together with an overlay attached to a
 * MapView. The document holds two folder levels, two shared styles, a style map and four
 * placemarks: a line, a polygon and two points. The test then checks the graphics in
 * geometryOverlay in document order: their geometry, the symbol colour and width taken from the
 * KML styles, their attributes, the fallback marker used for points, and the text labels in
 * markerOverlay. It ends by fitting the view to the overlay's extent.
 */
package com.dravator.map.gismap.layer.kml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.dravator.library_kml.simplekml.Serializer;
import com.dravator.library_kml.simplekml.model.Kml;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An imported KML file walked by the KML layer onto an overlay of the map, as the import task does. */
@RunWith(RobolectricTestRunner.class)
public class YKmlLayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * KML colours read as aabbggrr, so the road's ff0000ff is opaque red and the parcel outline's
     * ffff0000 is opaque blue; the well uses the road style, which has no IconStyle, and the
     * spring has no styleUrl.
     */
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><name>调查</name>"
            + "<Style id=\"road\"><LineStyle><color>ff0000ff</color><width>4</width></LineStyle></Style>"
            + "<Style id=\"parcel\"><LineStyle><color>ffff0000</color><width>2</width></LineStyle>"
            + "<PolyStyle><color>7f00ff00</color><fill>0</fill></PolyStyle></Style>"
            + "<StyleMap id=\"roadMap\"><Pair><key>normal</key><styleUrl>#road</styleUrl></Pair>"
            + "<Pair><key>highlight</key><styleUrl>#parcel</styleUrl></Pair></StyleMap>"
            + "<Folder><name>道路</name>"
            + "<Placemark><name>路</name><description>主路</description><styleUrl>#roadMap</styleUrl>"
            + "<LineString><coordinates>116.1,39.1 116.2,39.2 116.3,39.3</coordinates></LineString></Placemark>"
            + "<Folder><name>地块</name>"
            + "<Placemark><name>一号地</name><styleUrl>#parcel</styleUrl><ExtendedData><SchemaData>"
            + "<SimpleData name=\"owner\">A &amp; B</SimpleData></SchemaData></ExtendedData>"
            + "<Polygon><outerBoundaryIs><LinearRing><coordinates>116,39 116,40 117,40 117,39 116,39"
            + "</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark></Folder>"
            + "<Placemark><name>井</name><styleUrl>#road</styleUrl>"
            + "<Point><coordinates>116.5,39.9</coordinates></Point></Placemark>"
            + "<Placemark><name>泉</name><Point><coordinates>116.6,39.8</coordinates></Point></Placemark>"
            + "</Folder></Document></kml>";

    @Test
    public void importedKmlPlacemarksBecomeShapesOnTheMap() throws Exception {
        File file = folder.newFile("survey.kml");
        // Written as UTF-8 to match the declared encoding, since the names are non-ASCII.
        Files.write(file.toPath(), KML.getBytes(StandardCharsets.UTF_8));
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.setMap(new ArcGISMap(SpatialReferences.getWebMercator()));
        YGraphicsOverlay overlay = new YGraphicsOverlay();
        overlay.attachToMapView(mapView);

        YKmlLayer layer = new YKmlLayer(file.getPath());
        Kml kml = new Serializer().read(file);
        // The Document feature goes in, and the assertions show that placemarks inside both folder
        // levels come out as graphics.
        layer.processFeature(kml.getFeature(), overlay);

        assertTrue(mapView.getGraphicsOverlays().contains(overlay.geometryOverlay));
        List<Graphic> shapes = overlay.geometryOverlay.getGraphics();
        // Four placemarks give four graphics and four beans, in document order: road, parcel,
        // well, spring.
        assertEquals(4, shapes.size());
        assertEquals(4, overlay.beans.size());

        // The road takes its style through the style map's normal pair: opaque red, 4 wide.
        Graphic road = shapes.get(0);
        Polyline line = (Polyline) road.getGeometry();
        assertEquals(3, line.getParts().get(0).getPointCount());
        assertEquals(116.3, line.getParts().get(0).getPoint(2).getX(), 0);
        // The coordinates keep WGS 84 even though the map itself is Web Mercator.
        assertEquals(SpatialReferences.getWgs84(), line.getSpatialReference());
        SimpleLineSymbol roadSymbol = (SimpleLineSymbol) road.getSymbol();
        assertEquals(Color.RED, roadSymbol.getColor());
        assertEquals(4f, roadSymbol.getWidth(), 0f);
        assertEquals("路", road.getAttributes().get("name"));
        assertEquals("主路", road.getAttributes().get("kmlDesc"));

        // The parcel in the nested folder: unfilled (fill 0), its extended data as the description.
        Graphic parcel = shapes.get(1);
        Polygon polygon = (Polygon) parcel.getGeometry();
        assertEquals(117.0, polygon.getExtent().getXMax(), 0);
        SimpleFillSymbol fill = (SimpleFillSymbol) parcel.getSymbol();
        assertEquals(SimpleFillSymbol.Style.NULL, fill.getStyle());
        // Blue, because the parcel style's line colour ffff0000 reads as aabbggrr.
        assertEquals(Color.BLUE, fill.getOutline().getColor());
        String description = (String) parcel.getAttributes().get("kmlDesc");
        // The ampersand shows up escaped as &amp; in the description, so the check looks for that
        // escaped form.
        assertTrue(description, description.contains("owner") && description.contains("A &amp; B"));

        // A point whose style has no icon style is still drawn, with the fallback marker, and labelled.
        Graphic well = shapes.get(2);
        assertEquals(116.5, ((Point) well.getGeometry()).getX(), 0);
        assertNotNull(((PictureMarkerSymbol) well.getSymbol()).getImage().getBitmap());
        // Two labels for four placemarks: only the two points are labelled, and the well's label
        // comes first.
        assertEquals(2, overlay.markerOverlay.getGraphics().size());
        assertEquals("井", ((TextSymbol) overlay.markerOverlay.getGraphics().get(0).getSymbol()).getText());
        // A point with no style at all gets the same fallback marker.
        assertNotNull(((PictureMarkerSymbol) shapes.get(3).getSymbol()).getImage().getBitmap());

        // Zooming to the layer shows all of it.
        mapView.layout(0, 0, 800, 600);
        // The layout call above gives the view a size so the extent can be fitted; 116,39 is the
        // parcel's south-west vertex, the lowest corner of the whole extent, so it must fall
        // within the 800×600 view.
        mapView.setViewpoint(new Viewpoint(overlay.geometryOverlay.getExtent()));
        android.graphics.Point corner = mapView.locationToScreen(new Point(116, 39, SpatialReferences.getWgs84()));
        assertTrue(corner.x >= 0 && corner.y <= 600);
        // The road graphic reports geometryOverlay as its owner, the same overlay the map view
        // holds.
        assertSame(overlay.geometryOverlay, road.getGraphicsOverlay());
    }
}
