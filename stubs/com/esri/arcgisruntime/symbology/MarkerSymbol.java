// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.symbology.MarkerSymbol (not served on Maven
// Central).
package com.esri.arcgisruntime.symbology;

/**
 * A symbol for points: its angle (degrees clockwise) and its offset from the point.
 */
public abstract class MarkerSymbol extends Symbol {
    private float angle;
    private float offsetX;
    private float offsetY;

    MarkerSymbol() {
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
