// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.ImmutablePartCollection (not served on
// Maven Central).
package com.esri.arcgisruntime.geometry;

import java.util.AbstractList;
import java.util.List;

/** The parts of a Polyline or Polygon, read-only. */
public final class ImmutablePartCollection extends AbstractList<ImmutablePart> {
    private final List<double[][]> parts;
    private final SpatialReference spatialReference;

    ImmutablePartCollection(List<double[][]> parts, SpatialReference spatialReference) {
        this.parts = parts;
        this.spatialReference = spatialReference;
    }

    @Override
    public ImmutablePart get(int index) {
        return new ImmutablePart(parts.get(index), spatialReference);
    }

    @Override
    public int size() {
        return parts.size();
    }
}
