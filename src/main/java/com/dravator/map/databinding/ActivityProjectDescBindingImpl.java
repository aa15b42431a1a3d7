/*
 * Concrete binding for the project description screen. It maps R.id.title_bar to slot 1 and
 * R.id.content to slot 2 and casts them into the parent's constructor, content first and then the
 * title bar. Root slot 0 is a LinearLayout whose tag is cleared and replaced by this binding
 * through setRootTag. A rebind has nothing to evaluate, so the methods below only set and clear
 * mDirtyFlags.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

public class ActivityProjectDescBindingImpl extends ActivityProjectDescBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.content, 2);
    }

    public ActivityProjectDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIdMap));
    }
    private ActivityProjectDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is locked so that a flag written by invalidateAll under the same lock is seen
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without storing the value.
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
