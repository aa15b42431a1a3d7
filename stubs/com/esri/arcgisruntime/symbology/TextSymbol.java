// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.symbology.TextSymbol (not served on Maven Central).
package com.esri.arcgisruntime.symbology;

/**
 * A text label: its text, size (dp), colour, alignment to the point, halo and offset.
 */
public final class TextSymbol extends MarkerSymbol {
    public enum HorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT,
        JUSTIFY
    }

    public enum VerticalAlignment {
        TOP,
        MIDDLE,
        BOTTOM,
        BASELINE
    }

    /**
     * The SDK's class also carries font family, weight, style and decoration, but this stub keeps
     * none of them, so they cannot be set.
     */
    private float size = 8;
    private String text = "";
    private int color = 0xFF000000;
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.CENTER;
    private VerticalAlignment verticalAlignment = VerticalAlignment.MIDDLE;
    private int haloColor;
    private float haloWidth;

    public TextSymbol() {
    }

    public TextSymbol(float size, String text, int color, HorizontalAlignment horizontalAlignment,
                      VerticalAlignment verticalAlignment) {
        this.size = size;
        this.text = text;
        this.color = color;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public HorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public int getHaloColor() {
        return haloColor;
    }

    public void setHaloColor(int haloColor) {
        this.haloColor = haloColor;
    }

    public float getHaloWidth() {
        return haloWidth;
    }

    public void setHaloWidth(float haloWidth) {
        this.haloWidth = haloWidth;
    }
}
