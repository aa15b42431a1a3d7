package io.raltatix.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * A GPX &lt;trk&gt; element. The texts stay null when absent; the segment list is never null.
 */
public class Track {
    /** name */
    public String name;
    /** trkseg, in file order */
    public List<TrackSegment> segments = new ArrayList<>();
    /** desc */
    public String desc;
    /** type */
    public String type;
}
