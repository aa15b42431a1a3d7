/*
 * Binds the phone, code and password layout to typed views. The public constructor has mapBindings
 * collect 14 slots, with slot 0 holding the root, and the private constructor casts each slot into
 * the superclass parameters, keeping the root as rootLayout. The only state is mDirtyFlags under
 * the instance lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.dravator.map.R;

public class ActivityForgetLayoutBindingImpl extends ActivityForgetLayoutBinding {

    /**
     * Thirteen ids take slots 1 to 13. The root has no entry because mapBindings puts it in slot
     * 0, which gives an array length of 14.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.tool_right_btn, 4);
        sViewsWithIds.put(R.id.phone_layout, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.code_layout, 7);
        sViewsWithIds.put(R.id.code, 8);
        sViewsWithIds.put(R.id.code_btn, 9);
        sViewsWithIds.put(R.id.pwd_layout, 10);
        sViewsWithIds.put(R.id.pwd1, 11);
        sViewsWithIds.put(R.id.pwd2, 12);
        sViewsWithIds.put(R.id.ok_btn, 13);
    }

    public ActivityForgetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityForgetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed as bindings[0], so rootLayout and the view given to setRootTag are
        // the same LinearLayout. Slot 13, R.id.ok_btn, becomes the okButton TextView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (EditText) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[13]
            , (EditText) bindings[6]
            , (LinearLayout) bindings[5]
            , (EditText) bindings[11]
            , (EditText) bindings[12]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Toolbar) bindings[1]
            );
        // Clears the root's plain tag through the stored field. setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound by expression, so this only resets the flag to zero.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
