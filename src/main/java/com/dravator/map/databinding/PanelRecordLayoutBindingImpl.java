/*
 * Looks up the twelve id-bearing views of panel_record_layout, casts each to the type its
 * PanelRecordLayoutBinding field declares and passes them up, then tags the root and schedules one
 * rebind. mDirtyFlags, guarded by the instance lock, is the only state that changes afterwards.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds panel_record_layout. It has no bound expressions, so executeBindings only clears the dirty flag.
 */
public class PanelRecordLayoutBindingImpl extends PanelRecordLayoutBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the ids take slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.project_select_view, 1);
        sViewsWithIds.put(R.id.iv_project_icon, 2);
        sViewsWithIds.put(R.id.tv_project_name, 3);
        sViewsWithIds.put(R.id.project_tv, 4);
        sViewsWithIds.put(R.id.form_select_text, 5);
        sViewsWithIds.put(R.id.tv_form_record, 6);
        sViewsWithIds.put(R.id.form_tv, 7);
        sViewsWithIds.put(R.id.location_text, 8);
        sViewsWithIds.put(R.id.location_edit_btn, 9);
        sViewsWithIds.put(R.id.location_btn, 10);
        sViewsWithIds.put(R.id.nav_btn, 11);
        sViewsWithIds.put(R.id.dot_btn, 12);
    }

    public PanelRecordLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root slot plus the twelve ids. A smaller size would leave dot_btn, in slot
        // 12, outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private PanelRecordLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the superclass's alphabetical order, so slots are picked out of order:
        // dotBtn takes slot 12 and projectSelectView takes slot 1. Each cast has to match the view
        // type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view after the root's plain tag has been cleared.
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

    /**
     * Answers true until the first executeBindings and again after each invalidateAll. It reads
     * the flag under the same lock as the writes, so a value set on another thread is seen.
     */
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
        // Returns true for any id and keeps nothing, because there is no variable field to store
        // into.
        boolean variableSet = true;
            return variableSet;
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
