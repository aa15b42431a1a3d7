/*
 * Wires the document list layout to its binding. The public constructor has mapBindings collect 12
 * views by the id table, and the private one casts each slot for the parent constructor.
 * mDirtyFlags records whether a rebind is pending between invalidateAll and executeBindings.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravator.map.R;

/**
 * Binds the document list layout; it has no variables, so a rebind only clears the dirty flags.
 * Slot 0 is the root LinearLayout.
 */
public class ActivityDocumentBindingImpl extends ActivityDocumentBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 11 come from this table and slot 0 is the root, which is why mapBindings is asked
    // for 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.search_edit, 2);
    sViewsWithIds.put(R.id.search_btn, 3);
    sViewsWithIds.put(R.id.layout, 4);
    sViewsWithIds.put(R.id.type_filter, 5);
    sViewsWithIds.put(R.id.summary_text, 6);
    sViewsWithIds.put(R.id.industry_filter, 7);
    sViewsWithIds.put(R.id.sort_text, 8);
    sViewsWithIds.put(R.id.count_text, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
    sViewsWithIds.put(R.id.empty_view, 11);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityDocumentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private ActivityDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: summary_text in slot 6 goes
    // first and title_bar in slot 1 goes eighth.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.alvelin.core.widgets.EmptyView) bindings[11]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.EditText) bindings[2]
        , (com.hjq.bar.TitleBar) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
    // executeBindings resets it to 0.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
