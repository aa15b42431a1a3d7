// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.shapefile;

import com.jummyshapefile.dbf.DBFFile;
import com.jummyshapefile.shp.SHPFile;
import com.jummyshapefile.shx.SHXFile;

import java.io.IOException;
import java.io.InputStream;

/**
 * A shapefile from the streams of its parts: geometry (.shp), index (.shx) and attributes
 * (.dbf). Each stream is read whole and closed; the .prj stream is optional and not read.
 * The app reads the parts' records itself through the shp, shx and dbf fields.
 */
public class Shapefile {
    public final SHPFile shp;
    public final SHXFile shx;
    public final DBFFile dbf;

    public Shapefile(InputStream shpIS, InputStream shxIS, InputStream dbfIS, InputStream prjIS) throws IOException {
        if (shpIS == null || shxIS == null || dbfIS == null) {
            throw new IllegalArgumentException("The SHP, SHX and DBF files are mandatory");
        }
        shp = new SHPFile();
        shp.open(shpIS);
        shx = new SHXFile();
        shx.open(shxIS);
        dbf = new DBFFile();
        dbf.open(dbfIS);
        if (prjIS != null) {
            prjIS.close();
        }
    }
}
