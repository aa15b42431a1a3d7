/*
 * Finds the 22 id-bearing views of panel_tool_layout through mapBindings, casts each to its
 * field's type (including the FlowLayout and the RecyclerView) and hands them to
 * PanelToolLayoutBinding. The constructor then tags the root and calls invalidateAll. After that
 * only mDirtyFlags changes, under the instance lock.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds panel_tool_layout. It has no bound expressions, so executeBindings only clears the dirty flag.
 */
public class PanelToolLayoutBindingImpl extends PanelToolLayoutBinding {

    /**
     * Keys are view ids and values are array slots. search_icon gets slot 1 and camera_btn gets
     * slot 22, which fixes the array size at 23.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the ids take slots 1 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_icon, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.clear_btn, 3);
        sViewsWithIds.put(R.id.search_btn, 4);
        sViewsWithIds.put(R.id.locate_btn, 5);
        sViewsWithIds.put(R.id.search_result_panel, 6);
        sViewsWithIds.put(R.id.search_recycler, 7);
        sViewsWithIds.put(R.id.history_container, 8);
        sViewsWithIds.put(R.id.clear_history_btn, 9);
        sViewsWithIds.put(R.id.history_flow, 10);
        sViewsWithIds.put(R.id.toolbar_hint, 11);
        sViewsWithIds.put(R.id.toolbar_group, 12);
        sViewsWithIds.put(R.id.compass_btn, 13);
        sViewsWithIds.put(R.id.level_btn, 14);
        sViewsWithIds.put(R.id.trace_btn, 15);
        sViewsWithIds.put(R.id.measure_btn, 16);
        sViewsWithIds.put(R.id.plot_btn, 17);
        sViewsWithIds.put(R.id.tile_download_btn, 18);
        sViewsWithIds.put(R.id.declination_btn, 19);
        sViewsWithIds.put(R.id.altitude_btn, 20);
        sViewsWithIds.put(R.id.lock_screen_btn, 21);
        sViewsWithIds.put(R.id.camera_btn, 22);
    }

    public PanelToolLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: slot 0 for the root and 22 for the ids. No include table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private PanelToolLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots: altitudeBtn comes first with
        // slot 20, and traceBtn comes last with slot 15. Types must line up too: slot 10 must hold
        // a FlowLayout and slot 7 a RecyclerView, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (com.yang.flowlayoutlibrary.FlowLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 1 and schedules the first
        // rebind.
        invalidateAll();
    }

    /**
     * The flag write is locked, and requestRebind is called after the lock is released.
     */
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
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, which matches the zero local fields given to the super constructor.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to apply, resetting the flag to 0 is the whole rebind, and hasPendingBindings
     * then reports false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
