package io.raltatix.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * A GPX &lt;rte&gt; element. The texts stay null when absent; the point list is never null.
 */
public class Route {
    /** rtept, in file order */
    public List<RoutePoint> points = new ArrayList<>();
    /** name */
    public String name;
    /** desc */
    public String desc;
}
