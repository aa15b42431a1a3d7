// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.LatitudeLongitudeGrid (not served on Maven
// Central).
package com.esri.arcgisruntime.mapping.view;

/**
 * Lines of latitude and longitude, labelled in decimal degrees or degrees, minutes and seconds. Its levels space
 * the lines 10°, 5°, 1°, 30′, 10′ and 1′ apart.
 */
public final class LatitudeLongitudeGrid extends Grid {
    public enum LabelFormat {
        DECIMAL_DEGREES,
        DEGREES_MINUTES_SECONDS
    }

    private static final double[] INTERVALS_DEGREES = {10, 5, 1, 0.5, 1 / 6.0, 1 / 60.0};

    private LabelFormat labelFormat = LabelFormat.DECIMAL_DEGREES;

    public LatitudeLongitudeGrid() {
        super(INTERVALS_DEGREES.length);
    }

    public LabelFormat getLabelFormat() {
        return labelFormat;
    }

    public void setLabelFormat(LabelFormat labelFormat) {
        this.labelFormat = labelFormat;
    }
}
