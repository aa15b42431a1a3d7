/*
 * Locates two views by slot, casts them into the parent's fields and tags the root, then keeps
 * only a dirty flag, since the layout binds no data; invalidateAll raises the flag and schedules
 * executeBindings, which lowers it.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds layout activity_kml_node_list. Slot 0 is the root LinearLayout.
 */
public class ActivityKmlNodeListBindingImpl extends ActivityKmlNodeListBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        // recycler_view is slot 2 and title_bar slot 1, matching the casts below; the count of 3
        // passed to mapBindings covers both plus the root.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.recycler_view, 2);
    }

    public ActivityKmlNodeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIdMap));
    }
    private ActivityKmlNodeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root's old tag was just cleared; this replaces it with the binding itself.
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
            // Non-zero after invalidateAll until the next executeBindings.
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
        // No field is observed, so false is returned and no rebind follows.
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
