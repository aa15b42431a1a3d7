/*
 * Writes a fixed dashed separator line to a log strategy under the given tag.
 */
package app.http.defaults;

import com.hjq.http.config.ILogStrategy;

/**
 * EasyHttp log helpers.
 */
public final class HttpLogHelper {

    /**
     * Sends the same constant text through the strategy's e method on every call.
     */
    public static void printSeparator(ILogStrategy logStrategy, String logTag) {
        logStrategy.e(logTag, "----------------------------------------");
    }
}
