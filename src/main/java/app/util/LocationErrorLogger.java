/*
 * Appends the exception message to the caller's builder, which keeps the change, then logs the
 * builder's full text as an HMSLocationLog error under the given tag and method name.
 */
package app.util;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.location.common.HMSLocationLog;

public final class LocationErrorLogger {
    public static void logApiException(final ApiException apiException, final StringBuilder sb, final String tag, final String methodName) {


        sb.append(apiException.getMessage());


        HMSLocationLog.e(tag, methodName, sb.toString());
    }
}
