package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;Style&gt; or &lt;StyleMap&gt;, found by its id from a styleUrl.
 */
public abstract class StyleSelector {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
