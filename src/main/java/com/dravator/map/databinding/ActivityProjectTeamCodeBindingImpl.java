/*
 * Wraps an inflated team QR-code layout. The constructor gathers its id'd views into an eight-slot
 * array with mapBindings, passes seven of them up to the superclass and queues a first rebind.
 * mDirtyFlags, guarded by the instance lock, is the only mutable state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds the team QR-code layout. Slot 0 is the root LinearLayout.
 */
public class ActivityProjectTeamCodeBindingImpl extends ActivityProjectTeamCodeBinding {

    /**
     * The key is a view id and the value is its slot in the array mapBindings fills; slot 0 stays
     * free for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.close_btn, 1);
        sViewIdMap.put(R.id.avatar, 2);
        sViewIdMap.put(R.id.project_name_view, 3);
        sViewIdMap.put(R.id.joint_id_view, 4);
        sViewIdMap.put(R.id.code_image, 5);
        sViewIdMap.put(R.id.save_btn, 6);
        sViewIdMap.put(R.id.share_btn, 7);
    }

    public ActivityProjectTeamCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must stay one above the highest slot: share_btn at slot 7 needs an array of
        // length 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIdMap));
    }
    private ActivityProjectTeamCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so the first is slot 2
        // (avatar) and the second is slot 1 (close_btn); the 0 declares no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
