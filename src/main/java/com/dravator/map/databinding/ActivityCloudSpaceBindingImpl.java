/*
 * Connects the cloud-space layout's views to ActivityCloudSpaceBinding. mapBindings gathers a
 * nine-slot array by id. The private constructor casts the title bar, a BubbleProgressView and six
 * TextViews out of it in superclass parameter order, tags the root and marks the binding dirty.
 * Since nothing is bound by expression, each rebind only zeroes mDirtyFlags.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravator.map.R;
import com.dravator.map.view.BubbleProgressView;
import com.hjq.bar.TitleBar;

public class ActivityCloudSpaceBindingImpl extends ActivityCloudSpaceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The superclass arguments do not follow slot order: cloud_per_tv in slot 3 is passed before
    // cloud_space_tv in slot 2, and progress_bar in slot 4 is the one cast to BubbleProgressView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.cloud_space_tv, 2);
    sViewsWithIds.put(R.id.cloud_per_tv, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.project_space_tv, 5);
    sViewsWithIds.put(R.id.trace_space_tv, 6);
    sViewsWithIds.put(R.id.draw_space_tv, 7);
    sViewsWithIds.put(R.id.form_space_tv, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityCloudSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityCloudSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (BubbleProgressView) bindings[4]
        , (TextView) bindings[5]
        , (TitleBar) bindings[1]
        , (TextView) bindings[6]
        );
    // Requires a LinearLayout root; a different root type fails this cast when the binding is
    // created.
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
    // No observable fields are registered, matching the count 0 passed to the superclass, so there
    // is never a change to report.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
