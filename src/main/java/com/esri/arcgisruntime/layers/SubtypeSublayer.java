package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.data.FeatureSubtype;
import com.esri.arcgisruntime.internal.concurrent.j;
import com.esri.arcgisruntime.internal.jni.CoreSubtypeSublayer;
import com.esri.arcgisruntime.internal.util.f_2;
import com.esri.arcgisruntime.internal.util.v_2;
import com.esri.arcgisruntime.symbology.Renderer;

import java.util.List;

import n.l_2;

public final class SubtypeSublayer extends ArcGISSublayer {

    private static final j.a_2<CoreSubtypeSublayer, SubtypeSublayer> WRAPPER_CALLBACK = l_2.B;

    private final static j<CoreSubtypeSublayer, SubtypeSublayer> WRAPPER_CACHE = new j<>(WRAPPER_CALLBACK);

    private final CoreSubtypeSublayer mCoreSubtypeSublayer;

    private List<LabelDefinition> mLabelDefinitions;

    private FeatureSubtype mSubtype;

    /**
     * Only public entry points would pass true. createWrapper and wrapCore pass false, so their
     * wrappers bypass WRAPPER_CACHE.
     */
    private SubtypeSublayer(CoreSubtypeSublayer coreSubtypeSublayer, boolean addToCache) {
        super(coreSubtypeSublayer);
        mCoreSubtypeSublayer = coreSubtypeSublayer;

        if (addToCache) {
            WRAPPER_CACHE.a(this, mCoreSubtypeSublayer);
        }
    }

    private static SubtypeSublayer createWrapper(CoreSubtypeSublayer coreSubtypeSublayer) {
        return new SubtypeSublayer(coreSubtypeSublayer, false);
    }

    /**
     * A null core gives null without touching WRAPPER_CACHE.
     */
    public static SubtypeSublayer createFromInternal(CoreSubtypeSublayer coreSubtypeSublayer) {
        return coreSubtypeSublayer == null ? null : WRAPPER_CACHE.a(coreSubtypeSublayer);
    }

    /**
     * Returns a copy of this sublayer.
     *
     * @return a copy of this sublayer.
     */
    @Override
    public ArcGISSublayer copy() {
        // The native object is cloned first, and the new core is wrapped through the cache. copyTo
        // then carries over state kept on the Java side, which the native clone does not include.
        SubtypeSublayer copy = createFromInternal((CoreSubtypeSublayer) mCoreSubtypeSublayer.clone());
        super.copyTo(copy);
        return copy;
    }

    /**
     * Gets the list of label definitions.
     *
     * @return the list of label definitions.
     */
    public List<LabelDefinition> getLabelDefinitions() {
        // The list is created on the first call and reused afterwards.
        if (mLabelDefinitions == null) {
            mLabelDefinitions = new v_2<>(mCoreSubtypeSublayer.C());
        }
        return mLabelDefinitions;
    }

    /**
     * Gets the subtype.
     *
     * @return the subtype.
     */
    public FeatureSubtype getSubtype() {
        // If the core yields no subtype, the field stays null and the core is queried again on the
        // next call.
        if(mSubtype == null) {
            mSubtype = FeatureSubtype.createFromInternal(mCoreSubtypeSublayer.D());
        }

        return mSubtype;
    }

    /**
     * Sets whether labels are enabled.
     *
     * @param labelsEnabled whether labels are enabled.
     */
    public void setLabelsEnabled(boolean labelsEnabled) {
        mCoreSubtypeSublayer.d(labelsEnabled);
    }

    /**
     * Sets the maximum visible map scale.
     *
     * @param maxScale the maximum scale.
     */
    public void setMaxScale(double maxScale) {
        mCoreSubtypeSublayer.a(maxScale);
    }

    /**
     * Sets the minimum visible map scale.
     *
     * @param minScale the minimum scale.
     */
    public void setMinScale(double minScale) {
        mCoreSubtypeSublayer.b(minScale);
    }

    /**
     * Sets the sublayer opacity.
     *
     * @param value the opacity value. The valid range is 0.0 to 1.0.
     */
    public void setOpacity(float value) {
        // Values outside 0.0 to 1.0 are rejected here, before the core is touched.
        f_2.b(value, "opacity", 0.0, 1.0);
        mCoreSubtypeSublayer.a(value);
    }

    /**
     * Sets the renderer to be used to display the features of the sublayer. May be null.
     *
     * @param renderer the renderer.
     */
    @Override
    public void setRenderer(Renderer renderer) {
        // The base class is updated before the core. A null renderer reaches the core as null and
        // clears it.
        super.setRenderer(renderer);
        mCoreSubtypeSublayer.a(renderer != null ? renderer.getInternal() : null);
    }

    @Override
    public CoreSubtypeSublayer getInternal() {
        return mCoreSubtypeSublayer;
    }

    public static SubtypeSublayer wrapCore(CoreSubtypeSublayer coreSubtypeSublayer) {
        return createWrapper(coreSubtypeSublayer);
    }
}
