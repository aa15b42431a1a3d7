// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.binaryfile.model;

/**
 * The header of one of the shapefile's binary files.
 */
public class BinaryFileHeader {
}
