/*
 * Binds the thirteen views of the measuring tool layout to typed fields; the layout has no data
 * variables. The static table gives each view ID a slot, mapBindings gathers the root and these
 * views into a 14-slot array, and the private constructor casts each slot to the type the
 * superclass expects. mDirtyFlags records whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it, and both, like hasPendingBindings, touch it only while holding the
 * lock on this.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

public class ToolMeasureLayoutBindingImpl extends ToolMeasureLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 follow the view order; slot 0 is the root LinearLayout, which is not
        // listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.style_layout, 3);
        sViewsWithIds.put(R.id.length_area_tv, 4);
        sViewsWithIds.put(R.id.style_btn, 5);
        sViewsWithIds.put(R.id.color_view, 6);
        sViewsWithIds.put(R.id.location_text, 7);
        sViewsWithIds.put(R.id.location_edit_btn, 8);
        sViewsWithIds.put(R.id.pre_btn, 9);
        sViewsWithIds.put(R.id.next_btn, 10);
        sViewsWithIds.put(R.id.measure_mark_btn, 11);
        sViewsWithIds.put(R.id.clear_btn, 12);
        sViewsWithIds.put(R.id.finish_btn, 13);
    }

    public ToolMeasureLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus thirteen mapped views; adding a view means raising this to the new
        // highest index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ToolMeasureLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. style_btn (slot 5) is cast to
        // ShapeLinearLayout and style_layout (slot 3) to a plain LinearLayout, so each cast must
        // match the layout's real view class or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The constructor sets the flags before requestRebind, so a pass is scheduled from the
        // start.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags inside the lock keeps the update atomic with respect to
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
