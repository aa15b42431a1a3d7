// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.symbology.Symbol (not served on Maven Central).
// The stand-in's map view draws nothing, so symbols are value holders.
package com.esri.arcgisruntime.symbology;

/**
 * How a graphic is drawn. Colours are Android ARGB ints; sizes are in density-independent pixels.
 */
public abstract class Symbol {
    Symbol() {
    }
}
