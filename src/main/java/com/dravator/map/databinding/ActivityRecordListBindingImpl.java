/*
 * Binds the record list screen's inflated layout. mapBindings fills an eighteen-slot array, with
 * the root at 0 and seventeen id'd views at 1 to 17. The private constructor casts each slot and
 * passes them in the superclass's alphabetical parameter order. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the instance lock. The layout has no variables or
 * observed fields, so a rebind changes only that flag.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds the record list layout. Slot 0 is the root LinearLayout.
 */
public class ActivityRecordListBindingImpl extends ActivityRecordListBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        // Slots 1 to 17 run in sequence with none repeated; the largest, 17, sets the array size
        // passed below.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.sort_layout, 2);
        sViewIdMap.put(R.id.sort_tv, 3);
        sViewIdMap.put(R.id.sort_icon, 4);
        sViewIdMap.put(R.id.sync_time_tv, 5);
        sViewIdMap.put(R.id.filter_layout, 6);
        sViewIdMap.put(R.id.member_label, 7);
        sViewIdMap.put(R.id.member_tag_layout, 8);
        sViewIdMap.put(R.id.standalone_tip, 9);
        sViewIdMap.put(R.id.recycler_view, 10);
        sViewIdMap.put(R.id.add_record_btn, 11);
        sViewIdMap.put(R.id.sync_btn, 12);
        sViewIdMap.put(R.id.pull_member_btn, 13);
        sViewIdMap.put(R.id.batch_bar, 14);
        sViewIdMap.put(R.id.batch_left_btn, 15);
        sViewIdMap.put(R.id.batch_middle_btn, 16);
        sViewIdMap.put(R.id.batch_right_btn, 17);
    }

    public ActivityRecordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is slot 17 (batch_right_btn) plus one; it must grow whenever the map above
        // gains a higher slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewIdMap));
    }
    private ActivityRecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten TextView slots are passed here, so a swapped index still compiles; check each one
        // against the map. For example, slot 11 is add_record_btn (the first argument) and slot 12
        // is sync_btn (the fifteenth).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.dravator.map.view.flowlayout.TagFlowLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches the binding to the root once the root's plain tag has been cleared.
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
     * Returns true for any id or value and stores nothing, as no variable is declared for this
     * layout.
     */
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
