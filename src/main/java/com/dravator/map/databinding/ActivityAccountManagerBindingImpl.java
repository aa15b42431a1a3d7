/*
 * Binds the account-management layout's views to the abstract binding. mapBindings fills a
 * nine-slot array using the id table below. The private constructor casts slots into the
 * superclass fields, records the binding on the root and schedules a first pass. With no variables
 * or observable fields, that pass merely resets mDirtyFlags to zero.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravator.map.R;
import com.renlaria.widget.setting.CommonSettingItem;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here decide which array entry each cast reads: account_logoff maps to slot 7,
    // which is cast to CommonSettingItem and passed first, so it becomes accountLogOffItem. Adding
    // an id means raising the size 9 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.tool_right_btn, 4);
    sViewsWithIds.put(R.id.bind_phone, 5);
    sViewsWithIds.put(R.id.modify_pwd, 6);
    sViewsWithIds.put(R.id.account_logoff, 7);
    sViewsWithIds.put(R.id.login_out, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityAccountManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAccountManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CommonSettingItem) bindings[7]
        , (ImageView) bindings[2]
        , (CommonSettingItem) bindings[5]
        , (TextView) bindings[8]
        , (CommonSettingItem) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (Toolbar) bindings[1]
        );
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
    // Schedules executeBindings through ViewDataBinding; the flag set just before keeps
    // hasPendingBindings true until that pass runs.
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
      // Accepts any id and value without storing anything, and always reports true.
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
