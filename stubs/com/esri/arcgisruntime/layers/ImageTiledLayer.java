// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.layers.ImageTiledLayer (not served on Maven
// Central).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;

/**
 * A layer of image tiles laid out by a tiling scheme over a full extent; a subclass supplies each tile's bytes.
 * The stand-in's map view draws no tiles, so it asks for none.
 */
public abstract class ImageTiledLayer extends Layer {
    private final TileInfo tileInfo;
    private final Envelope fullExtent;

    protected ImageTiledLayer(TileInfo tileInfo, Envelope fullExtent) {
        this.tileInfo = tileInfo;
        this.fullExtent = fullExtent;
    }

    /** The encoded image of one tile (empty when there is none). */
    protected abstract byte[] getTile(TileKey tileKey);

    public TileInfo getTileInfo() {
        return tileInfo;
    }

    @Override
    public Envelope getFullExtent() {
        return fullExtent;
    }
}
