/*
 * Finds the seven banner views by id in one pass and hands them to the base class in its argument
 * order. The only state is the dirty flag, which construction sets and a scheduled rebind clears.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravator.map.R;

/**
 * Binds one grade banner page; it has no variables, so a rebind only clears the dirty flags. Slot
 * 0 is the root FrameLayout.
 */
public class FragmentUserLevelBannerBindingImpl extends FragmentUserLevelBannerBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner_image, 1);
    sViewsWithIds.put(R.id.name_text, 2);
    sViewsWithIds.put(R.id.growth_text, 3);
    sViewsWithIds.put(R.id.remark_text, 4);
    sViewsWithIds.put(R.id.gift_name_text, 5);
    sViewsWithIds.put(R.id.gift_remark_text, 6);
    // claim_button takes slot 7, the last, which is why mapBindings is asked for eight slots.
    sViewsWithIds.put(R.id.claim_button, 7);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public FragmentUserLevelBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private FragmentUserLevelBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts read slots out of order to fit the alphabetical parameters: bannerImage is slot 1,
    // claimButton slot 7 and giftNameText slot 5.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.hjq.shape.view.ShapeTextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // The -1 set by the field initializer is replaced with 1 here before the first rebind is
    // requested.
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
      // True from construction or invalidateAll until executeBindings runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
