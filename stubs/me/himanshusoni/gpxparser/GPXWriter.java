// Stand-in for me.himanshusoni.gpxparser (gpx-parser, not served): the members the app calls.
package me.himanshusoni.gpxparser;

import me.himanshusoni.gpxparser.modal.GPX;
import me.himanshusoni.gpxparser.modal.Track;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a GPX 1.1 document (tracks, segments, points) to a stream as UTF-8. The stream is left
 * open. A point's speed goes into its extensions, times are written in UTC.
 */
public class GPXWriter {
    static final String NAMESPACE = "http://www.topografix.com/GPX/1/1";
    static final String TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Only tracks are written here, whereas the library also writes the waypoints, routes and
     * metadata its model holds.
     */
    public void writeGPX(GPX gpx, OutputStream out) throws ParserConfigurationException, TransformerException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().newDocument();
        SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.US);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Element root = doc.createElementNS(NAMESPACE, "gpx");
        root.setAttribute("version", "1.1");
        root.setAttribute("creator", "gpxparser");
        doc.appendChild(root);
        for (Track track : gpx.getTracks()) {
            Element trk = child(doc, root, "trk");
            text(doc, trk, "name", track.getName());
            text(doc, trk, "desc", track.getDescription());
            text(doc, trk, "number", track.getNumber() == null ? null : track.getNumber().toString());
            text(doc, trk, "type", track.getType());
            for (TrackSegment segment : track.getTrackSegments()) {
                Element trkseg = child(doc, trk, "trkseg");
                for (Waypoint waypoint : segment.getWaypoints()) {
                    Element trkpt = child(doc, trkseg, "trkpt");
                    trkpt.setAttribute("lat", Double.toString(waypoint.getLatitude()));
                    trkpt.setAttribute("lon", Double.toString(waypoint.getLongitude()));
                    text(doc, trkpt, "ele", Double.toString(waypoint.getElevation()));
                    text(doc, trkpt, "time", waypoint.getTime() == null ? null : timeFormat.format(waypoint.getTime()));
                    text(doc, child(doc, trkpt, "extensions"), "speed", Double.toString(waypoint.getSpeed()));
                }
            }
        }

        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(out));
    }

    private static Element child(Document doc, Element parent, String name) {
        Element element = doc.createElementNS(NAMESPACE, name);
        parent.appendChild(element);
        return element;
    }

    /** Appends an element holding value; nothing when value is null. */
    private static void text(Document doc, Element parent, String name, String value) {
        if (value != null) {
            child(doc, parent, name).setTextContent(value);
        }
    }
}
