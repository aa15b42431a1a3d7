// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shapefile.model;

/**
 * Shape type 0: a record without geometry.
 */
public class NullShape extends Geometry {
}
