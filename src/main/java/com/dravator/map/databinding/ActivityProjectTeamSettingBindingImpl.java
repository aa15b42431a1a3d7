/*
 * Builds the settings binding from an inflated layout. mapBindings fills a fifteen-slot array,
 * with the root at 0 and fourteen id'd views at 1 to 14. The private constructor reorders them
 * into the superclass's alphabetical parameter list. After that, the only moving part is
 * mDirtyFlags: invalidateAll sets it to 1 and executeBindings clears it, both under the instance
 * lock. No variable or field feeds any view.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds the project/team settings layout. Slot 0 is the root LinearLayout.
 */
public class ActivityProjectTeamSettingBindingImpl extends ActivityProjectTeamSettingBinding {

    /**
     * There are fourteen entries, using slots 1 to 14 with no gaps or repeats.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.project_name, 2);
        sViewIdMap.put(R.id.project_code, 3);
        sViewIdMap.put(R.id.project_create_time, 4);
        sViewIdMap.put(R.id.project_desc_title, 5);
        sViewIdMap.put(R.id.project_desc, 6);
        sViewIdMap.put(R.id.group_code_set, 7);
        sViewIdMap.put(R.id.group_member, 8);
        sViewIdMap.put(R.id.member_rv, 9);
        sViewIdMap.put(R.id.notice_set, 10);
        sViewIdMap.put(R.id.notice_content, 11);
        sViewIdMap.put(R.id.group_nickname, 12);
        sViewIdMap.put(R.id.share_location, 13);
        sViewIdMap.put(R.id.exit_btn, 14);
    }

    public ActivityProjectTeamSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the highest slot (14, for exit_btn) plus one; a new row needs a new
        // entry above and this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewIdMap));
    }
    private ActivityProjectTeamSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked order: exitBtn comes first alphabetically, so slot 14 is the first argument, and
        // projectName, at slot 2, is the twelfth. Each cast must match the view class at that id,
        // or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[7]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[8]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[10]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[3]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[5]
            , (com.renlaria.widget.setting.CommonSettingItem) bindings[2]
            , (com.renlaria.widget.setting.CheckableSettingItem) bindings[13]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules the first rebind; before this, the field initializer
        // left every bit set.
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
     * Accepts any variable id and value, keeps neither, and returns true.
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
