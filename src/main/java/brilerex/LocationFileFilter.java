/*
 * File name filter for the directory listing methods of File, with two shared instances. Mode 0
 * accepts ".csv" names and any other mode accepts ".log" names; both modes apply the same pattern
 * for prefix, length and underscore.
 */
package brilerex;

import java.io.File;
import java.io.FilenameFilter;

public final class LocationFileFilter implements FilenameFilter {
    public final static LocationFileFilter CSV_FILTER = new LocationFileFilter(0);
    public final static LocationFileFilter LOG_FILTER = new LocationFileFilter(1);
    public final int mode;

    public LocationFileFilter(int mode) {
        this.mode = mode;
    }


    @Override
    public final boolean accept(File file, String string) {
        boolean bl;
        switch (this.mode) {
            default: {
                // A match needs all four checks. "Location" is 8 characters and ".log" is 4, which
                // leaves 16 in between; the underscore sits at index 17, the tenth of those 16.
                bl = string.startsWith("Location") && string.endsWith(".log") && string.length() == 28 && "_".equals(String.valueOf(string.charAt(17)));
                break;
            }
            case 0: {
                // Same test as the log case with ".csv", so "Location" followed by 16 characters
                // with "_" at index 17 and then ".csv" passes, while a 27 or 29 character name
                // fails.
                bl = string.startsWith("Location") && string.endsWith(".csv") && string.length() == 28 && "_".equals(String.valueOf(string.charAt(17)));
                break;
            }
        }
        return bl;
    }
}
