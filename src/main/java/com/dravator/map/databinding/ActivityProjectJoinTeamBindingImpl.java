/*
 * Binds the join-team screen. sViewIdMap gives its four ids slots 1 to 4, mapBindings fills a
 * five-slot array with the LinearLayout root in slot 0, and each slot is cast into the parent
 * constructor. With no variables and no observed fields, a rebind only resets the dirty flag that
 * invalidateAll set.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

public class ActivityProjectJoinTeamBindingImpl extends ActivityProjectJoinTeamBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.pid_et, 2);
        sViewIdMap.put(R.id.add_btn, 3);
        sViewIdMap.put(R.id.team_xy_btn, 4);
    }

    public ActivityProjectJoinTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIdMap));
    }
    private ActivityProjectJoinTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // addBtn and teamXyBtn are both TextViews, so swapping slots 3 and 4 would not cause a
        // compile error. The order here follows the parent's parameters: addBtn, pidEt, teamXyBtn,
        // titleBar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[1]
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
        // Scheduling happens outside the lock, so the lock is held only for the flag write.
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
