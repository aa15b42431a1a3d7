/*
 * Wires the inflated grades layout to the nine view fields of ActivityUserLevelBinding.
 * mapBindings scans the root once into a ten-slot array, the private constructor casts each slot
 * into place, and a single lock-guarded dirty flag tells the base class whether a binding pass is
 * still owed.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravator.map.R;

/**
 * Binds the grades layout; it has no variables, so a rebind only clears the dirty flags. Slot 0 is
 * the root LinearLayout.
 */
public class ActivityUserLevelBindingImpl extends ActivityUserLevelBinding {

  /**
   * Slots 1 to 9 follow layout order; slot 0 is reserved for the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_btn, 1);
    sViewsWithIds.put(R.id.tips_btn, 2);
    sViewsWithIds.put(R.id.user_avatar, 3);
    sViewsWithIds.put(R.id.user_integral, 4);
    sViewsWithIds.put(R.id.user_integral_remark, 5);
    sViewsWithIds.put(R.id.growth_record_btn, 6);
    sViewsWithIds.put(R.id.vp_indicator, 7);
    sViewsWithIds.put(R.id.user_level_vp, 8);
    sViewsWithIds.put(R.id.rv, 9);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityUserLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: nine mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private ActivityUserLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and argument order differ: slot 6, growth_record_btn, is the second argument and
    // slot 9, rv, the third; the 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[8]
        , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so the base class can find it from the view again.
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
      // The base class checks this before running executeBindings.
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
