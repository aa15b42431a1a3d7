/*
 * Public default values for drawn-shape styling: point icon and color, line color, width and
 * style, and polygon fill and outline.
 */
package com.dravator.map.bean;

public class DefaultGeometryStyle {
    public String icon ="star.png";
    public String iconColor ="#ffffff";
    public String lineColor ="#FF0000";
    public int lineWidth =2;
    public String lineStyle ="SOLID";


    public String fillColor ="#880069E6";
    public String fillLineColor ="#FF0000";
    public int fillLineWidth =2;
    public String outlineStyle ="SOLID";
}
