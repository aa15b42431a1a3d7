/*
 * Tests whether a string is an int, or a decimal that contains a point.
 */
package com.dravator.map.utils;

public class StringUtils {
    
    
    /**
     * Examples: "-3" passes parseInt. "1.5" passes only the decimal check. "2147483648" and "1e5"
     * parse as doubles but contain no ".", so they return false.
     */
    public static boolean isNumeric(String str) {
        boolean isInteger = false;
        try {
            Integer.parseInt(str);
            isInteger = true;
        } catch (NumberFormatException e) {
            // Do nothing
        }
        
        if (!isInteger) {
            try {
                Double.parseDouble(str);
                if (str.contains(".")) {
                    isInteger = true;
                }
            } catch (NumberFormatException e) {
                // Do nothing
            }
        }
        return isInteger;
    }
}
