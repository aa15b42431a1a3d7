/*
 * Holds a file-extension list and a callback signalled when migration completes.
 */
package com.dravator.map.oldData;

public class OldDataUtils {
    public static String[] extensions = new String[]{"kml", "kmz", "shp", "gpx", "zip"};


    public interface MigrationCallback {
        void onComplete();

    }
}
