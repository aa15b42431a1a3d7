/*
 * Comparator that sorts File objects by lastModified in descending order.
 */
package com.huawei.location.tiles.cache;

import java.io.File;
import java.util.Comparator;

// Orders files by last modification time, newest first
public class FileTimeComparator implements Comparator {
    @Override
    public int compare(Object o, Object o2) {
        // The sign of the difference decides: 2000 minus 1000 is positive, so the newer first file
        // sorts earlier.
        long lastModified = ((File) o).lastModified() - ((File) o2).lastModified();
        if (lastModified > 0) {
            return -1;
        }
        return lastModified == 0 ? 0 : 1;
    }
}
