// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.util.ListenableList (not served on Maven Central).
package com.esri.arcgisruntime.util;

import java.util.List;

/**
 * The list type of the SDK's collections (layers, graphics overlays, graphics).
 */
public interface ListenableList<E> extends List<E> {
}
