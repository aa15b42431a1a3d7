/*
 * Looks up three views through a slot map, casts them into the parent's fields and starts a
 * pending rebind; mDirtyFlags is the only state, and each method that reads or writes it holds the
 * binding's own lock.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravator.map.R;

/**
 * Binds the growth-record layout; it has no variables, so a rebind only clears the dirty flags.
 * Slot 0 is the root LinearLayout.
 */
public class ActivityGrowthRecordBindingImpl extends ActivityGrowthRecordBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // title_bar, refresh_layout and rv_view take slots 1, 2 and 3; with root slot 0 that makes the
    // count of 4 given to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.rv_view, 3);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityGrowthRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivityGrowthRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.hjq.bar.TitleBar) bindings[1]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // mDirtyFlags starts as -1 once the parent constructor returns; this call sets it to 1 and
    // asks for a rebind.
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
      // Reading under the lock keeps the answer consistent with a concurrent invalidateAll or
      // executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
