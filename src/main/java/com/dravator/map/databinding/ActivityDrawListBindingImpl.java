/*
 * Finds the plot list views by id, passes them cast to the parent, and keeps one dirty flag.
 * sViewIdMap assigns slots 1 to 12, and mapBindings fills an array of 13 with the root in slot 0.
 * The constructor reads those slots in the parent's parameter order. Construction ends by tagging
 * the root and marking the binding dirty; executeBindings just clears the flag.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds layout activity_draw_list. Slot 0 is the root LinearLayout.
 */
public class ActivityDrawListBindingImpl extends ActivityDrawListBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        // Adding a view means giving it slot 13 and raising the size passed to mapBindings to 14;
        // otherwise the slot lies outside the array.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.recycler_view, 2);
        sViewIdMap.put(R.id.primary_btn, 3);
        sViewIdMap.put(R.id.secondary_btn, 4);
        sViewIdMap.put(R.id.batch_layout, 5);
        sViewIdMap.put(R.id.batch_action_layout, 6);
        sViewIdMap.put(R.id.style_btn, 7);
        sViewIdMap.put(R.id.move_btn, 8);
        sViewIdMap.put(R.id.form_btn, 9);
        sViewIdMap.put(R.id.export_btn, 10);
        sViewIdMap.put(R.id.cloud_btn, 11);
        sViewIdMap.put(R.id.delete_btn, 12);
    }

    public ActivityDrawListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewIdMap));
    }
    private ActivityDrawListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, batchActionLayout comes first but is slot 6, and batchLayout comes second
        // but is slot 5. The casts must follow these pairs.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set; any nonzero value reads as a pending rebind.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since 0 is passed as the field count, so no change
        // is handled.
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
