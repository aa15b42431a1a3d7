/*
 * Wires the inflated profile layout to the ten fields of ActivityUserPersonInfoBinding.
 * mapBindings walks the root once and fills an eleven-slot array, the private constructor casts
 * each slot into its field, and a lock-guarded dirty flag lets the base class tell whether a
 * binding pass is pending.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravator.map.R;

/**
 * Binds the profile layout; it has no variables, so a rebind only clears the dirty flags. Slot 0
 * is the root LinearLayout.
 */
public class ActivityUserPersonInfoBindingImpl extends ActivityUserPersonInfoBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The id back fills slot 1 and becomes the backButton field.
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.avatar_item, 2);
    sViewsWithIds.put(R.id.avatar_image, 3);
    sViewsWithIds.put(R.id.username_item, 4);
    sViewsWithIds.put(R.id.gender_item, 5);
    sViewsWithIds.put(R.id.birthday_item, 6);
    sViewsWithIds.put(R.id.region_item, 7);
    sViewsWithIds.put(R.id.industry_item, 8);
    sViewsWithIds.put(R.id.signature_item, 9);
    sViewsWithIds.put(R.id.extra_item, 10);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityUserPersonInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: ten ids plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private ActivityUserPersonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base's alphabetical order, so slots are picked out of sequence:
    // bindings[6], birthday_item, comes fourth and bindings[4], username_item, last.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (com.renlaria.widget.setting.CommonSettingItem) bindings[6]
        , (com.renlaria.widget.setting.CommonSettingItem) bindings[10]
        , (com.renlaria.widget.setting.CommonSettingItem) bindings[5]
        , (com.renlaria.widget.setting.CommonSettingItem) bindings[8]
        , (com.renlaria.widget.setting.CommonSettingItem) bindings[7]
        , (com.renlaria.widget.setting.CommonSettingItem) bindings[9]
        , (com.renlaria.widget.setting.CommonSettingItem) bindings[4]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so the base class can later find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules a pass through the base class rather than binding at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
