/*
 * Holds enums for measurement units (three length units, four area units) and for kinds of map
 * layers, drawn shapes and drawings.
 */
package com.dravator.map.gismap.measure;

public class Variable {

    public enum Measure {
        M,
        KM,
        KIM,

        M2,
        KM2,
        HM2,
        A2,
    }

    public enum LayerType {
        TILE,
        WMTS,
        IMG,
        BUNDLE,
    }


    public enum GraphType {
        LINE,
        POLYGON,
        BOX,
        CIRCLE,
        ELLIPSE,
        RHOMBUS,
    }


    public enum DrawType {
        TEXT,
        POINT,
        LINE,
        POLYGON;
    }
}
