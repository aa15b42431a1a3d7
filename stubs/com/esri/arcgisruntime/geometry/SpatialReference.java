// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.geometry.SpatialReference (not served on Maven Central).
package com.esri.arcgisruntime.geometry;

/**
 * A spatial reference known by its well-known id. The stand-in knows the two the app names: WGS 84 (4326) and Web
 * Mercator (3857, also written 102100, 102113 or 900913), one instance each; the projection parameters live in
 * GeometryEngine.
 */
public final class SpatialReference {
    static final int WGS84 = 4326;
    static final int WEB_MERCATOR = 3857;

    private static final SpatialReference WGS84_INSTANCE = new SpatialReference(WGS84);
    private static final SpatialReference WEB_MERCATOR_INSTANCE = new SpatialReference(WEB_MERCATOR);

    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        if (wkid == WGS84) {
            return WGS84_INSTANCE;
        }
        if (wkid == WEB_MERCATOR || wkid == 102100 || wkid == 102113 || wkid == 900913) {
            return WEB_MERCATOR_INSTANCE;
        }
        throw new IllegalArgumentException("Unsupported spatial reference wkid " + wkid);
    }

    int getWkid() {
        return wkid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference && ((SpatialReference) o).wkid == wkid;
    }

    @Override
    public int hashCode() {
        return wkid;
    }

    @Override
    public String toString() {
        return "SpatialReference[wkid=" + wkid + "]";
    }
}
