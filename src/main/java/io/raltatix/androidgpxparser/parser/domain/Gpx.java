package io.raltatix.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a GPX file. None of the lists is null.
 */
public class Gpx {
    /** wpt, in file order */
    public List<WayPoint> wayPoints = new ArrayList<>();
    /** rte, in file order */
    public List<Route> routes = new ArrayList<>();
    /** trk, in file order */
    public List<Track> tracks = new ArrayList<>();
}
