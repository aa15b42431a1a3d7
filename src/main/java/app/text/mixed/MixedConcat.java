/*
 * Joins the five arguments in order; a null string appears as "null".
 */
package app.text.mixed;

public final class MixedConcat {

    public static String concatMixed(String str1, int i1, String str2, int i2, String str3) {
        return str1 + i1 + str2 + i2 + str3;
    }
}
