/*
 * Concrete binding for the map settings screen: it locates the screen's ten identified views and
 * keeps a pending-rebind flag. sViewIdMap gives each id a slot from 1 to 10, mapBindings fills an
 * 11-slot array with the LinearLayout root in slot 0, and the private constructor casts each slot
 * into the parent's constructor. There are no variables or observed fields, so executeBindings
 * only clears the flag that invalidateAll set.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

public class ActivityMapSettingBindingImpl extends ActivityMapSettingBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.map_setting_rotation, 2);
        sViewIdMap.put(R.id.map_setting_map_grid, 3);
        // The id is spelled map_load_onfy_wifi, while the field is mapLoadOnlyWifi. The only link
        // between them is slot 4, so this entry and the bindings[4] cast must change together.
        sViewIdMap.put(R.id.map_load_onfy_wifi, 4);
        sViewIdMap.put(R.id.map_setting_lat_lan_type, 5);
        sViewIdMap.put(R.id.map_setting_measure_area_unit, 6);
        sViewIdMap.put(R.id.map_setting_measure_length_unit, 7);
        sViewIdMap.put(R.id.account_manager, 8);
        sViewIdMap.put(R.id.clear_cache, 9);
        sViewIdMap.put(R.id.login_out, 10);
    }

    public ActivityMapSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewIdMap));
    }
    private ActivityMapSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical order. For example, accountManager comes from
        // bindings[8] (R.id.account_manager) and titleBar from bindings[1].
        super(bindingComponent, root, 0
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[8]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.renlaria.widget.setting.SwitchSettingItem) bindings[4]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[5]
            , (com.renlaria.widget.setting.SwitchSettingItem) bindings[3]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[6]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[7]
            , (com.renlaria.widget.setting.SwitchSettingItem) bindings[2]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flag to 1 and requests the first rebind.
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
        // No variables exist, so every id is reported as set.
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
