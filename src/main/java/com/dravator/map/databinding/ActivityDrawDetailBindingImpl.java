/*
 * Finds the plot detail views by id, casts each into the parent's constructor, and keeps a single
 * dirty flag. sViewIdMap gives each view id a slot in the array that mapBindings fills. The
 * constructor then reads those slots in the parent's parameter order, tags the root and marks the
 * binding dirty. executeBindings only clears the flag, so callers set all view content.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds layout activity_draw_detail. Slot 0 is the root LinearLayout.
 */
public class ActivityDrawDetailBindingImpl extends ActivityDrawDetailBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        // Slots run from 1 to 15 in layout order and must stay below 16, the size given to
        // mapBindings. A new view needs the next slot and a larger size.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.et_name, 2);
        sViewIdMap.put(R.id.layout_style, 3);
        sViewIdMap.put(R.id.iv_style, 4);
        sViewIdMap.put(R.id.line_coordinate, 5);
        sViewIdMap.put(R.id.layout_coordinate, 6);
        sViewIdMap.put(R.id.tv_coordinate, 7);
        sViewIdMap.put(R.id.line_length, 8);
        sViewIdMap.put(R.id.layout_length, 9);
        sViewIdMap.put(R.id.tv_length_label, 10);
        sViewIdMap.put(R.id.tv_length, 11);
        sViewIdMap.put(R.id.line_area, 12);
        sViewIdMap.put(R.id.layout_area, 13);
        sViewIdMap.put(R.id.tv_area, 14);
        sViewIdMap.put(R.id.et_des, 15);
    }

    public ActivityDrawDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root at slot 0 plus the fifteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewIdMap));
    }
    private ActivityDrawDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: etDes is slot 15 but comes first, and etName is
        // slot 2 and comes second.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[2]
            , (com.hjq.shape.view.ShapeImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; a nonzero value means executeBindings is still due.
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
        // Clears the flag under the lock that invalidateAll and hasPendingBindings also take.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
