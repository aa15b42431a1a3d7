/*
 * Looks up the summary layout's six TextViews by id once, passes them to the base class and keeps
 * a dirty flag; with no variables or watched fields, a rebind only resets that flag. The static id
 * table decides which slot each view lands in, and the private constructor reads those slots back.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds layout fragment_trace_data. Slot 0 is the root LinearLayout.
 */
public class FragmentTraceDataBindingImpl extends FragmentTraceDataBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.start_address_tv, 1);
        sViewIdMap.put(R.id.end_address_tv, 2);
        sViewIdMap.put(R.id.duration_tv, 3);
        sViewIdMap.put(R.id.distance_tv, 4);
        sViewIdMap.put(R.id.speed_tv, 5);
        // Slot numbers here must agree with the casts below; for example, create_time_tv goes to
        // slot 6, which is passed first as createTimeTv.
        sViewIdMap.put(R.id.create_time_tv, 6);
    }

    public FragmentTraceDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0 and the six ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIdMap));
    }
    private FragmentTraceDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so the slots come out of
        // sequence: 6, 4, 3, 2, 5, 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Field initializers have run by now, so this turns the all-ones flag into 1 and asks for
        // a first rebind.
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
