package com.dravator.library_kml.simplekml.model;

import java.util.List;

/**
 * A &lt;Document&gt;: shared styles (in its style selectors) and child features.
 */
public class Document extends Feature {
    private List<Feature> featureList;

    public List<Feature> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<Feature> featureList) {
        this.featureList = featureList;
    }
}
