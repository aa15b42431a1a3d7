// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.data.Feature (not served on Maven Central).
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.view.MapView;

/**
 * A record of a feature table. The stand-in's only tables are remote services it does not query, so no feature is
 * ever made.
 */
public abstract class Feature implements GeoElement {
    Feature() {
    }

    public abstract FeatureTable getFeatureTable();

    public abstract Point computeCalloutLocation(Point tapLocation, MapView mapView);
}
