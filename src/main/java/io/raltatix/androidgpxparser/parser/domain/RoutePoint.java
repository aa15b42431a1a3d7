package io.raltatix.androidgpxparser.parser.domain;

/**
 * A GPX &lt;rtept&gt; element.
 */
public class RoutePoint extends Point {
}
