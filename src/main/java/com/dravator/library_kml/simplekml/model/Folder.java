/*
 * Holds a Folder's child features, which may be further folders, documents, placemarks or ground
 * overlays, in order.
 */
package com.dravator.library_kml.simplekml.model;

import java.util.List;

/**
 * A &lt;Folder&gt; of child features.
 */
public class Folder extends Feature {
    private List<Feature> featureList;

    public List<Feature> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<Feature> featureList) {
        this.featureList = featureList;
    }
}
