/*
 * Joins three or four strings in argument order; any null argument appears as "null".
 */
package text;

public final class StringConcat {

    public static String concat(String str1, String str2, String str3, String str4) {
        return str1 + str2 + str3 + str4;
    }

    public static String concat(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }
}
