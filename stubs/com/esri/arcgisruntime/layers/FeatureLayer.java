// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.layers.FeatureLayer (not served on Maven Central).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.loadable.LoadableSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the features of a feature table, filtered by a definition expression, and keeps the selected ones. It
 * loads by loading its table.
 */
public final class FeatureLayer extends Layer {
    private final FeatureTable featureTable;
    private String definitionExpression = "";
    private final List<Feature> selectedFeatures = new ArrayList<>();

    public FeatureLayer(FeatureTable featureTable) {
        this.featureTable = featureTable;
        featureTable.setLayer(this);
    }

    @Override
    void onLoad() throws Exception {
        LoadableSupport.loadAndWait(featureTable);
        if (featureTable.getLoadError() != null) {
            throw featureTable.getLoadError();
        }
    }

    public FeatureTable getFeatureTable() {
        return featureTable;
    }

    public void setDefinitionExpression(String definitionExpression) {
        this.definitionExpression = definitionExpression;
    }

    public void selectFeature(Feature feature) {
        if (!selectedFeatures.contains(feature)) {
            selectedFeatures.add(feature);
        }
    }

    public void clearSelection() {
        selectedFeatures.clear();
    }

    @Override
    public Envelope getFullExtent() {
        return new Envelope(Double.NaN, Double.NaN, Double.NaN, Double.NaN, null);
    }
}
