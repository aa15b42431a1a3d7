/*
 * Converts areas given in square metres and lengths given in metres into a chosen unit, rounds to
 * two decimals and appends a Chinese unit name. formatWithUnit chains length conversion, absolute
 * value, rounding and naming.
 */
package com.dravator.map.gismap.measure;

import java.math.BigDecimal;

public class Utils {
    /**
     * The parameter is the target unit, and the area is divided by square metres per unit; for
     * example, 1333.34 m² as A2 gives 2.0. Length units return 0.
     */
    public static double convertArea(double areaM2, Variable.Measure from) {
        switch (from) {
            case KM2:
                return areaM2 / 1000000.0;
            case M2:
                return areaM2;
            case A2:
                return areaM2 / 666.67;
            case HM2:
                return areaM2 / 10000;
            default:
                return 0;
        }
    }

    public static String formatTwoDecimals(double value) {
        // BigDecimal(double) keeps the exact binary value before rounding half-up, so 2.345
        // (stored as 2.34499…) becomes "2.34". The conversion back to double drops trailing zeros,
        // so 1.5 prints as "1.5".
        return "" + new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * KM and KIM both divide by 1000, so 2500 m gives 2.5. Area units fall through to 0.
     */
    public static double convertLength(double from, Variable.Measure to) {
        if (to == Variable.Measure.M) {
            return from;
        }
        if (to == Variable.Measure.KM) {
            return from / 1000;
        }
        if (to == Variable.Measure.KIM) {
            return from / 1000;
        }
        return 0;
    }

    /**
     * Every current Measure value has a name, and a null measure throws from the switch.
     */
    public static String getUnitName(Variable.Measure measure) {
        switch (measure) {
            case M:
                return "米";
            case M2:
                return "平方米";
            case KM:
                return "千米";
            case KM2:
                return "平方千米";
            case KIM:
                return "公里";
            case A2:
                return "亩";
            case HM2:
                return "公顷";
            default:
                return null;
        }
    }

    /**
     * Only length conversion is applied. For example, -1234.567 with KM becomes 1.234567, which
     * prints as "1.23千米".
     */
    public static String formatWithUnit(double length, Variable.Measure measure) {
        return formatTwoDecimals(Math.abs(convertLength(length, measure))) + getUnitName(measure);
    }
}
