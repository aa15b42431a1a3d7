package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.internal.concurrent.j;
import com.esri.arcgisruntime.internal.jni.CoreSubtypeFeatureLayer;
import com.esri.arcgisruntime.internal.util.f_2;
import com.esri.arcgisruntime.internal.util.i_2;
import com.esri.arcgisruntime.internal.util.v_2;
import com.esri.arcgisruntime.mapping.Item;

import java.util.List;

import n.l_2;

public final class SubtypeFeatureLayer extends FeatureLayer {

    private static final j.a_2<CoreSubtypeFeatureLayer, SubtypeFeatureLayer> WRAPPER_CALLBACK = l_2.A;

    private final static j<CoreSubtypeFeatureLayer, SubtypeFeatureLayer> WRAPPER_CACHE = new j<>(WRAPPER_CALLBACK);

    private final CoreSubtypeFeatureLayer mCoreSubtypeFeatureLayer;

    private List<SubtypeSublayer> mSubtypeSublayers;

    public SubtypeFeatureLayer(ArcGISFeatureTable featureTable) {
        this(newCoreLayerFromTable(featureTable), true);
    }

    /**
     * Only the public constructors pass true. Wrappers from createWrapper and wrapCore stay out of
     * WRAPPER_CACHE.
     */
    private SubtypeFeatureLayer(CoreSubtypeFeatureLayer coreSubtypeFeatureLayer, boolean addToCache) {
        super(coreSubtypeFeatureLayer, null, false);
        mCoreSubtypeFeatureLayer = coreSubtypeFeatureLayer;

        if (addToCache) {
            WRAPPER_CACHE.a(this, mCoreSubtypeFeatureLayer);
        }
    }

    private static SubtypeFeatureLayer createWrapper(CoreSubtypeFeatureLayer coreSubtypeFeatureLayer) {
        return new SubtypeFeatureLayer(coreSubtypeFeatureLayer, false);
    }

    public static SubtypeFeatureLayer createFromInternal(CoreSubtypeFeatureLayer coreSubtypeFeatureLayer) {
        // A null core gives null without touching WRAPPER_CACHE.
        return coreSubtypeFeatureLayer == null ? null : WRAPPER_CACHE.a(coreSubtypeFeatureLayer);
    }

    /**
     * Returns a SubtypeSublayer with the given subtype code or null if no such sublayer exists.
     *
     * @param subtypeCode the subtype code to filter on.
     * @return a SubtypeSublayer with the given code or null if none exists.
     */
    public SubtypeSublayer getSublayerWithSubtypeCode(Object subtypeCode) {
        // The code is an Object of any type. It is converted by i_2.a before the core lookup,
        // after the null check.
        f_2.b(subtypeCode, "code");
        return SubtypeSublayer.createFromInternal(mCoreSubtypeFeatureLayer.a(i_2.a(subtypeCode)));
    }

    /**
     * Returns a SubtypeSublayer with the given subtype name or null if it does not exist.
     *
     * @param name the name of the SubtypeSublayer to return.
     * @return a SubtypeSublayer with the given name or null if it does not exist.
     */
    public SubtypeSublayer getSublayerWithSubtypeName(String name) {
        f_2.a(name, "name");
        // When the core finds no match, createFromInternal receives null and returns null, as the
        // contract promises.
        return SubtypeSublayer.createFromInternal(mCoreSubtypeFeatureLayer.f(name));
    }

    /**
     * Gets the list of SubtypeSublayer objects of this layer.
     *
     * @return the list of SubtypeSublayer objects of this layer.
     */
    public List<SubtypeSublayer> getSubtypeSublayers() {
        // The list is built once from the core collection, and the same instance is returned on
        // every later call.
        if (mSubtypeSublayers == null) {
            mSubtypeSublayers = new v_2<>(mCoreSubtypeFeatureLayer.b0());
        }
        return mSubtypeSublayers;
    }

    private static CoreSubtypeFeatureLayer newCoreLayerFromItem(Item item, long layerId) {
        f_2.b(item, "item");
        return new CoreSubtypeFeatureLayer(item.getInternal(), layerId);
    }

    @Override
    public CoreSubtypeFeatureLayer getInternal() {
        return mCoreSubtypeFeatureLayer;
    }

    private static CoreSubtypeFeatureLayer newCoreLayerFromTable(ArcGISFeatureTable featureTable) {
        f_2.b(featureTable, "featureTable");
        return new CoreSubtypeFeatureLayer(featureTable.getInternal());
    }

    /**
     * mItem can only be set after the delegated constructor returns. The table constructor leaves
     * it unset.
     */
    public SubtypeFeatureLayer(Item item, long layerId) {
        this(newCoreLayerFromItem(item, layerId), true);
        mItem = item;
    }

    /**
     * Always returns a fresh wrapper and never consults WRAPPER_CACHE.
     */
    public static SubtypeFeatureLayer wrapCore(CoreSubtypeFeatureLayer coreSubtypeFeatureLayer) {
        return createWrapper(coreSubtypeFeatureLayer);
    }

}
