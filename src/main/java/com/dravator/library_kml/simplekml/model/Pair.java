/*
 * Links one StyleMap key to a styleUrl, both plain strings stored as given with no checks.
 */
package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;Pair&gt; of a StyleMap.
 */
public class Pair {
    private String key;
    /**
     * Points at a Style or StyleMap, to be matched against a StyleSelector id.
     */
    private String styleUrl;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public void setStyleUrl(String styleUrl) {
        this.styleUrl = styleUrl;
    }
}
