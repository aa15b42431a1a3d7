/*
 * Holds what every KML feature shares, while Document, Folder and the others add their own
 * children. Serializer trims styleUrl but keeps name and description as written. A second
 * ExtendedData element replaces the first.
 */
package com.dravator.library_kml.simplekml.model;

import java.util.List;

/**
 * A KML feature (Document, Folder, Placemark, GroundOverlay): the elements KML gives every feature.
 * The lists stay null when the feature has none.
 */
public abstract class Feature {
    private String name;
    private String description;
    private String styleUrl;
    /**
     * Style and StyleMap entries, in the order they appear in the feature.
     */
    private List<StyleSelector> styleSelector;
    private ExtendedData extendedData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public void setStyleUrl(String styleUrl) {
        this.styleUrl = styleUrl;
    }

    public List<StyleSelector> getStyleSelector() {
        return styleSelector;
    }

    public void setStyleSelector(List<StyleSelector> styleSelector) {
        this.styleSelector = styleSelector;
    }

    public ExtendedData getExtendedData() {
        return extendedData;
    }

    public void setExtendedData(ExtendedData extendedData) {
        this.extendedData = extendedData;
    }
}
