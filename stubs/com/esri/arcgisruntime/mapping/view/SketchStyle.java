// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.SketchStyle (not served on Maven Central).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.symbology.Symbol;

/**
 * The symbols a sketch is drawn with: vertices, the selected vertex, mid-vertices, lines and fill.
 */
public final class SketchStyle {
    private Symbol vertexSymbol;
    private Symbol selectedVertexSymbol;
    private Symbol midVertexSymbol;
    private Symbol lineSymbol;
    private Symbol fillSymbol;

    public SketchStyle() {
    }

    public Symbol getVertexSymbol() {
        return vertexSymbol;
    }

    public void setVertexSymbol(Symbol vertexSymbol) {
        this.vertexSymbol = vertexSymbol;
    }

    public Symbol getSelectedVertexSymbol() {
        return selectedVertexSymbol;
    }

    public void setSelectedVertexSymbol(Symbol selectedVertexSymbol) {
        this.selectedVertexSymbol = selectedVertexSymbol;
    }

    public Symbol getMidVertexSymbol() {
        return midVertexSymbol;
    }

    public void setMidVertexSymbol(Symbol midVertexSymbol) {
        this.midVertexSymbol = midVertexSymbol;
    }

    public Symbol getLineSymbol() {
        return lineSymbol;
    }

    public void setLineSymbol(Symbol lineSymbol) {
        this.lineSymbol = lineSymbol;
    }

    public Symbol getFillSymbol() {
        return fillSymbol;
    }

    public void setFillSymbol(Symbol fillSymbol) {
        this.fillSymbol = fillSymbol;
    }
}
