/*
 * Turns a GPX stream into a Gpx object tree by recursive descent over a pull parser. Each reader
 * is entered with the parser on its element's start tag. It loops over nextChild, picks a handler
 * by the child's local name and returns with the parser on its own end tag. readText and skip keep
 * that rule, so each caller's loop picks up at the next sibling. A bad coordinate, number or time
 * ends the whole parse with an XmlPullParserException that names the field.
 */
package io.raltatix.androidgpxparser.parser;

import android.util.Xml;

import io.raltatix.androidgpxparser.parser.domain.Gpx;
import io.raltatix.androidgpxparser.parser.domain.Point;
import io.raltatix.androidgpxparser.parser.domain.Route;
import io.raltatix.androidgpxparser.parser.domain.RoutePoint;
import io.raltatix.androidgpxparser.parser.domain.Track;
import io.raltatix.androidgpxparser.parser.domain.TrackPoint;
import io.raltatix.androidgpxparser.parser.domain.TrackSegment;
import io.raltatix.androidgpxparser.parser.domain.WayPoint;

import java.io.IOException;
import java.io.InputStream;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a GPX 1.1 file (waypoints, routes, tracks) with Android's XmlPullParser. Elements are
 * matched by local name; metadata, extensions and any element not listed here are skipped.
 */
public class GPXParser {
    private static final String TAG_GPX = "gpx";
    private static final String TAG_WAY_POINT = "wpt";
    private static final String TAG_ROUTE = "rte";
    private static final String TAG_ROUTE_POINT = "rtept";
    private static final String TAG_TRACK = "trk";
    private static final String TAG_SEGMENT = "trkseg";
    private static final String TAG_TRACK_POINT = "trkpt";
    private static final String TAG_NAME = "name";
    private static final String TAG_DESC = "desc";
    private static final String TAG_TYPE = "type";
    private static final String TAG_SYM = "sym";
    private static final String TAG_TIME = "time";
    private static final String TAG_ELEVATION = "ele";
    private static final String ATTR_LAT = "lat";
    private static final String ATTR_LON = "lon";

    /**
     * dateTimeParser accepts the ISO 8601 forms, with or without time and offset. It is immutable,
     * so one instance serves every call.
     */
    private final DateTimeFormatter timeFormatter = ISODateTimeFormat.dateTimeParser();

    /**
     * Parses the stream, which is closed afterwards. A document whose root is not gpx, or a point
     * without a numeric lat/lon or with an unreadable time, fails with XmlPullParserException.
     */
    public Gpx parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespaces on, getName returns the local name without any prefix, so the GPX
            // default namespace or a prefixed form both match the TAG_ names.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            // nextTag moves past the XML declaration and whitespace onto the root start tag. If
            // something else comes first, it throws.
            parser.nextTag();
            return readGpx(parser);
        } finally {
            // The stream is closed on both success and failure, so callers do not close it
            // themselves.
            in.close();
        }
    }

    private Gpx readGpx(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The null namespace lets the root gpx element match in any namespace; any other root
        // fails here.
        parser.require(XmlPullParser.START_TAG, null, TAG_GPX);
        Gpx gpx = new Gpx();
        while (nextChild(parser)) {
            switch (parser.getName()) {
                case TAG_WAY_POINT:
                    // readPoint must be called while the parser is still on the wpt start tag,
                    // because attributes can only be read there.
                    gpx.wayPoints.add(readPoint(parser, new WayPoint()));
                    break;
                case TAG_ROUTE:
                    gpx.routes.add(readRoute(parser));
                    break;
                case TAG_TRACK:
                    gpx.tracks.add(readTrack(parser));
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
        return gpx;
    }

    private Track readTrack(XmlPullParser parser) throws XmlPullParserException, IOException {
        Track track = new Track();
        while (nextChild(parser)) {
            switch (parser.getName()) {
                case TAG_NAME:
                    track.name = readText(parser);
                    break;
                case TAG_DESC:
                    track.desc = readText(parser);
                    break;
                case TAG_TYPE:
                    track.type = readText(parser);
                    break;
                case TAG_SEGMENT:
                    // A trk may hold several trkseg elements; each becomes its own TrackSegment,
                    // in file order.
                    track.segments.add(readSegment(parser));
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
        return track;
    }

    private TrackSegment readSegment(XmlPullParser parser) throws XmlPullParserException, IOException {
        TrackSegment segment = new TrackSegment();
        while (nextChild(parser)) {
            // Only trkpt children count here; any other child of trkseg is skipped whole.
            if (TAG_TRACK_POINT.equals(parser.getName())) {
                segment.points.add(readPoint(parser, new TrackPoint()));
            } else {
                skip(parser);
            }
        }
        return segment;
    }

    private Route readRoute(XmlPullParser parser) throws XmlPullParserException, IOException {
        Route route = new Route();
        while (nextChild(parser)) {
            switch (parser.getName()) {
                case TAG_NAME:
                    route.name = readText(parser);
                    break;
                case TAG_DESC:
                    route.desc = readText(parser);
                    break;
                case TAG_ROUTE_POINT:
                    route.points.add(readPoint(parser, new RoutePoint()));
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
        return route;
    }

    private <T extends Point> T readPoint(XmlPullParser parser, T point)
            throws XmlPullParserException, IOException {
        // lat and lon are read before the first nextChild call, because the attributes are gone
        // once the parser leaves the start tag.
        point.latitude = readCoordinate(parser, ATTR_LAT);
        point.longitude = readCoordinate(parser, ATTR_LON);
        while (nextChild(parser)) {
            switch (parser.getName()) {
                case TAG_TIME:
                    point.time = readTime(parser);
                    break;
                case TAG_ELEVATION:
                    // The text is read first and then converted; for example, "<ele> 52.5 </ele>"
                    // is trimmed to 52.5, while an empty ele gives "" and fails as Bad ele "".
                    point.elevation = readNumber(parser, TAG_ELEVATION, readText(parser));
                    break;
                case TAG_NAME:
                    point.name = readText(parser);
                    break;
                case TAG_DESC:
                    point.desc = readText(parser);
                    break;
                case TAG_TYPE:
                    point.type = readText(parser);
                    break;
                case TAG_SYM:
                    point.sym = readText(parser);
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
        return point;
    }

    private Double readCoordinate(XmlPullParser parser, String attribute) throws XmlPullParserException {
        // A missing attribute gives null. readNumber turns that into Bad lat "null" instead of a
        // bare NullPointerException.
        return readNumber(parser, attribute, parser.getAttributeValue(null, attribute));
    }

    /** value as a number; a missing or malformed one is a parse error naming the attribute or element. */
    private Double readNumber(XmlPullParser parser, String name, String value) throws XmlPullParserException {
        try {
            // The value is trimmed because GPX files often wrap numbers in whitespace.
            // Double.valueOf also accepts forms such as "1e2".
            return Double.valueOf(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            throw new XmlPullParserException("Bad " + name + " \"" + value + "\"", parser, e);
        }
    }

    private DateTime readTime(XmlPullParser parser) throws XmlPullParserException, IOException {
        String text = readText(parser);
        try {
            // Joda's parseDateTime signals bad text with IllegalArgumentException, which is
            // rethrown as a parse error with the raw text kept in the message.
            return timeFormatter.parseDateTime(text.trim());
        } catch (IllegalArgumentException e) {
            throw new XmlPullParserException("Bad time \"" + text + "\"", parser, e);
        }
    }

    /**
     * Moves to the next child element of the current element: true with the parser on its start
     * tag, false on the current element's end tag. Text between elements is passed over.
     */
    private static boolean nextChild(XmlPullParser parser) throws XmlPullParserException, IOException {
        while (true) {
            // next reports only start tags, end tags, text and the document end, so this loop
            // passes over text until it reaches a tag.
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                return true;
            }
            if (event == XmlPullParser.END_TAG) {
                return false;
            }
            if (event == XmlPullParser.END_DOCUMENT) {
                // A document that ends inside an open element becomes an error, so callers never
                // see a normal return at the end of input.
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
    }

    private static String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        // nextText must start on a start tag. It leaves the parser on the matching end tag and
        // fails if the element has child elements.
        return parser.nextText();
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Entered on the start tag of the unwanted element. For
        // <metadata><name>a</name></metadata>, depth goes 2 at <name>, 1 at </name> and 0 at
        // </metadata>, leaving the parser on the end tag that nextChild expects.
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
    }
}
