/*
 * Looks up form_rv and record_rv, the two RecyclerViews of the form select popup, and passes them
 * to PopupFormSelectLayoutBinding. It then tags the root and schedules a rebind that only clears
 * mDirtyFlags.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dravator.map.R;

public class PopupFormSelectLayoutBindingImpl extends PopupFormSelectLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.form_rv, 1);
    sViewsWithIds.put(R.id.record_rv, 2);
  }

  public PopupFormSelectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the LinearLayout root, then form_rv in slot 1 and record_rv in slot 2, passed up in
    // that same order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PopupFormSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (RecyclerView) bindings[2]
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

  /**
   * Clears the flag set by invalidateAll. With no bound values there is nothing else to apply, and
   * hasPendingBindings turns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * The initial all-ones value is overwritten to 1 in the constructor before any caller receives
   * the binding.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
