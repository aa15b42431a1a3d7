package io.raltatix.androidgpxparser.parser.domain;

import org.joda.time.DateTime;

/**
 * A GPX point (wptType): the fields of the wpt, trkpt and rtept elements. Each stays null when
 * its attribute or child element is absent.
 */
public abstract class Point {
    /** lat attribute */
    public Double latitude;
    /** lon attribute */
    public Double longitude;
    /** ele */
    public Double elevation;
    /** time */
    public DateTime time;
    /** name */
    public String name;
    /** desc */
    public String desc;
    /** type */
    public String type;
    /** sym */
    public String sym;
}
