// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ogc.kml.KmlContainer (not served on Maven Central).
package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.geometry.Envelope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node holding child nodes (a document or a folder).
 */
public abstract class KmlContainer extends KmlNode {
    private final List<KmlNode> childNodes = new ArrayList<>();

    KmlContainer(String name, String description) {
        super(name, description);
    }

    public List<KmlNode> getChildNodes() {
        return Collections.unmodifiableList(childNodes);
    }

    void addChildNode(KmlNode node) {
        childNodes.add(node);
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
