// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.GeoElement (not served on Maven Central).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Geometry;

import java.util.Map;

/**
 * Something on the map with a geometry and attributes: a graphic, a feature or a KML placemark.
 */
public interface GeoElement {
    Map<String, Object> getAttributes();

    Geometry getGeometry();
}
