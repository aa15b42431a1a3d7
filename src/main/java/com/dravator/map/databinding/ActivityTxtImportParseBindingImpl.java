/*
 * Binds the import screen layout. mapBindings walks the root into a 14-slot array from the id
 * table, with slot 0 being the root. The private constructor casts slots 1 to 13 into the base
 * class's alphabetically ordered parameters, then clears the root's plain tag. The constructor
 * then sets the dirty flag to 1 and requests a rebind, which executeBindings resolves by clearing
 * the flag, since the layout has no variables.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds layout activity_txt_import_parse. Slot 0 is the root LinearLayout.
 */
public class ActivityTxtImportParseBindingImpl extends ActivityTxtImportParseBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        // Each selector container gets the slot just before its text view, for example
        // coord_system_select at 2 and coord_system_text at 3. Containers therefore hold the even
        // slots 2 to 10 and text views the odd slots 3 to 11.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.coord_system_select, 2);
        sViewIdMap.put(R.id.coord_system_text, 3);
        sViewIdMap.put(R.id.charset_select, 4);
        sViewIdMap.put(R.id.charset_text, 5);
        sViewIdMap.put(R.id.lng_select, 6);
        sViewIdMap.put(R.id.lng_field_text, 7);
        sViewIdMap.put(R.id.lat_select, 8);
        sViewIdMap.put(R.id.lat_field_text, 9);
        sViewIdMap.put(R.id.name_select, 10);
        sViewIdMap.put(R.id.name_field_text, 11);
        sViewIdMap.put(R.id.count_text, 12);
        sViewIdMap.put(R.id.table, 13);
    }

    public ActivityTxtImportParseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewIdMap));
    }
    private ActivityTxtImportParseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first argument, charsetSelect, reads slot 4 and the next, charsetText,
        // reads slot 5, even though coord_system_select has the lower slot 2. The order here
        // follows the field names, not the slots.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.bin.david.form.core.SmartTable) bindings[13]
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
