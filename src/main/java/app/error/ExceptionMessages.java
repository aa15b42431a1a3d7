/*
 * Appends the exception's message to the builder and returns the builder's full text.
 */
package app.error;

public final class ExceptionMessages {

	public static String getExceptionMessage(
			Exception e, StringBuilder sb) {
		sb.append(e.getMessage());
		return sb.toString();
	}
}
