/*
 * Concrete binding for the camera settings layout. Seven view ids map to slots 1 to 7, mapBindings
 * fills an 8-slot array with the root LinearLayout at slot 0, and the private constructor hands
 * the switches, title bar, size text and style layout to ActivityCameraSettingBinding. With no
 * variables, the state is a single dirty flag: invalidateAll sets it and executeBindings clears
 * it.
 */
package com.dravator.library_camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.library_camera.R;

public class ActivityCameraSettingBindingImpl extends ActivityCameraSettingBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.date_switch, 2);
        sViewsWithIds.put(R.id.lnglat_switch, 3);
        sViewsWithIds.put(R.id.azimuth_switch, 4);
        sViewsWithIds.put(R.id.address_switch, 5);
        sViewsWithIds.put(R.id.water_style_layout, 6);
        sViewsWithIds.put(R.id.water_size_tv, 7);
    }

    public ActivityCameraSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the root plus the seven mapped ids; the null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityCameraSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the superclass parameters. For example, bindings[5]
        // (address_switch) fills addressSwitch first, and bindings[2] (date_switch) fills
        // dateSwitch third.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the dirty bit and requests the first bind pass.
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
        // Returns true for any variableId and stores nothing, since the layout has no variables.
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
            // With nothing bound, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
