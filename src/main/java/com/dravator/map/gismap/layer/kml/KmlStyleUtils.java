/*
 * Resolves the line color and line width for KML geometries from an optional parsed Style. When
 * the style or any of its parts is missing, it falls back to fixed defaults.
 */
package com.dravator.map.gismap.layer.kml;

import android.graphics.Color;
import android.text.TextUtils;

import com.dravator.library_kml.simplekml.model.LineStyle;
import com.dravator.library_kml.simplekml.model.Style;
import com.dravator.map.utils.ColorUtil;

public class KmlStyleUtils {
    /**
     * style 线得颜色
     */
    public static int getLineColor(Style style) {
        // This default hex string is used when the style is null, has no LineStyle, or has an
        // empty color. The chosen string gets a "#" prefix, goes through
        // ColorUtil.convertKmlColor, and is then given to Color.parseColor, which throws
        // IllegalArgumentException on text it cannot parse.
        String lineColor = "FC8145";
        if (style != null) {
            LineStyle lineStyle = style.getLineStyle();
            if (lineStyle != null && !TextUtils.isEmpty(lineStyle.getColor())) {
                lineColor = lineStyle.getColor();
            }
        }
        return Color.parseColor(ColorUtil.convertKmlColor("#" + lineColor));
    }

    /**
     * style 获取线宽度
     */
    public static float getLineWidth(Style style) {
        float width = 1;
        if (style == null) return width;
        LineStyle lineStyle = style.getLineStyle();
        if (lineStyle != null) {
            // A null width becomes 1, and the next line turns a zero width into 1.0, so 0 gives
            // 1.0 and 2.5 stays 2.5; negative values pass through unchanged.
            width = lineStyle.getWidth() != null ? lineStyle.getWidth() : 1;
            width = width != 0 ? width : 1.0f;
        }
        return width;
    }
}
