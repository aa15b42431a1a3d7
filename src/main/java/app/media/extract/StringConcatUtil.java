/*
 * Joins four strings into one with a preset builder capacity.
 */
package app.media.extract;

public final class StringConcatUtil {
  public static String concatParts(int length,
                                   String part1, String part2, String part3, String part4) {
    // length only sets the starting capacity, not a limit: with length 4, "ab", "cd", "ef" and
    // "gh" still give "abcdefgh", and null parts appear as "null".
    return new StringBuilder(length)
        .append(part1)
        .append(part2)
        .append(part3)
        .append(part4)
        .toString();
  }
}
