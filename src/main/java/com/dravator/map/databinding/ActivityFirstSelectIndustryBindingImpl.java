/*
 * Binds the industry-selection layout. mapBindings gathers its four views that have ids, plus the
 * root, into a 5-slot array, and the private constructor casts them into the superclass fields. A
 * dirty flag guarded by the instance lock is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravator.map.R;
import com.dravator.map.view.flowlayout.TagFlowLayout;

public class ActivityFirstSelectIndustryBindingImpl extends ActivityFirstSelectIndustryBinding {

    /**
     * Slot numbers are positions in the mapBindings array. R.id.go_map, at slot 4, is handed over
     * as goMapBtn even though its id name differs from the field name.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skip_btn, 1);
        sViewsWithIds.put(R.id.industry_flow, 2);
        sViewsWithIds.put(R.id.other_industry_et, 3);
        sViewsWithIds.put(R.id.go_map, 4);
    }

    public ActivityFirstSelectIndustryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityFirstSelectIndustryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast in field order, so slot 4 comes first and slot 1 last. Each cast
        // throws if the layout holds a different view type at that slot.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TagFlowLayout) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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
     * Reads the flag under the same lock its writers use, so a flag set by invalidateAll on
     * another thread is seen here.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
