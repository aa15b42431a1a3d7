/*
 * Finds the 27 id-bearing views of panel_my_layout and passes them, each cast to its type, to the
 * PanelMyLayoutBinding constructor. The public constructor has mapBindings fill an array from the
 * sViewsWithIds table, and the private one consumes that array and registers the binding on the
 * root view. The only state that changes afterwards is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds panel_my_layout. It has no bound expressions, so executeBindings only clears the dirty flag.
 */
public class PanelMyLayoutBindingImpl extends PanelMyLayoutBinding {

    /**
     * Id-to-slot table read by mapBindings. Every slot must stay below the array size of 28 given
     * in the public constructor, and an id left out here is not passed to any field.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the ids take slots 1 to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.user_info, 3);
        sViewsWithIds.put(R.id.current_grade, 4);
        sViewsWithIds.put(R.id.next_grade, 5);
        sViewsWithIds.put(R.id.grade_progress, 6);
        sViewsWithIds.put(R.id.available_space, 7);
        sViewsWithIds.put(R.id.space_progress, 8);
        sViewsWithIds.put(R.id.person_info_layout, 9);
        sViewsWithIds.put(R.id.user_level_layout, 10);
        sViewsWithIds.put(R.id.cloud_space_layout, 11);
        sViewsWithIds.put(R.id.user_message_layout, 12);
        sViewsWithIds.put(R.id.message_count_text, 13);
        sViewsWithIds.put(R.id.scan_layout, 14);
        sViewsWithIds.put(R.id.project_list_layout, 15);
        sViewsWithIds.put(R.id.form_template_layout, 16);
        sViewsWithIds.put(R.id.trace_list_layout, 17);
        sViewsWithIds.put(R.id.draw_list_layout, 18);
        sViewsWithIds.put(R.id.import_file_layout, 19);
        sViewsWithIds.put(R.id.export_file_layout, 20);
        sViewsWithIds.put(R.id.download_list_layout, 21);
        sViewsWithIds.put(R.id.map_settings_layout, 22);
        sViewsWithIds.put(R.id.theme_layout, 23);
        sViewsWithIds.put(R.id.direction_layout, 24);
        sViewsWithIds.put(R.id.location_layout, 25);
        sViewsWithIds.put(R.id.share_layout, 26);
        sViewsWithIds.put(R.id.about_me_layout, 27);
    }

    public PanelMyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 28 is the highest slot, 27, plus one for the root in slot 0. The null argument
        // means no table of included layouts is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private PanelMyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 27
        // (about_me_layout) and the last is slot 2 (user_name). A cast that does not match the
        // layout's view type throws ClassCastException, and 0 local fields means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has just set mDirtyFlags to all ones. This call lowers it to 1 and
        // schedules one rebind.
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
     * Ignores the value and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields are registered, so this always answers false and never marks the binding
     * dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the rebind requested by invalidateAll happens. Clearing the flag is what turns
     * hasPendingBindings false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
