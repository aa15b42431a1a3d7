// Stand-in for me.himanshusoni.gpxparser (gpx-parser, not served): the members the app calls.
package me.himanshusoni.gpxparser;

import me.himanshusoni.gpxparser.modal.GPX;
import me.himanshusoni.gpxparser.modal.Track;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.joda.time.format.ISODateTimeFormat;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the tracks of a GPX document (name, description, number, type; segments; points with
 * elevation, time and the speed extension) into the model. Elements are matched by local name.
 */
public class GPXParser {

    /**
     * Only trk elements are read here, so wpt, rte and metadata in the document are skipped,
     * whereas the library also parses a document's waypoints, routes and metadata into its model.
     */
    public GPX parseGPX(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(in);
        Element root = doc.getDocumentElement();
        if (!"gpx".equals(root.getLocalName())) {
            throw new IllegalArgumentException("Not a GPX document: " + root.getLocalName());
        }
        GPX gpx = new GPX();
        for (Element trk : children(root, "trk")) {
            Track track = new Track();
            track.setName(childText(trk, "name"));
            track.setDescription(childText(trk, "desc"));
            String number = childText(trk, "number");
            track.setNumber(number == null ? null : Integer.valueOf(number.trim()));
            track.setType(childText(trk, "type"));
            for (Element trkseg : children(trk, "trkseg")) {
                TrackSegment segment = new TrackSegment();
                for (Element trkpt : children(trkseg, "trkpt")) {
                    segment.addWaypoint(readPoint(trkpt));
                }
                track.addTrackSegment(segment);
            }
            gpx.addTrack(track);
        }
        return gpx;
    }

    private static Waypoint readPoint(Element element) {
        Waypoint waypoint = new Waypoint(Double.parseDouble(element.getAttribute("lat").trim()),
                Double.parseDouble(element.getAttribute("lon").trim()));
        String ele = childText(element, "ele");
        if (ele != null) {
            waypoint.setElevation(Double.parseDouble(ele.trim()));
        }
        String time = childText(element, "time");
        if (time != null) {
            waypoint.setTime(ISODateTimeFormat.dateTimeParser().parseDateTime(time.trim()).toDate());
        }
        for (Element extensions : children(element, "extensions")) {
            String speed = childText(extensions, "speed");
            if (speed != null) {
                waypoint.setSpeed(Double.parseDouble(speed.trim()));
            }
        }
        return waypoint;
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> list = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && localName.equals(node.getLocalName())) {
                list.add((Element) node);
            }
        }
        return list;
    }

    private static String childText(Element parent, String localName) {
        List<Element> list = children(parent, localName);
        return list.isEmpty() ? null : list.get(0).getTextContent();
    }
}
