/*
 * Wires the log-off layout's views into the abstract binding. The public constructor asks
 * ViewDataBinding.mapBindings to gather the views into a nine-slot array by id. The private one
 * casts each slot into the superclass constructor, tags the root and marks the binding dirty. No
 * variables or observable fields are bound, so a rebind only clears mDirtyFlags, which
 * invalidateAll, hasPendingBindings and executeBindings all touch under the instance lock.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravator.map.R;

public class ActivityAccountLogOffBindingImpl extends ActivityAccountLogOffBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 holds the root, so these eight ids fill slots 1 to 8 and give the array size 9; for
    // example ok_btn goes to slot 8, which becomes okButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.tool_right_btn, 4);
    sViewsWithIds.put(R.id.tips, 5);
    sViewsWithIds.put(R.id.protocol_cb, 6);
    sViewsWithIds.put(R.id.protocol_tv, 7);
    sViewsWithIds.put(R.id.ok_btn, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityAccountLogOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAccountLogOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[8]
        , (CheckBox) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (Toolbar) bindings[1]
        );
    // The cast needs the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
}
