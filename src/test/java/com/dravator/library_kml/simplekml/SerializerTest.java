/*
 * Checks KML import by reading a fixed document into the model tree and probing it: the Document
 * with its shared Style and StyleMap, then a Folder of four features down to coordinates, inline
 * styles and schema attributes. KmlStyleUtils is also checked to get a line colour and width from
 * the shared style. A second test feeds a non-KML root and non-numeric coordinates and expects
 * each read to throw XmlPullParserException.
 */
package com.dravator.library_kml.simplekml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.dravator.library_kml.simplekml.model.Coordinate;
import com.dravator.library_kml.simplekml.model.Document;
import com.dravator.library_kml.simplekml.model.Folder;
import com.dravator.library_kml.simplekml.model.GroundOverlay;
import com.dravator.library_kml.simplekml.model.LineString;
import com.dravator.library_kml.simplekml.model.MultiGeometry;
import com.dravator.library_kml.simplekml.model.Placemark;
import com.dravator.library_kml.simplekml.model.Point;
import com.dravator.library_kml.simplekml.model.Polygon;
import com.dravator.library_kml.simplekml.model.SimpleData;
import com.dravator.library_kml.simplekml.model.Style;
import com.dravator.library_kml.simplekml.model.StyleMap;
import com.dravator.map.gismap.layer.kml.KmlStyleUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

/** KML import: a file read into the model that the KML layer walks, and the style it draws with. */
@RunWith(RobolectricTestRunner.class)
public class SerializerTest {
    /**
     * The rule gives each test a new directory and deletes it afterwards, so the written doc.kml
     * never reaches the next test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** In the form the app's KMZ export writes, plus shared styles, attributes and nesting. */
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><name>导出</name>"
            + "<Style id=\"line\"><LineStyle><color>ff0000ff</color><width>3</width></LineStyle>"
            + "<PolyStyle><color>7f00ff00</color><fill>0</fill><outline>true</outline></PolyStyle></Style>"
            + "<StyleMap id=\"lineMap\"><Pair><key>normal</key><styleUrl>#line</styleUrl></Pair>"
            + "<Pair><key>highlight</key><styleUrl>#other</styleUrl></Pair></StyleMap>"
            + "<Schema name=\"s\" id=\"s\"><SimpleField name=\"名称\" type=\"string\"/></Schema>"
            + "<Folder id=\"FeatureLayer0\"><name>记录</name>"
            + "<Placemark id=\"1\"><name>井</name><Snippet></Snippet>"
            + "<description><![CDATA[<b>a & b</b>]]></description>"
            + "<Point><altitudeMode>clampToGround</altitudeMode><coordinates>116.5,39.9,0</coordinates></Point>"
            + "<Style><IconStyle><Icon><href>pin.png</href></Icon><color>ff00ff00</color></IconStyle></Style>"
            + "</Placemark>"
            + "<Placemark><name>路</name><styleUrl>#lineMap</styleUrl><LineString>"
            + "<coordinates>116.1,39.1,0  116.2,39.2,0 \n 116.3, 39.3</coordinates></LineString></Placemark>"
            + "<Placemark><name>地块</name><ExtendedData><SchemaData schemaUrl=\"#s\">"
            + "<SimpleData name=\"名称\">一号地</SimpleData></SchemaData></ExtendedData><MultiGeometry>"
            + "<Polygon><outerBoundaryIs><LinearRing><coordinates>1,2,0 3,4,0 5,6,0 1,2,0</coordinates>"
            + "</LinearRing></outerBoundaryIs><innerBoundaryIs><LinearRing><coordinates>2,3 2,4 3,3 2,3"
            + "</coordinates></LinearRing></innerBoundaryIs></Polygon>"
            + "<Point><coordinates>7,8</coordinates></Point></MultiGeometry></Placemark>"
            + "<GroundOverlay><name>图</name><Icon><href>a.png</href></Icon></GroundOverlay>"
            + "</Folder></Document></kml>";

    @Test
    public void kmlFileReadsIntoFeaturesGeometriesStylesAndAttributes() throws Exception {
        File file = folder.newFile("doc.kml");
        // The bytes are written as UTF-8 to match the XML declaration, so the Chinese names read
        // back unchanged.
        Files.write(file.toPath(), KML.getBytes(StandardCharsets.UTF_8));

        // The KML's top child is a Document, so the root feature is cast to it.
        Document document = (Document) new Serializer().read(file).getFeature();
        assertEquals("导出", document.getName());
        // The style selectors keep document order: the Style comes first and the StyleMap second,
        // and the Schema is not among them.
        Style shared = (Style) document.getStyleSelector().get(0);
        StyleMap styleMap = (StyleMap) document.getStyleSelector().get(1);
        assertEquals("line", shared.getId());
        assertEquals("lineMap", styleMap.getId());
        assertEquals("normal", styleMap.getPairList().get(0).getKey());
        assertEquals("#line", styleMap.getPairList().get(0).getStyleUrl());
        // Both flags come back as Integers: fill written as "0" gives 0, and outline written as
        // "true" gives 1.
        assertEquals(Integer.valueOf(0), shared.getPolyStyle().getFill());
        assertEquals(Integer.valueOf(1), shared.getPolyStyle().getOutline());
        // The layer draws lines with this style: KML's aabbggrr ff0000ff is opaque red.
        assertEquals(Color.RED, KmlStyleUtils.getLineColor(shared));
        assertEquals(3f, KmlStyleUtils.getLineWidth(shared), 0f);

        // The Style, StyleMap and Schema are not features, so the Folder is the Document's only
        // child feature.
        assertEquals(1, document.getFeatureList().size());
        List<?> features = ((Folder) document.getFeatureList().get(0)).getFeatureList();
        // Three Placemarks and then the GroundOverlay, in the order they appear in the file.
        assertEquals(4, features.size());
        assertTrue(features.get(3) instanceof GroundOverlay);

        Placemark well = (Placemark) features.get(0);
        // The CDATA text is kept as written, so the markup and the bare ampersand are not escaped.
        assertEquals("<b>a & b</b>", well.getDescription());
        Coordinate position = ((Point) well.getGeometryList().get(0)).getCoordinates();
        assertEquals(116.5, position.getLongitude(), 0);
        assertEquals(39.9, position.getLatitude(), 0);
        // A Style written inside a Placemark lands in that Placemark's own selector list, apart
        // from the Document's shared ones.
        Style inline = (Style) well.getStyleSelector().get(0);
        assertEquals("pin.png", inline.getIconStyle().getIcon().getHref());
        // The icon colour stays the raw aabbggrr string; only KmlStyleUtils turns colours into
        // Android ints.
        assertEquals("ff00ff00", inline.getIconStyle().getColor());

        Placemark road = (Placemark) features.get(1);
        // The styleUrl is kept with its '#' and is not resolved to the StyleMap.
        assertEquals("#lineMap", road.getStyleUrl());
        List<Coordinate> line = ((LineString) road.getGeometryList().get(0)).getCoordinates().getList();
        // The separators are a double space and " \n ", yet exactly three points come out, so runs
        // of whitespace split the tuples.
        assertEquals(3, line.size());
        assertEquals(116.3, line.get(2).getLongitude(), 0);
        // The last tuple "116.3, 39.3" has a space after the comma and no altitude, and it still
        // reads as longitude 116.3 and latitude 39.3.
        assertEquals(39.3, line.get(2).getLatitude(), 0);

        Placemark area = (Placemark) features.get(2);
        // No description element gives null, not an empty string.
        assertNull(area.getDescription());
        SimpleData data = area.getExtendedData().getSchemaDataList().get(0).getSimpleDataList().get(0);
        assertEquals("名称", data.getName());
        assertEquals("一号地", data.getValue());
        MultiGeometry parts = (MultiGeometry) area.getGeometryList().get(0);
        List<Coordinate> ring = ((Polygon) parts.getGeometryList().get(0))
                .getOuterBoundaryIs().getLinearRing().getCoordinates().getList();
        // The closing point that repeats the first is kept, so the ring has four coordinates, not
        // three.
        assertEquals(4, ring.size());
        assertEquals(5.0, ring.get(2).getLongitude(), 0);
        // The MultiGeometry's second part is the Point "7,8"; its second value, 8, is the
        // latitude.
        assertEquals(8.0, ((Point) parts.getGeometryList().get(1)).getCoordinates().getLatitude(), 0);
    }

    @Test
    public void notKmlOrBadCoordinatesFailTheRead() {
        Serializer serializer = new Serializer();
        // A well-formed document whose root is gpx is refused, so read checks the root element's
        // name.
        assertThrows(XmlPullParserException.class, () -> serializer.read(stream("<gpx version=\"1.1\"/>")));
        // The coordinate text "east,north" fails as an XmlPullParserException, so read reports bad
        // numbers as parse errors.
        assertThrows(XmlPullParserException.class, () -> serializer.read(stream(
                "<kml><Placemark><Point><coordinates>east,north</coordinates></Point></Placemark></kml>")));
    }

    private static ByteArrayInputStream stream(String xml) {
        // The XML goes in as in-memory UTF-8 bytes, using the InputStream form of read rather than
        // the File form.
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}
