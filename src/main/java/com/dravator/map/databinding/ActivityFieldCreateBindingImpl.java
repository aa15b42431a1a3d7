/*
 * Binds the field-creation layout to typed view references and has no binding expressions. The
 * public constructor has mapBindings walk the inflated tree into a 19-slot array using the id
 * table, and the private constructor casts those slots into the superclass fields. mDirtyFlags,
 * guarded by the instance lock, is the only state: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.map.R;
import com.hjq.bar.TitleBar;
import com.renlaria.widget.setting.SwitchSettingItem;

public class ActivityFieldCreateBindingImpl extends ActivityFieldCreateBinding {

    /**
     * Maps each view id to its array slot. Slot 0 is the root, so the highest slot, 18, gives the
     * array length of 19. The static block always fills the table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.field_type, 3);
        sViewsWithIds.put(R.id.field_name, 4);
        sViewsWithIds.put(R.id.field_key, 5);
        sViewsWithIds.put(R.id.autoIncrement_layout, 6);
        sViewsWithIds.put(R.id.field_prefix, 7);
        sViewsWithIds.put(R.id.hint_layout, 8);
        sViewsWithIds.put(R.id.field_hint, 9);
        sViewsWithIds.put(R.id.field_multiple_select, 10);
        sViewsWithIds.put(R.id.field_option_layout, 11);
        sViewsWithIds.put(R.id.option_rv, 12);
        sViewsWithIds.put(R.id.field_add_option, 13);
        sViewsWithIds.put(R.id.setting_layout, 14);
        sViewsWithIds.put(R.id.field_required, 15);
        sViewsWithIds.put(R.id.save_field_table, 16);
        sViewsWithIds.put(R.id.show_rule_layout, 17);
        sViewsWithIds.put(R.id.show_rule_info_tv, 18);
    }

    public ActivityFieldCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ActivityFieldCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[4], the
        // R.id.field_name slot, becomes an EditText. If the layout holds a view of another class
        // at a slot, that cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (TextView) bindings[13]
            , (EditText) bindings[9]
            , (EditText) bindings[5]
            , (SwitchSettingItem) bindings[10]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[11]
            , (EditText) bindings[7]
            , (SwitchSettingItem) bindings[15]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[12]
            , (SwitchSettingItem) bindings[16]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[17]
            , (TitleBar) bindings[2]
            , (View) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and requests a rebind, so the binding starts
        // out pending.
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
     * This layout declares no variables, so the value is dropped and true is returned for any id.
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

    /**
     * With no expressions to run, executing only clears the flag, so hasPendingBindings returns
     * false until the next invalidateAll.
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
