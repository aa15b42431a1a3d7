/*
 * Appends the exception's message to the builder, then passes that text, the client and the trace
 * flag to a_2.d.
 */
package app.logging;

public final class ErrorLogger {

	public static void logException(Exception e,
	                                StringBuilder stringBuilder, String client, boolean trace) {
		stringBuilder.append(e.getMessage());
		com.huawei.secure.android.common.activity.a_2.d(client, stringBuilder.toString(), trace);
	}
}
