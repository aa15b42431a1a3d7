// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlNetworkLink (not served on Maven
// Central).
package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.geometry.Envelope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A link to another KML file whose nodes become its children. The stand-in's reader follows no links, so a
 * network link has no children.
 */
public final class KmlNetworkLink extends KmlNode {
    private final List<KmlNode> childNodes = new ArrayList<>();

    KmlNetworkLink(String name, String description) {
        super(name, description);
    }

    public List<KmlNode> getChildNodes() {
        return Collections.unmodifiableList(childNodes);
    }

    @Override
    public Envelope getExtent() {
        List<Envelope> extents = new ArrayList<>();
        for (KmlNode node : childNodes) {
            extents.add(node.getExtent());
        }
        return union(extents);
    }
}
