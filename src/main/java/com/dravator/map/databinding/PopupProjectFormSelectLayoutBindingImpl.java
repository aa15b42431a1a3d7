/*
 * Finds the project and form popup's four text views by id for the base binding; its dirty flags
 * only mark a pending rebind, and the rebind clears them.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravator.map.R;

public class PopupProjectFormSelectLayoutBindingImpl extends PopupProjectFormSelectLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // project_text, form_text, cancel_text and confirm_text take slots 1 to 4; slot 0 is the root.
    sViewsWithIds.put(R.id.project_text, 1);
    sViewsWithIds.put(R.id.form_text, 2);
    sViewsWithIds.put(R.id.cancel_text, 3);
    sViewsWithIds.put(R.id.confirm_text, 4);
  }

  public PopupProjectFormSelectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private PopupProjectFormSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // cancelText is bindings[3] and projectText bindings[1]: slots come from the id table, not the
    // argument order.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locked so a concurrent hasPendingBindings or executeBindings sees a consistent value.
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

  /**
   * The initial all-ones value is replaced by 1 before the constructor returns.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
