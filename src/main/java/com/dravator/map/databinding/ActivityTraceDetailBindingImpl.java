/*
 * Binds the track detail layout. mapBindings walks the inflated root into an 8-slot array using
 * the id-to-slot table, and the private constructor casts each slot to its view type before
 * passing it to the base class. Slot numbers come from the table, while argument positions follow
 * the base class's field order, so each argument must name the right index. The dirty flag is set
 * to 1 and a rebind is scheduled by invalidateAll; executeBindings clears it.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds layout activity_trace_detail. Slot 0 is the root SlidingUpPanelLayout.
 */
public class ActivityTraceDetailBindingImpl extends ActivityTraceDetailBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.gis_map, 1);
        sViewIdMap.put(R.id.trace_view, 2);
        sViewIdMap.put(R.id.back_btn, 3);
        sViewIdMap.put(R.id.setting, 4);
        sViewIdMap.put(R.id.compass, 5);
        sViewIdMap.put(R.id.tab_layout, 6);
        sViewIdMap.put(R.id.view_pager, 7);
    }

    public ActivityTraceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIdMap));
    }
    private ActivityTraceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the map sits at table slot 1 but is the third argument, after back_btn at
        // slot 3 and compass at slot 5. Slot 0, the root, is passed in as the sliding panel.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.dravator.map.gismap.view.Compass) bindings[5]
            , (com.esri.arcgisruntime.mapping.view.MapView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (com.dravator.map.view.SportTrailView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored, since the layout declares none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
