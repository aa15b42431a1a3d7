/*
 * Binds the tabbed layout. mapBindings fills a 5-slot array whose slot 0 is the root LinearLayout,
 * and the private constructor casts slots 1 to 4 into the superclass fields. A dirty flag under
 * the instance lock records a pending rebind until executeBindings clears it.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.dravator.map.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

public class ActivityFormOnlineBindingImpl extends ActivityFormOnlineBinding {

    /**
     * R.id.view_page at slot 4 feeds the viewPager field. Because 4 is the highest slot,
     * mapBindings is asked for 5 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.interest_industry_select, 3);
        sViewsWithIds.put(R.id.view_page, 4);
    }

    public ActivityFormOnlineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityFormOnlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, R.id.interest_industry_select, is the first argument because the arguments
        // follow the superclass field order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TabLayout) bindings[2]
            , (TitleBar) bindings[1]
            , (ViewPager) bindings[4]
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

    /**
     * Returns true from construction until executeBindings runs, because the constructor's
     * invalidateAll sets the flag.
     */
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
