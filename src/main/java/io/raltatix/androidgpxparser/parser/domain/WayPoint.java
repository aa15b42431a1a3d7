package io.raltatix.androidgpxparser.parser.domain;

/**
 * A GPX &lt;wpt&gt; element.
 */
public class WayPoint extends Point {
}
