/*
 * Parses KML by recursive descent over a pull parser. Every reader is entered with the parser on
 * its element's start tag and returns with it on that element's end tag. Children are walked with
 * nextChild loops, and unknown ones are consumed by skip. This shared contract is what lets
 * readers nest: readFeature recurses for Document and Folder children, readGeometry for
 * MultiGeometry, and both end on the same tag they began on. Lists are built as children appear,
 * in document order.
 */
package com.dravator.library_kml.simplekml;

import android.util.Xml;

import com.dravator.library_kml.simplekml.model.Boundary;
import com.dravator.library_kml.simplekml.model.Coordinate;
import com.dravator.library_kml.simplekml.model.Coordinates;
import com.dravator.library_kml.simplekml.model.Document;
import com.dravator.library_kml.simplekml.model.ExtendedData;
import com.dravator.library_kml.simplekml.model.Feature;
import com.dravator.library_kml.simplekml.model.Folder;
import com.dravator.library_kml.simplekml.model.Geometry;
import com.dravator.library_kml.simplekml.model.GroundOverlay;
import com.dravator.library_kml.simplekml.model.Icon;
import com.dravator.library_kml.simplekml.model.IconStyle;
import com.dravator.library_kml.simplekml.model.Kml;
import com.dravator.library_kml.simplekml.model.LineString;
import com.dravator.library_kml.simplekml.model.LineStyle;
import com.dravator.library_kml.simplekml.model.LinearRing;
import com.dravator.library_kml.simplekml.model.MultiGeometry;
import com.dravator.library_kml.simplekml.model.Pair;
import com.dravator.library_kml.simplekml.model.Placemark;
import com.dravator.library_kml.simplekml.model.Point;
import com.dravator.library_kml.simplekml.model.PolyStyle;
import com.dravator.library_kml.simplekml.model.Polygon;
import com.dravator.library_kml.simplekml.model.SchemaData;
import com.dravator.library_kml.simplekml.model.SimpleData;
import com.dravator.library_kml.simplekml.model.Style;
import com.dravator.library_kml.simplekml.model.StyleMap;
import com.dravator.library_kml.simplekml.model.StyleSelector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a KML 2.2 document into the model with Android's XmlPullParser. Elements are matched by
 * local name, so files with or without the KML namespace read alike. Features: Document, Folder,
 * Placemark, GroundOverlay (name, description, styleUrl, Style/StyleMap, ExtendedData/SchemaData);
 * geometries: Point, LineString, LinearRing, Polygon (outer boundary), MultiGeometry. Anything else
 * is skipped.
 */
public class Serializer {

    /**
     * The stream is closed in the finally block even when parsing throws.
     */
    public Kml read(File file) throws XmlPullParserException, IOException {
        InputStream in = new FileInputStream(file);
        try {
            return read(in);
        } finally {
            in.close();
        }
    }

    /**
     * Reads the stream, which stays open. A document whose root is not kml, or with a coordinate
     * or style value that is not a number, fails with XmlPullParserException.
     */
    public Kml read(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // With namespace processing on, getName returns the local name without any prefix, which
        // the string matches rely on.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        // A null encoding lets the parser choose it from the document itself.
        parser.setInput(in, null);
        // Moves to the root's start tag past the XML declaration and whitespace.
        parser.nextTag();
        if (!"kml".equals(parser.getName())) {
            throw new XmlPullParserException("Not a KML document: " + parser.getName(), parser, null);
        }
        Kml kml = new Kml();
        // Every child of kml is read so the parser advances, but only the first feature is kept.
        // An unknown element first gives null from readFeature, so a Document after it is still
        // kept, while a second feature is parsed and dropped.
        while (nextChild(parser)) {
            Feature feature = readFeature(parser);
            if (kml.getFeature() == null) {
                kml.setFeature(feature);
            }
        }
        return kml;
    }

    /**
     * The feature at the parser, or null (the element skipped) when it is none of those read.
     */
    private Feature readFeature(XmlPullParser parser) throws XmlPullParserException, IOException {
        Feature feature;
        switch (parser.getName()) {
            case "Document":
                Document document = new Document();
                // The child lists are created up front so the loop below can add to them without
                // null checks. GroundOverlay gets none, since its own children are skipped.
                document.setFeatureList(new ArrayList<Feature>());
                feature = document;
                break;
            case "Folder":
                Folder folder = new Folder();
                folder.setFeatureList(new ArrayList<Feature>());
                feature = folder;
                break;
            case "Placemark":
                Placemark placemark = new Placemark();
                placemark.setGeometryList(new ArrayList<Geometry>());
                feature = placemark;
                break;
            case "GroundOverlay":
                feature = new GroundOverlay();
                break;
            default:
                skip(parser);
                return null;
        }
        while (nextChild(parser)) {
            String name = parser.getName();
            switch (name) {
                case "name":
                    feature.setName(readText(parser));
                    break;
                case "description":
                    feature.setDescription(readText(parser));
                    break;
                case "styleUrl":
                    // styleUrl is trimmed, while name and description keep their whitespace.
                    feature.setStyleUrl(readText(parser).trim());
                    break;
                case "Style":
                case "StyleMap":
                    // The list is created only when the first Style or StyleMap appears, so a
                    // feature without styles keeps it null. Later ones are appended in order.
                    if (feature.getStyleSelector() == null) {
                        feature.setStyleSelector(new ArrayList<StyleSelector>());
                    }
                    feature.getStyleSelector().add(name.equals("Style") ? readStyle(parser) : readStyleMap(parser));
                    break;
                case "ExtendedData":
                    // A second ExtendedData replaces the first.
                    feature.setExtendedData(readExtendedData(parser));
                    break;
                default:
                    // In a container, any other child is offered to readFeature, which skips
                    // non-features itself and returns null. In a Placemark it goes to readGeometry
                    // instead, and several geometries are kept in order.
                    if (feature instanceof Document || feature instanceof Folder) {
                        Feature child = readFeature(parser);
                        if (child != null) {
                            List<Feature> children = feature instanceof Document
                                    ? ((Document) feature).getFeatureList() : ((Folder) feature).getFeatureList();
                            children.add(child);
                        }
                    } else if (feature instanceof Placemark) {
                        Geometry geometry = readGeometry(parser);
                        if (geometry != null) {
                            ((Placemark) feature).getGeometryList().add(geometry);
                        }
                    } else {
                        // GroundOverlay's other children, such as its Icon or LatLonBox, are
                        // consumed unread.
                        skip(parser);
                    }
                    break;
            }
        }
        return feature;
    }

    /**
     * The geometry at the parser, or null (the element skipped) when it is none of those read.
     */
    private Geometry readGeometry(XmlPullParser parser) throws XmlPullParserException, IOException {
        switch (parser.getName()) {
            case "Point":
                Point point = new Point();
                while (nextChild(parser)) {
                    // A later coordinates element replaces an earlier one. Only the first position
                    // is kept, and an empty element leaves the point null.
                    if (parser.getName().equals("coordinates")) {
                        List<Coordinate> list = readCoordinates(parser).getList();
                        point.setCoordinates(list.isEmpty() ? null : list.get(0));
                    } else {
                        skip(parser);
                    }
                }
                return point;
            case "LineString":
                LineString lineString = new LineString();
                // readCoordinatesChild never returns null, so a LineString always has a list,
                // possibly empty.
                lineString.setCoordinates(readCoordinatesChild(parser));
                return lineString;
            case "LinearRing":
                return readLinearRing(parser);
            case "Polygon":
                Polygon polygon = new Polygon();
                while (nextChild(parser)) {
                    // Only outerBoundaryIs is read, and innerBoundaryIs is skipped. If a boundary
                    // holds several rings the last wins, and one with no ring is still set with a
                    // null ring.
                    if (parser.getName().equals("outerBoundaryIs")) {
                        Boundary boundary = new Boundary();
                        while (nextChild(parser)) {
                            if (parser.getName().equals("LinearRing")) {
                                boundary.setLinearRing(readLinearRing(parser));
                            } else {
                                skip(parser);
                            }
                        }
                        polygon.setOuterBoundaryIs(boundary);
                    } else {
                        skip(parser);
                    }
                }
                return polygon;
            case "MultiGeometry":
                MultiGeometry multiGeometry = new MultiGeometry();
                multiGeometry.setGeometryList(new ArrayList<Geometry>());
                // Nested MultiGeometry elements recurse here, and unknown children are skipped
                // rather than failing.
                while (nextChild(parser)) {
                    Geometry geometry = readGeometry(parser);
                    if (geometry != null) {
                        multiGeometry.getGeometryList().add(geometry);
                    }
                }
                return multiGeometry;
            default:
                skip(parser);
                return null;
        }
    }

    private LinearRing readLinearRing(XmlPullParser parser) throws XmlPullParserException, IOException {
        LinearRing linearRing = new LinearRing();
        linearRing.setCoordinates(readCoordinatesChild(parser));
        return linearRing;
    }

    /**
     * The coordinates child of the element at the parser; an empty list when it has none.
     */
    private Coordinates readCoordinatesChild(XmlPullParser parser) throws XmlPullParserException, IOException {
        // If several coordinates children appear, the last one read is kept.
        Coordinates coordinates = null;
        while (nextChild(parser)) {
            if (parser.getName().equals("coordinates")) {
                coordinates = readCoordinates(parser);
            } else {
                skip(parser);
            }
        }
        if (coordinates == null) {
            coordinates = new Coordinates();
            coordinates.setList(new ArrayList<Coordinate>());
        }
        return coordinates;
    }

    /**
     * Tuples lon,lat[,alt] separated by white space ("1.5,2,0 3,4,0").
     */
    private Coordinates readCoordinates(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Spaces around commas are removed first so a tuple written with spaces stays whole. For
        // example, "1.5, 2,0  3,4" becomes "1.5,2,0 3,4", which then splits into "1.5,2,0" and
        // "3,4".
        String text = readText(parser).trim().replaceAll("\\s*,\\s*", ",");
        List<Coordinate> list = new ArrayList<>();
        if (!text.isEmpty()) {
            for (String tuple : text.split("\\s+")) {
                String[] values = tuple.split(",");
                // Fewer than two parts fails. A third part (altitude) and any beyond it are
                // ignored, and a trailing comma is dropped by split, so "1,2," still reads.
                if (values.length < 2) {
                    throw new XmlPullParserException("Bad coordinates \"" + tuple + "\"", parser, null);
                }
                Coordinate coordinate = new Coordinate();
                coordinate.setLongitude(parseNumber(parser, values[0]));
                coordinate.setLatitude(parseNumber(parser, values[1]));
                list.add(coordinate);
            }
        }
        Coordinates coordinates = new Coordinates();
        coordinates.setList(list);
        return coordinates;
    }

    private Style readStyle(XmlPullParser parser) throws XmlPullParserException, IOException {
        Style style = new Style();
        // With namespaces on, an unprefixed attribute has no namespace, hence null. The id stays
        // null when the attribute is absent.
        style.setId(parser.getAttributeValue(null, "id"));
        while (nextChild(parser)) {
            switch (parser.getName()) {
                case "IconStyle":
                    IconStyle iconStyle = new IconStyle();
                    while (nextChild(parser)) {
                        if (parser.getName().equals("color")) {
                            iconStyle.setColor(readText(parser).trim());
                        } else if (parser.getName().equals("Icon")) {
                            Icon icon = new Icon();
                            while (nextChild(parser)) {
                                if (parser.getName().equals("href")) {
                                    icon.setHref(readText(parser).trim());
                                } else {
                                    skip(parser);
                                }
                            }
                            iconStyle.setIcon(icon);
                        } else {
                            skip(parser);
                        }
                    }
                    style.setIconStyle(iconStyle);
                    break;
                case "LineStyle":
                    LineStyle lineStyle = new LineStyle();
                    while (nextChild(parser)) {
                        if (parser.getName().equals("color")) {
                            lineStyle.setColor(readText(parser).trim());
                        } else if (parser.getName().equals("width")) {
                            // Parsed as a double and narrowed to float.
                            lineStyle.setWidth((float) parseNumber(parser, readText(parser)));
                        } else {
                            skip(parser);
                        }
                    }
                    style.setLineStyle(lineStyle);
                    break;
                case "PolyStyle":
                    PolyStyle polyStyle = new PolyStyle();
                    while (nextChild(parser)) {
                        if (parser.getName().equals("color")) {
                            polyStyle.setColor(readText(parser).trim());
                        } else if (parser.getName().equals("fill")) {
                            // Stored as 1 or 0 rather than a boolean.
                            polyStyle.setFill(parseBoolean(parser, readText(parser)));
                        } else if (parser.getName().equals("outline")) {
                            polyStyle.setOutline(parseBoolean(parser, readText(parser)));
                        } else {
                            skip(parser);
                        }
                    }
                    style.setPolyStyle(polyStyle);
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
        return style;
    }

    private StyleMap readStyleMap(XmlPullParser parser) throws XmlPullParserException, IOException {
        StyleMap styleMap = new StyleMap();
        styleMap.setId(parser.getAttributeValue(null, "id"));
        styleMap.setPairList(new ArrayList<Pair>());
        while (nextChild(parser)) {
            if (parser.getName().equals("Pair")) {
                Pair pair = new Pair();
                while (nextChild(parser)) {
                    if (parser.getName().equals("key")) {
                        pair.setKey(readText(parser).trim());
                    } else if (parser.getName().equals("styleUrl")) {
                        pair.setStyleUrl(readText(parser).trim());
                    } else {
                        skip(parser);
                    }
                }
                styleMap.getPairList().add(pair);
            } else {
                skip(parser);
            }
        }
        return styleMap;
    }

    private ExtendedData readExtendedData(XmlPullParser parser) throws XmlPullParserException, IOException {
        ExtendedData extendedData = new ExtendedData();
        extendedData.setSchemaDataList(new ArrayList<SchemaData>());
        while (nextChild(parser)) {
            if (parser.getName().equals("SchemaData")) {
                SchemaData schemaData = new SchemaData();
                schemaData.setSimpleDataList(new ArrayList<SimpleData>());
                while (nextChild(parser)) {
                    if (parser.getName().equals("SimpleData")) {
                        SimpleData simpleData = new SimpleData();
                        // The name comes from the attribute. The value is the element's text
                        // untrimmed.
                        simpleData.setName(parser.getAttributeValue(null, "name"));
                        simpleData.setValue(readText(parser));
                        schemaData.getSimpleDataList().add(simpleData);
                    } else {
                        skip(parser);
                    }
                }
                extendedData.getSchemaDataList().add(schemaData);
            } else {
                skip(parser);
            }
        }
        return extendedData;
    }

    private static double parseNumber(XmlPullParser parser, String text) throws XmlPullParserException {
        try {
            // Trimmed first. Double.parseDouble also accepts forms such as "1e3" or "NaN", and
            // anything it rejects becomes an XmlPullParserException naming the text.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new XmlPullParserException("Bad number \"" + text + "\"", parser, e);
        }
    }

    /** A KML boolean: 1/true or 0/false. */
    private static Integer parseBoolean(XmlPullParser parser, String text) throws XmlPullParserException {
        String value = text.trim();
        if (value.equalsIgnoreCase("true")) {
            return 1;
        }
        if (value.equalsIgnoreCase("false")) {
            return 0;
        }
        // Any other number is truncated toward zero, so "2" gives 2 and "0.9" gives 0.
        return (int) parseNumber(parser, value);
    }

    /**
     * Moves to the next child element of the current element: true with the parser on its start
     * tag, false on the current element's end tag.
     */
    private static boolean nextChild(XmlPullParser parser) throws XmlPullParserException, IOException {
        while (true) {
            // Text between elements is passed over, since only start and end tags stop the loop.
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                return true;
            }
            if (event == XmlPullParser.END_TAG) {
                return false;
            }
            // Without this check, a truncated document would keep returning END_DOCUMENT and the
            // loop would never end.
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
    }

    /**
     * The text of the element at the parser (CDATA included; the text of any markup inside it,
     * without the tags), leaving the parser on its end tag.
     */
    private static String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder text = new StringBuilder();
        // Depth starts at 1 because the parser is on the element's start tag. For example,
        // <a>x<b>y</b>z</a> gives "xyz" and ends on </a>.
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
        return text.toString();
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Reuses readText's depth walk and discards the text, leaving the parser on the end tag as
        // nextChild expects.
        readText(parser);
    }
}
