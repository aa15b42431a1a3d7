package com.dravator.library_kml.simplekml.model;

/**
 * An &lt;Icon&gt;: the image reference.
 */
public class Icon {
    private String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
