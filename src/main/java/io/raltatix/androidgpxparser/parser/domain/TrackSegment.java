package io.raltatix.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * A GPX &lt;trkseg&gt; element.
 */
public class TrackSegment {
    /** trkpt, in file order */
    public List<TrackPoint> points = new ArrayList<>();
}
