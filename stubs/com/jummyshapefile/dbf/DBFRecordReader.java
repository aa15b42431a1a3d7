// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.dbf;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads .dbf records; sdf reads the D (date) fields, stored as yyyyMMdd.
 */
public class DBFRecordReader {
    public final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
}
