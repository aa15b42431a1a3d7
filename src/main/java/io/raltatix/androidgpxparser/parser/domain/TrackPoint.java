package io.raltatix.androidgpxparser.parser.domain;

/**
 * A GPX &lt;trkpt&gt; element.
 */
public class TrackPoint extends Point {
}
