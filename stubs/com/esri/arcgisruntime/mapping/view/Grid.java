// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.Grid (not served on Maven Central).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.symbology.LineSymbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

/**
 * A grid over the map with levels of resolution; each level has its line and label symbols. The stand-in's map
 * view draws no grid.
 */
public abstract class Grid {
    public enum LabelPosition {
        GEOGRAPHIC,
        BOTTOM_LEFT,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_RIGHT,
        CENTER,
        ALL_SIDES
    }

    private final LineSymbol[] lineSymbols;
    private final TextSymbol[] textSymbols;
    private LabelPosition labelPosition = LabelPosition.GEOGRAPHIC;

    Grid(int levelCount) {
        lineSymbols = new LineSymbol[levelCount];
        textSymbols = new TextSymbol[levelCount];
    }

    public int getLevelCount() {
        return lineSymbols.length;
    }

    public LabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(LabelPosition labelPosition) {
        this.labelPosition = labelPosition;
    }

    public LineSymbol getLineSymbol(int level) {
        return lineSymbols[level];
    }

    public void setLineSymbol(int level, LineSymbol lineSymbol) {
        lineSymbols[level] = lineSymbol;
    }

    public TextSymbol getTextSymbol(int level) {
        return textSymbols[level];
    }

    public void setTextSymbol(int level, TextSymbol textSymbol) {
        textSymbols[level] = textSymbol;
    }
}
