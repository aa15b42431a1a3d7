package com.dravator.library_kml.simplekml.model;

import java.util.List;

/**
 * The positions of a coordinates element, in order.
 */
public class Coordinates {
    private List<Coordinate> list;

    public List<Coordinate> getList() {
        return list;
    }

    public void setList(List<Coordinate> list) {
        this.list = list;
    }
}
