package io.raltatix.androidgpxparser.parser.domain;

import org.joda.time.DateTime;

/**
 * A GPX point (wptType): the fields of the wpt, trkpt and rtept elements. Each stays null when
 * its attribute or child element is absent.
 */
public abstract class Point {
    /** lat attribute */
    public Double a;
    /** lon attribute */
    public Double b;
    /** time */
    public DateTime c;
    /** name */
    public String d;
    /** desc */
    public String e;
    /** type */
    public String f;
    /** sym */
    public String g;
}
