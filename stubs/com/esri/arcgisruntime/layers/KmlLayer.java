// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.layers.KmlLayer (not served on Maven Central).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.loadable.LoadableSupport;
import com.esri.arcgisruntime.ogc.kml.KmlDataset;
import com.esri.arcgisruntime.ogc.kml.KmlNode;

/**
 * Shows a KML dataset. It loads by loading the dataset; its full extent (WGS 84) is that of the dataset's nodes.
 */
public final class KmlLayer extends Layer {
    private final KmlDataset dataset;

    public KmlLayer(KmlDataset dataset) {
        this.dataset = dataset;
    }

    @Override
    void onLoad() throws Exception {
        LoadableSupport.loadAndWait(dataset);
        if (dataset.getLoadError() != null) {
            throw dataset.getLoadError();
        }
    }

    public KmlDataset getDataset() {
        return dataset;
    }

    @Override
    public Envelope getFullExtent() {
        double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;
        for (KmlNode node : dataset.getRootNodes()) {
            Envelope e = node.getExtent();
            if (e.isEmpty()) {
                continue;
            }
            xmin = Double.isNaN(xmin) ? e.getXMin() : Math.min(xmin, e.getXMin());
            ymin = Double.isNaN(ymin) ? e.getYMin() : Math.min(ymin, e.getYMin());
            xmax = Double.isNaN(xmax) ? e.getXMax() : Math.max(xmax, e.getXMax());
            ymax = Double.isNaN(ymax) ? e.getYMax() : Math.max(ymax, e.getYMax());
        }
        return new Envelope(xmin, ymin, xmax, ymax, SpatialReferences.getWgs84());
    }
}
