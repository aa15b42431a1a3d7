package com.dravator.map.utils;

import java.util.Locale;

/**
 * Colour strings: Android's #AARRGGBB form and KML's aabbggrr order.
 */
public class ColorUtil {

    /**
     * A colour as "#AARRGGBB", the form Color.parseColor reads back: 0x80FF0000 gives "#80FF0000".
     */
    public static String toColorString(int color) {
        return String.format(Locale.US, "#%08X", color);
    }

    /**
     * A KML colour "#aabbggrr" in Android's order "#aarrggbb": "#ff0000ff" (opaque red in KML)
     * gives "#ffff0000". Any other length is returned as it is, so a six-digit "#rrggbb" stays.
     */
    public static String convertKmlColor(String kmlColor) {
        if (kmlColor == null || kmlColor.length() != 9) {
            return kmlColor;
        }
        return "#" + kmlColor.substring(1, 3) + kmlColor.substring(7, 9)
                + kmlColor.substring(5, 7) + kmlColor.substring(3, 5);
    }
}
