/*
 * Appends the four strings to the caller's builder in argument order; any null argument is
 * appended as the text null.
 */
package app.dispatch2;

public final class StringBuilderAppender {
    public static void appendAll(StringBuilder builder, String str1, String str2, String str3, String str4) {
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
    }
}
