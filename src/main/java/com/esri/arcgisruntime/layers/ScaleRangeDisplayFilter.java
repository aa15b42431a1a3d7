/*
 * Wraps a native scale-range display filter as a DisplayFilter. The min and max scales live only
 * in the core object, so each getter and setter goes straight to it and the wrapper keeps no copy.
 * The public constructor builds a fresh core through newCoreFilter and registers the new wrapper
 * in WRAPPER_CACHE. createFromInternal goes through that cache, while wrapCore builds a wrapper
 * without registering it.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.j;
import com.esri.arcgisruntime.internal.jni.CoreScaleRangeDisplayFilter;
import com.esri.arcgisruntime.internal.util.f_2;

import n.l_2;

public class ScaleRangeDisplayFilter extends DisplayFilter {

    private static final j.a_2<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter> WRAPPER_CALLBACK = l_2.z;

    private final static j<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter> WRAPPER_CACHE = new j<>(WRAPPER_CALLBACK);

    private final CoreScaleRangeDisplayFilter mCoreScaleRangeDisplayFilter;

    /**
     * addToCache is true only when called from the public constructor. createWrapper, and so
     * wrapCore, pass false, so wrappers made around an existing core are not handed to
     * WRAPPER_CACHE here.
     */
    private ScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter, boolean addToCache) {
        super(coreScaleRangeDisplayFilter, false);

        mCoreScaleRangeDisplayFilter = coreScaleRangeDisplayFilter;

        if (addToCache) {
            WRAPPER_CACHE.a(this, mCoreScaleRangeDisplayFilter);
        }
    }

    private static ScaleRangeDisplayFilter createWrapper(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter) {
        return new ScaleRangeDisplayFilter(coreScaleRangeDisplayFilter, false);
    }

    public static ScaleRangeDisplayFilter createFromInternal(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter) {
        // A null core gives null without touching the cache.
        return coreScaleRangeDisplayFilter == null ? null : WRAPPER_CACHE.a(coreScaleRangeDisplayFilter);
    }

    /**
     * Gets the maximum map scale of this filter.
     * 
     * @return the maximum map scale.
     */
    public double getMaxScale() {
        return mCoreScaleRangeDisplayFilter.h();
    }

    /**
     * Gets the minimum map scale of this filter.
     *
     * @return the minimum map scale.
     */
    public double getMinScale() {
        return mCoreScaleRangeDisplayFilter.i();
    }

    /**
     * Sets the maximum visible map scale.
     * @param maxScale the maximum visible map scale.
     */
    public void setMaxScale(double maxScale) {
        // No check is made here that maxScale and minScale form an ordered pair; whatever is
        // passed is given to the core as is.
        mCoreScaleRangeDisplayFilter.a(maxScale);
    }

    /**
     * Sets the minimum visible map scale.
     * @param minScale the minimum scale.
     */
    public void setMinScale(double minScale) {
        mCoreScaleRangeDisplayFilter.b(minScale);
    }

    /**
     * This is static so the public constructor can build the core inside its this(...) call, which
     * Java requires to be the constructor's first statement. name and whereClause each go through
     * f_2.a, with their parameter name as label, before the core is built.
     */
    private static CoreScaleRangeDisplayFilter newCoreFilter(String name, String whereClause, double minScale, double maxScale) {
        f_2.a(name, "name");
        f_2.a(whereClause, "whereClause");
        return new CoreScaleRangeDisplayFilter(name, whereClause, minScale, maxScale);
    }

    @Override
    public CoreScaleRangeDisplayFilter getInternal() {
        return mCoreScaleRangeDisplayFilter;
    }

    public ScaleRangeDisplayFilter(String name, String whereClause, double minScale, double maxScale) {
        this(newCoreFilter(name, whereClause, minScale, maxScale), true);
    }

    public static ScaleRangeDisplayFilter wrapCore(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter) {
        return createWrapper(coreScaleRangeDisplayFilter);
    }

}
