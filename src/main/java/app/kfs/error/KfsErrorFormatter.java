/*
 * Appends an exception's message to a caller's builder and returns the builder's full text.
 */
package app.kfs.error;

import com.huawei.wisesecurity.kfs.exception.KfsException;

public final class KfsErrorFormatter {
    public static String appendMessage(KfsException e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }
}
