package com.dravator.library_kml.simplekml.model;

import java.util.List;

/**
 * A &lt;StyleMap&gt;: pairs of key (normal, highlight) and styleUrl.
 */
public class StyleMap extends StyleSelector {
    private List<Pair> pairList;

    public List<Pair> getPairList() {
        return pairList;
    }

    public void setPairList(List<Pair> pairList) {
        this.pairList = pairList;
    }
}
