/*
 * Looks up the line style popup's five views by id and passes them to the base binding; as nothing
 * is bound by expression, a rebind pass just clears the dirty flags.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravator.map.R;

public class PopupLineStyleLayoutBindingImpl extends PopupLineStyleLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Ids are numbered from 1 in layout order, leaving slot 0 for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.solid_line_view, 1);
    sViewsWithIds.put(R.id.dash_line_view, 2);
    sViewsWithIds.put(R.id.dash_dot_line_view, 3);
    sViewsWithIds.put(R.id.dot_line_view, 4);
    sViewsWithIds.put(R.id.cancel_view, 5);
  }

  public PopupLineStyleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PopupLineStyleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: cancelView is bindings[5] and solidLineView is
    // bindings[1], per the id table.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root so it can be fetched again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit, then asks the framework for a rebind pass.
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

  public long mDirtyFlags = 0xffffffffffffffffL;
}
