/*
 * Appends a file's name to the builder and returns all of the builder's text, not just the name.
 */
package app.dispatch2;

import java.io.File;

public final class FileNameAppender {
    public static String appendFileName(File file, StringBuilder builder) {
        String mFileName = file.getName();

        builder.append(mFileName);

        return builder.toString();
    }
}
