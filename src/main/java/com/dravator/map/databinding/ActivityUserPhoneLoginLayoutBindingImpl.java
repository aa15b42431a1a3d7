/*
 * Wires the inflated phone login layout to the fifteen fields of
 * ActivityUserPhoneLoginLayoutBinding. The public constructor has mapBindings scan the root once
 * into a sixteen-slot array keyed by sViewsWithIds, the private constructor casts each slot to its
 * field, and mDirtyFlags, declared at the bottom but initialised right after the super call,
 * tracks under this object's lock whether a binding pass is pending. Nothing is bound to data, so
 * executeBindings only clears that flag.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravator.map.R;

public class ActivityUserPhoneLoginLayoutBindingImpl extends ActivityUserPhoneLoginLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_code_login, 1);
        sViewsWithIds.put(R.id.view_code_line, 2);
        sViewsWithIds.put(R.id.tv_password_login, 3);
        sViewsWithIds.put(R.id.view_password_line, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.ll_code, 6);
        sViewsWithIds.put(R.id.et_code, 7);
        sViewsWithIds.put(R.id.phone_label, 8);
        sViewsWithIds.put(R.id.ll_password, 9);
        sViewsWithIds.put(R.id.et_password, 10);
        sViewsWithIds.put(R.id.code_label, 11);
        sViewsWithIds.put(R.id.tv_tip, 12);
        sViewsWithIds.put(R.id.agree_check_box, 13);
        sViewsWithIds.put(R.id.agree_label, 14);
        sViewsWithIds.put(R.id.register_label, 15);
    }

    public ActivityUserPhoneLoginLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: fifteen ids in layout order plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityUserPhoneLoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of sequence to match the base's alphabetical parameters:
        // agree_check_box at slot 13 comes first and view_password_line at slot 4 last.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (EditText) bindings[7]
            , (EditText) bindings[10]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (View) bindings[2]
            , (View) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The all-ones initial flag is replaced here with 1, still non-zero, so a pass stays
        // pending.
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
            // Any set bit counts; the lock makes the read see the latest write from invalidateAll
            // or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists, yet every id is reported as accepted.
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
