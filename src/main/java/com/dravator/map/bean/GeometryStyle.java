/*
 * Holds a shape's style (line style name, icon file, outline color, fill color and width) and
 * builds ArcGIS symbols from it. GeometryBean serializes it to and from JSON with Gson, so the
 * field names are the stored keys. The color getters add a missing leading # so Color.parseColor
 * accepts the value, and the create methods parse colors each time they are called.
 */
package com.dravator.map.bean;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.dravator.map.gismap.MarkerBitmapPool;
import com.dravator.map.utils.ImageUtils;

public class GeometryStyle {

    /**
     * Must equal a SimpleLineSymbol.Style constant name, such as SOLID; valueOf throws
     * IllegalArgumentException for any other text, including lower case.
     */
    private String lineStyle="SOLID";

    private String icon;
    private String color;
    private String fillColor;
    private int width;

    /**
     * lineStyle keeps its SOLID initializer; the other fields are set here.
     */
    public static GeometryStyle createDefault(){
        GeometryStyle geometryStyle = new GeometryStyle();
        geometryStyle.color="#FF0000";
        geometryStyle.fillColor="#880069E6";
        geometryStyle.width=2;
        geometryStyle.icon="star.png";
        return geometryStyle;
    }

    /**
     * "FF0000" becomes "#FF0000"; a null color throws NullPointerException here.
     */
    public String getColor() {
        if(!color.startsWith("#")){
            return "#"+color ;
        }
        return color;
    }

    public String getFillColor() {
        if(!fillColor.startsWith("#")){
            return "#"+fillColor ;
        }
        return fillColor;
    }

    public Symbol  createFillSymbol()
    {

        // The outline takes color and width, while the solid interior takes fillColor; parseColor
        // reads an eight-digit value as alpha followed by RGB.
        SimpleLineSymbol idOutline = new SimpleLineSymbol(
                SimpleLineSymbol.Style.valueOf(lineStyle), Color.parseColor(getColor()), width);


        return new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.parseColor(getFillColor()
        ), idOutline);
    }

    public String getIcon() {
        return icon;
    }

    public String getLineStyle() {
        return lineStyle;
    }

    public Symbol createLineSymbol(){
        Symbol symbol = new SimpleLineSymbol(
                SimpleLineSymbol.Style.valueOf(lineStyle), Color.parseColor(getColor()), width);
        return symbol;
    }
    public Symbol createPictureSymbol(){
        // Loads the icon bitmap by file name from the shared pool and tints it with color.
        Bitmap bitmap =MarkerBitmapPool.getInstance(  ).loadBitmap(icon);
        Bitmap  realbitmap=ImageUtils.tintBitmap(bitmap,Color.parseColor(getColor()));
        Symbol pointSymbol = new PictureMarkerSymbol(
               new BitmapDrawable(realbitmap));
        return pointSymbol;
    }

    /**
     * Uses a fixed color and size 10 regardless of this style's fields.
     */
    public Symbol createMarkerSymbol(){
        SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE,
                Color.parseColor("#0069E6"), 10.0F);
        return simpleMarkerSymbol;
    }

    public int getWidth() {
        return width;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLineStyle(String lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "GeometryStyle{" +
                ", icon='" + icon + '\'' +
                ", color='" + color + '\'' +
                ", width=" + width +
                ", fillColor='" + fillColor + '\'' +
                '}';
    }
}
