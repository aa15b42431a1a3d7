package fileutil;

import java.io.File;

public final class FileChecks {

    /** Whether a file or directory exists at the path; an empty or null path gives false. */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
