/*
 * Finds the ten views of the template creation layout by id, casts each into the parent's
 * constructor, and keeps one dirty flag. sViewIdMap sets slots 1 to 10, and mapBindings fills an
 * eleven-entry array with the root at slot 0. The constructor reads that array in the parent's
 * parameter order. After tagging the root it marks the binding dirty; executeBindings only clears
 * the flag.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds the template-creation layout. Slot 0 is the root LinearLayout; the radio buttons must stay point, polyline, polygon in the group.
 */
public class ActivityFormTemplateCreateBindingImpl extends ActivityFormTemplateCreateBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.shape_type, 2);
        sViewIdMap.put(R.id.radio_group, 3);
        sViewIdMap.put(R.id.point, 4);
        sViewIdMap.put(R.id.polyline, 5);
        sViewIdMap.put(R.id.polygon, 6);
        sViewIdMap.put(R.id.label, 7);
        sViewIdMap.put(R.id.input_edit, 8);
        sViewIdMap.put(R.id.recycler_view, 9);
        sViewIdMap.put(R.id.shape_text_view, 10);
    }

    public ActivityFormTemplateCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus ten mapped views. A new id needs slot 11 and a size of 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewIdMap));
    }
    private ActivityFormTemplateCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three slots hold RadioButton, so order matters: point is slot 4, then polygon at slot 6
        // comes before polyline at slot 5. Swapping them compiles but mixes up the buttons.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction only bit 0 is used; a nonzero value means a rebind is due.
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
        // Stores nothing and returns true for any id.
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
