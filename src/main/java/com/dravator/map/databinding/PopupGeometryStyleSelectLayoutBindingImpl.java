/*
 * Finds the style popup's four views by id and hands them to the base binding; the dirty flags
 * then only track whether a rebind pass is due, because no variables or expressions are bound.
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
import androidx.recyclerview.widget.RecyclerView;
import com.dravator.map.R;
import com.hjq.shape.view.ShapeImageView;

public class PopupGeometryStyleSelectLayoutBindingImpl extends PopupGeometryStyleSelectLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the bindings array, and slot 0 is kept for the root, so
    // R.id.recycler_view lands in bindings[4].
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.name_tv, 2);
    sViewsWithIds.put(R.id.view_color, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  public PopupGeometryStyleSelectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs 5 slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private PopupGeometryStyleSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not the id order, so each cast
    // must match the view type at that index; no local fields are observed.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[4]
        , (ShapeImageView) bindings[3]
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

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, but this initializer runs right after the super call, so
   * invalidateAll in the constructor replaces it with 1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
