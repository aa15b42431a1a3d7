/*
 * Connects the HTML text layout to its binding. The public constructor has mapBindings gather the
 * root, the title bar and the content text view into a 3-slot array, and the private constructor
 * casts slots 1 and 2 in that order. Construction ends with the flag at 1 and a rebind requested.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravator.map.R;

/**
 * Binds the HTML text layout; it has no variables, so a rebind only clears the dirty flags. Slot 0
 * is the root LinearLayout.
 */
public class ActivityTvRenderHtmlBindingImpl extends ActivityTvRenderHtmlBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityTvRenderHtmlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ActivityTvRenderHtmlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.hjq.bar.TitleBar) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
      // Returns the comparison directly. While the flag is -1 from its initializer, or 1 after
      // invalidateAll, the answer is true; only executeBindings makes it false.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is accepted without being stored.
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
