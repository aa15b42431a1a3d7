package com.dravator.library_kml.simplekml.model;

/**
 * A KML geometry (Point, LineString, LinearRing, Polygon, MultiGeometry).
 */
public abstract class Geometry {
}
