/*
 * Appends a number and a suffix character to a shared builder.
 */
package app.text3;

public final class StringAppender {
  public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
    builder.append(value);
    builder.append(suffix);
    // Returns the builder's whole content, including earlier text: a builder holding "x" with 12
    // and ';' returns "x12;" and keeps it.
    return builder.toString();
  }
}
