/*
 * Supplies the views of the change-phone layout to ActivityChangeBindPhoneBinding. mapBindings
 * collects a ten-slot array by id. The private constructor casts nine slots to ImageView, EditText
 * and TextView in the superclass's parameter order, then tags the root and requests a first
 * rebind. Nothing is bound by expression, so executeBindings only clears the dirty flag that
 * hasPendingBindings checks.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravator.map.R;

public class ActivityChangeBindPhoneBindingImpl extends ActivityChangeBindPhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Nine ids plus the root in slot 0 give the size 10 used below; phone and code sit in slots 6
    // and 7 and are the two slots cast to EditText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.tool_right_btn, 4);
    sViewsWithIds.put(R.id.tips, 5);
    sViewsWithIds.put(R.id.phone, 6);
    sViewsWithIds.put(R.id.code, 7);
    sViewsWithIds.put(R.id.send_code_btn, 8);
    sViewsWithIds.put(R.id.ok_btn, 9);
  }
  @NonNull
  private final LinearLayout mboundView0;

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityChangeBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityChangeBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (EditText) bindings[7]
        , (TextView) bindings[9]
        , (EditText) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (Toolbar) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // mapBindings has already read this view's layout tag, so the plain tag is cleared; setRootTag
    // then stores the binding on the root.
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
      // Returns true for every id yet stores nothing.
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
