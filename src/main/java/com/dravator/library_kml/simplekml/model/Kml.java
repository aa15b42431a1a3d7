package com.dravator.library_kml.simplekml.model;

/**
 * The root of a KML document: its one top-level feature.
 */
public class Kml {
    private Feature feature;

    public Feature getFeature() {
        return feature;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }
}
