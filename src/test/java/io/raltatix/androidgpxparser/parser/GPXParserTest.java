/*
 * Checks GPXParser against two kinds of input: a file that GPXWriter writes from a track built the
 * way the recorder builds one, and hand-written GPX 1.1 text holding waypoints, a route and a
 * track. Each test passes an input stream to GPXParser.parse and then reads the wayPoints, routes
 * and tracks lists of the returned Gpx. A third test expects XmlPullParserException for a root
 * that is not gpx, a coordinate that is not a number and a time that cannot be parsed. The tests
 * run under Robolectric.
 */
package io.raltatix.androidgpxparser.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import io.raltatix.androidgpxparser.parser.domain.Gpx;
import io.raltatix.androidgpxparser.parser.domain.Route;
import io.raltatix.androidgpxparser.parser.domain.Track;
import io.raltatix.androidgpxparser.parser.domain.TrackPoint;
import io.raltatix.androidgpxparser.parser.domain.WayPoint;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import me.himanshusoni.gpxparser.GPXWriter;
import me.himanshusoni.gpxparser.modal.GPX;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

/** GPX: a recorded track written the way the app saves it and read back; imported GPX files. */
@RunWith(RobolectricTestRunner.class)
public class GPXParserTest {
    /**
     * JUnit creates a new directory before each test and deletes it afterwards, so the written
     * file does not outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordedTrackWrittenAsGpxParsesBack() throws Exception {
        // Built as the track recorder builds it before saving (number 1, one segment).
        GPX gpx = new GPX();
        // This name is fully qualified because the parser's domain Track is imported under the
        // same simple name.
        me.himanshusoni.gpxparser.modal.Track trk = new me.himanshusoni.gpxparser.modal.Track();
        trk.setNumber(1);
        trk.setName("晨跑");
        trk.setDescription("河边");
        trk.setType("walk");
        TrackSegment trkseg = new TrackSegment();
        gpx.addTrack(trk);
        trk.addTrackSegment(trkseg);
        // The start time has a millisecond part (123), so the time check below also shows that the
        // milliseconds survive the write and the parse.
        long start = 1700000000123L;
        for (int i = 0; i < 3; i++) {
            // Point i moves 0.001 in latitude and 0.002 in longitude. Point 2 therefore sits at
            // 39.902, 116.404, and its time is start + 2000 ms; these are the values asserted
            // below.
            Waypoint pt = new Waypoint(39.9 + i * 0.001, 116.4 + i * 0.002);
            pt.setElevation(50 + i);
            pt.setTime(new Date(start + i * 1000L));
            pt.setSpeed(1.5);
            trkseg.addWaypoint(pt);
        }
        File file = folder.newFile("a_1.gpx");
        // The try-with-resources closes the stream, so the file is complete before the parser
        // reads it.
        try (OutputStream out = new FileOutputStream(file)) {
            new GPXWriter().writeGPX(gpx, out);
        }

        // The parser reads the file on disk, so the round trip goes through the exact bytes that
        // GPXWriter produced.
        Gpx parsed = new GPXParser().parse(new FileInputStream(file));
        assertEquals(1, parsed.tracks.size());
        Track track = parsed.tracks.get(0);
        assertEquals("晨跑", track.name);
        assertEquals("河边", track.desc);
        assertEquals("walk", track.type);
        assertEquals(1, track.segments.size());
        List<TrackPoint> points = track.segments.get(0).points;
        assertEquals(3, points.size());
        // A tolerance of 1e-12 covers only floating-point rounding, so the coordinates must come
        // back with the digits they were written with.
        assertEquals(39.902, points.get(2).latitude, 1e-12);
        assertEquals(116.404, points.get(2).longitude, 1e-12);
        assertEquals(start + 2000L, points.get(2).time.getMillis());
        // The writer was given only a track, so the parser must report no waypoints and no routes.
        assertEquals(0, parsed.wayPoints.size());
        assertEquals(0, parsed.routes.size());
    }

    @Test
    public void importedGpxGivesWaypointsRoutesAndTracksAndSkipsTheRest() throws Exception {
        // The input mixes full and self-closing elements. It also has a metadata block and an
        // extensions element that the parser has to pass over, plus an empty trkseg.
        String xml = "<?xml version=\"1.0\"?>\n"
                + "<gpx xmlns=\"http://www.topografix.com/GPX/1/1\" version=\"1.1\" creator=\"x\">"
                + "<metadata><name>m</name><time>2020-01-01T00:00:00Z</time></metadata>"
                + "<wpt lat=\"30.5\" lon=\"104.06\"><ele>500</ele><time>2021-05-01T08:30:00+08:00</time>"
                + "<name>营地</name><desc>d</desc><sym>Flag, Blue</sym><type>camp</type>"
                + "<extensions><x>1</x></extensions></wpt>"
                + "<wpt lat=\"30.6\" lon=\"104.1\"/>"
                + "<rte><name>r</name><desc>rd</desc><rtept lat=\"1\" lon=\"2\"/><rtept lat=\"3\" lon=\"4\"/></rte>"
                + "<trk><name>t</name><trkseg><trkpt lat=\"5\" lon=\"6\"/></trkseg><trkseg/></trk>"
                + "</gpx>";
        Gpx gpx = new GPXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

        // Both wpt elements count, including the bare one that has only lat and lon.
        assertEquals(2, gpx.wayPoints.size());
        WayPoint camp = gpx.wayPoints.get(0);
        assertEquals(30.5, camp.latitude, 0);
        assertEquals(104.06, camp.longitude, 0);
        // The time has a +08:00 offset, so 08:30 local time becomes 00:30 UTC. Converting to UTC
        // before formatting keeps the check independent of the machine's time zone.
        assertEquals("2021-05-01 00:30:00",
                camp.time.withZone(org.joda.time.DateTimeZone.UTC).toString("yyyy-MM-dd HH:mm:ss"));
        assertEquals("营地", camp.name);
        assertEquals("d", camp.desc);
        assertEquals("camp", camp.type);
        assertEquals("Flag, Blue", camp.sym);
        // A waypoint with no child elements gives null for its name and its time.
        assertNull(gpx.wayPoints.get(1).name);
        assertNull(gpx.wayPoints.get(1).time);

        Route route = gpx.routes.get(0);
        assertEquals("r", route.name);
        assertEquals("rd", route.desc);
        assertEquals(2, route.points.size());
        assertEquals(4.0, route.points.get(1).longitude, 0);

        // The empty trkseg still yields a segment, with zero points, so the segment count is 2.
        assertEquals(2, gpx.tracks.get(0).segments.size());
        assertEquals(5.0, gpx.tracks.get(0).segments.get(0).points.get(0).latitude, 0);
        assertEquals(0, gpx.tracks.get(0).segments.get(1).points.size());
    }

    /**
     * Bad content must surface as XmlPullParserException even when the XML itself is well formed.
     */
    @Test
    public void notGpxOrBadPointFailsAsParseError() {
        GPXParser parser = new GPXParser();
        // This document is well formed, but its root element is kml, not gpx.
        assertThrows(XmlPullParserException.class, () -> parser.parse(stream("<kml/>")));
        // Here the lat attribute is the word north, not a number.
        assertThrows(XmlPullParserException.class, () -> parser.parse(stream(
                "<gpx><wpt lat=\"north\" lon=\"1\"/></gpx>")));
        // Here the time element holds a word, not a date-time.
        assertThrows(XmlPullParserException.class, () -> parser.parse(stream(
                "<gpx><wpt lat=\"1\" lon=\"1\"><time>yesterday</time></wpt></gpx>")));
    }

    /**
     * UTF-8 is the encoding that XML assumes when the declaration names none.
     */
    private static ByteArrayInputStream stream(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}
