/*
 * Binds the form-creation layout. mapBindings walks the tree into a 13-slot array keyed by the id
 * table, and the private constructor casts the slots into the superclass parameters. There are no
 * variables or expressions, so binding reduces to a dirty flag under the instance lock, which
 * invalidateAll sets and executeBindings clears.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.map.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public class ActivityFormCreateBindingImpl extends ActivityFormCreateBinding {

    /**
     * Slots 4, 5 and 6 hold R.id.point, R.id.polyline and R.id.polygon, directly after their group
     * R.id.form_shape_type at slot 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.form_type_layout, 2);
        sViewsWithIds.put(R.id.form_shape_type, 3);
        sViewsWithIds.put(R.id.point, 4);
        sViewsWithIds.put(R.id.polyline, 5);
        sViewsWithIds.put(R.id.polygon, 6);
        sViewsWithIds.put(R.id.form_name, 7);
        sViewsWithIds.put(R.id.form_select_layout, 8);
        sViewsWithIds.put(R.id.form_source, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.field_db, 11);
        sViewsWithIds.put(R.id.add_field_btn, 12);
    }

    public ActivityFormCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityFormCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameters: the radio group is bindings[3], and the buttons
        // are passed as bindings[4], [6] and [5] to match point, polygon and polyline. Changing
        // the table or this order breaks the pairing, and a type mismatch throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ShapeTextView) bindings[12]
            , (TextView) bindings[11]
            , (EditText) bindings[7]
            , (LinearLayout) bindings[8]
            , (RadioGroup) bindings[3]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[2]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[5]
            , (RecyclerView) bindings[10]
            , (TitleBar) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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

    /**
     * Ignores the value and returns true, since no variable is declared.
     */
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
