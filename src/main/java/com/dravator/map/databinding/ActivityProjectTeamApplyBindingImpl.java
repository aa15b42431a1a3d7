/*
 * Resolves the application screen's nine identified views through a ten-slot array from
 * mapBindings and hands them to the parent's fields, then tags the root and schedules a first
 * rebind. No data is bound, so the dirty-flag methods make up the rest.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds the join-team application layout. Slot 0 is the root LinearLayout.
 */
public class ActivityProjectTeamApplyBindingImpl extends ActivityProjectTeamApplyBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        // Slots follow the map order, from title_bar at 1 to apply_btn at 9; with root slot 0 the
        // count for mapBindings is 10, so an added view needs slot 10 and a count of 11.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.avatar, 2);
        sViewIdMap.put(R.id.project_name, 3);
        sViewIdMap.put(R.id.project_id, 4);
        sViewIdMap.put(R.id.name_input, 5);
        sViewIdMap.put(R.id.desc_input, 6);
        sViewIdMap.put(R.id.protocol_cb, 7);
        sViewIdMap.put(R.id.protocol_tv, 8);
        sViewIdMap.put(R.id.apply_btn, 9);
    }

    public ActivityProjectTeamApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIdMap));
    }
    private ActivityProjectTeamApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced: applyBtn is the first argument and takes slot 9, descInput takes slot 6 and
        // nameInput slot 5, so the two EditText casts could be swapped without any error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1 under the lock, then requests the rebind outside it.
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
