/*
 * Evaluates simple arithmetic strings over unsigned decimal numbers by recursive splitting.
 * Innermost parentheses are evaluated and substituted back first. The string is then split at the
 * lowest-precedence operator, using its last occurrence so operators of the same kind group left
 * to right. Text that fits no rule yields 0.0.
 */
package com.dravator.map.gismap.utils;

import android.text.TextUtils;

public class EvalUtils {

    /**
     * The order of the checks sets precedence. For example, "2*(3+4)-1" becomes "2*7.0-1", splits
     * at the minus into 14.0 and 1, and gives 13.0. "8-2-1" splits at the last minus, giving 6 - 1
     * = 5.
     */
    public static Double evaluate(String string) {
        if (TextUtils.isEmpty(string)) {
            return 0.0;
        }

        if (isNumeric(string)) {
            return Double.parseDouble(string);
        }

        int i, j;
        if (string.contains(")")) {
            // For balanced input, the last '(' and the first ')' after it always form an innermost
            // pair.
            i = string.lastIndexOf("(");
            j = string.indexOf(")", i);
            string = string.substring(0, i) + evaluate(string.substring(i + 1, j)) + string.substring(j + 1);
            return evaluate(string);
        } else if (string.contains("+")) {
            i = string.lastIndexOf("+");
            return evaluate(string.substring(0, i)) + evaluate(string.substring(i + 1));
        } else if ((i = binaryMinusIndex(string)) >= 0) {
            return evaluate(string.substring(0, i)) - evaluate(string.substring(i + 1));
        } else if (string.trim().startsWith("-")) {
            // Reached only when no binary minus exists, so the sign applies to the whole remaining
            // expression.
            return -evaluate(string.trim().substring(1));
        } else if (string.contains("*")) {
            i = string.lastIndexOf("*");
            return evaluate(string.substring(0, i)) * evaluate(string.substring(i + 1));
        } else if (string.contains("/")) {
            i = string.lastIndexOf("/");
            return evaluate(string.substring(0, i)) / evaluate(string.substring(i + 1));
        } else {
            return 0.0;
        }
    }

    /**
     * A minus counts as binary only if non-operator text precedes it. So in "2*-3.0", produced
     * when "2*(1-4)" is substituted, the minus is skipped, then treated as a sign under the
     * multiplication, giving -6.0.
     */
    private static int binaryMinusIndex(String str) {
        for (int k = str.lastIndexOf('-'); k > 0; k = str.lastIndexOf('-', k - 1)) {
            String before = str.substring(0, k).trim();
            if (!before.isEmpty() && "+-*/".indexOf(before.charAt(before.length() - 1)) < 0) {
                return k;
            }
        }
        return -1;
    }

    /**
     * Accepts only digits, dots and spaces, so signs send the string on to the operator branches.
     * Padding spaces pass because parseDouble trims them.
     */
    public static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))
                    && str.charAt(i) != '.'
                    && str.charAt(i) != ' ') {
                return false;
            }
        }
        return true;
    }
}
